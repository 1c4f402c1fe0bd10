/*
 * Text record for one full-statement row, set only through the ten-argument constructor and
 * without setters. Every value is kept as a string, so amounts and dates are not parsed.
 */
package com.sydalor;

/**
 * One full-statement row.
 */
public class FullstatementClass {
    private String sino;
    private String wallet;
    private String memberid;
    private String date;
    private String refid;
    private String desc;
    private String credit;
    private String debit;
    private String balance;
    private String txnID;

    /**
     * The arguments are positional and all strings, so callers must pass them in exactly this
     * order. sino and memberid are stored but have no getter.
     */
    public FullstatementClass(String sino, String wallet, String memberid, String date, String refid, String desc, String credit, String debit, String balance, String txnID) {
        this.sino = sino;
        this.wallet = wallet;
        this.memberid = memberid;
        this.date = date;
        this.refid = refid;
        this.desc = desc;
        this.credit = credit;
        this.debit = debit;
        this.balance = balance;
        this.txnID = txnID;
    }

    public String getDate() {
        return date;
    }

    public String getRefid() {
        return refid;
    }

    public String getDesc() {
        return desc;
    }

    public String getCredit() {
        return credit;
    }

    public String getDebit() {
        return debit;
    }

    public String getBalance() {
        return balance;
    }

    public String getWallet() {
        return wallet;
    }

    public String getTxnID() {
        return txnID;
    }
}
