/*
 * Holder of four call-log strings with no setters, so the values are fixed once a constructor has
 * run and are only read afterwards.
 */
package com.sydalor;

/**
 * One call-log entry: type (Incoming/Outgoing), number, formatted date and duration.
 */
public class CallData {
    private String calltype;
    private String callnumber;
    private String calldatetime;
    private String callduration;

    /**
     * Leaves all four fields null, so every getter returns null.
     */
    public CallData() {
    }

    public CallData(String calltype, String callnumber, String calldatetime, String callduration) {
        this.calltype = calltype;
        this.callnumber = callnumber;
        this.calldatetime = calldatetime;
        this.callduration = callduration;
    }

    public String getCalltype() {
        return calltype;
    }

    public String getCallnumber() {
        return callnumber;
    }

    public String getCalldatetime() {
        return calldatetime;
    }

    public String getCallduration() {
        return callduration;
    }
}
