/*
 * Carries one sub account row as seven text values fixed at construction; with no setters, a row
 * keeps the values it was built with.
 */
package com.sydalor;

/**
 * One sub account row.
 */
public class Subaccountclassholder {
    private String sino;
    private String memberid;
    private String name;
    private String balance;
    private String mobnum;
    private String alternative;
    private String status;

    /**
     * Arguments are positional strings stored without checks, so null values stay null and swapped
     * arguments go unnoticed.
     */
    public Subaccountclassholder(String sino, String memberid, String name, String balance, String mobnum, String alternative, String status) {
        this.sino = sino;
        this.memberid = memberid;
        this.name = name;
        this.balance = balance;
        this.mobnum = mobnum;
        this.alternative = alternative;
        this.status = status;
    }

    public String getMemberid() {
        return memberid;
    }

    public String getName() {
        return name;
    }

    public String getBalance() {
        return balance;
    }

    public String getMobnum() {
        return mobnum;
    }

    public String getAlternative() {
        return alternative;
    }

    public String getStatus() {
        return status;
    }
}
