/*
 * Holds one request-status row as an immutable value set only through the constructor.
 */
package com.sydalor;

/**
 * One request-status row.
 */
public class RequestObjectdata {
    private String sino;
    private String date;
    private String refid;
    private String number;
    /**
     * Unlike the other fields, the amount is an int, so callers must parse the server text before
     * building the row, and getAmount returns 0 only when 0 was passed.
     */
    private int amount;
    private String status;
    private String remarks;

    /**
     * The String parameters share one type, so their order, especially date, refid and number, is
     * not checked by the compiler.
     */
    public RequestObjectdata(String sino, String date, String refid, String number, int amount, String status, String remarks) {
        this.sino = sino;
        this.date = date;
        this.refid = refid;
        this.number = number;
        this.amount = amount;
        this.status = status;
        this.remarks = remarks;
    }

    public String getSino() {
        return sino;
    }

    public String getDate() {
        return date;
    }

    public String getRefid() {
        return refid;
    }

    public String getNumber() {
        return number;
    }

    public int getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public String getRemarks() {
        return remarks;
    }
}
