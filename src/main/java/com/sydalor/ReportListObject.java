/*
 * Holds one recharge report row as an immutable value: the constructor sets every field, and there
 * are only getters.
 */
package com.sydalor;

/**
 * One recharge report row.
 */
public class ReportListObject {
    private String sino;
    private String status;
    private String amount;
    private String requestID;
    private String newtork;
    private String date;
    private String number;
    private String opid;

    /**
     * All eight parameters are Strings, so passing two of them in the wrong order still compiles
     * and silently puts values in the wrong fields; callers must keep this exact order.
     */
    public ReportListObject(String sino, String status, String amount, String requestID, String newtork, String date, String number, String opid) {
        this.sino = sino;
        this.status = status;
        this.amount = amount;
        this.requestID = requestID;
        this.newtork = newtork;
        this.date = date;
        this.number = number;
        this.opid = opid;
    }

    public String getSino() {
        return sino;
    }

    public String getStatus() {
        return status;
    }

    public String getAmount() {
        return amount;
    }

    public String getRequestID() {
        return requestID;
    }

    public String getNewtork() {
        return newtork;
    }

    public String getDate() {
        return date;
    }

    public String getNumber() {
        return number;
    }

    public String getOpid() {
        return opid;
    }
}
