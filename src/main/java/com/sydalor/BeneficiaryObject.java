package com.sydalor;

/**
 * One money-transfer beneficiary row; field names follow the getters so Gson can fill it from a reply row with the same keys.
 */
public class BeneficiaryObject {
    /**
     * Nothing in this class assigns these fields, so each getter returns null until the object is
     * filled from outside, field by field.
     */
    private String bid;
    private String bname;
    private String bmobile;
    private String bacno;
    private String bfisc;
    private String bmmid;
    private String btype;
    private String otpstatus;
    private String validstaus;

    public String getBid() {
        return bid;
    }

    public String getBname() {
        return bname;
    }

    public String getBmobile() {
        return bmobile;
    }

    public String getBacno() {
        return bacno;
    }

    public String getBfisc() {
        return bfisc;
    }

    public String getBmmid() {
        return bmmid;
    }

    public String getBtype() {
        return btype;
    }

    public String getOtpstatus() {
        return otpstatus;
    }

    public String getValidstaus() {
        return validstaus;
    }
}
