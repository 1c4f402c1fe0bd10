/*
 * Carries one stock transfer report row as nine text values set once in the constructor and read
 * through getters; with no setters, a row keeps the values it was built with.
 */
package com.sydalor;

/**
 * One stock transfer report row.
 */
public class Tranferobjectclass {
    private String sino;
    private String date;
    private String memberid;
    private String name;
    private String amount;
    private String remarks;
    private String requetsid;
    private String transfer_memid;
    private String revert;

    /**
     * All arguments are strings taken by position, so callers must keep this exact order; swapping
     * two, such as amount and remarks, still compiles but returns each value from the wrong
     * getter.
     */
    public Tranferobjectclass(String sino, String date, String memberid, String name, String amount, String remarks, String requetsid, String transfer_memid, String revert) {
        this.sino = sino;
        this.date = date;
        this.memberid = memberid;
        this.name = name;
        this.amount = amount;
        this.remarks = remarks;
        this.requetsid = requetsid;
        this.transfer_memid = transfer_memid;
        this.revert = revert;
    }

    public String getSino() {
        return sino;
    }

    public String getDate() {
        return date;
    }

    public String getMemberid() {
        return memberid;
    }

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getRequetsid() {
        return requetsid;
    }

    public String getTransfer_memid() {
        return transfer_memid;
    }

    public String getRevert() {
        return revert;
    }
}
