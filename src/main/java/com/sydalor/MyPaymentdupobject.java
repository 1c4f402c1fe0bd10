/*
 * Holds one payment row as seven strings with getters and setters; unlike MyPayment, it has no
 * revert flag.
 */
package com.sydalor;

public class MyPaymentdupobject {
    private String sino,memberid,amount,received_amount,date,transfermemberid,remakrs;

    /**
     * Argument order is sino, memberid, amount, received_amount, date, transfermemberid, remakrs.
     * This matches the field declaration order, unlike MyPayment, whose constructor puts remarks
     * second.
     */
    public MyPaymentdupobject(String sino, String memberid, String amount, String received_amount, String date, String transfermemberid, String remakrs) {
        this.sino=sino;
        this.memberid=memberid;
        this.amount=amount;
        this.received_amount=received_amount;
        this.date=date;
        this.transfermemberid=transfermemberid;
        this.remakrs=remakrs;
    }

    public String getSino() {
        return sino;
    }

    public void setSino(String sino) {
        this.sino = sino;
    }

    public String getMemberid() {
        return memberid;
    }

    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getReceived_amount() {
        return received_amount;
    }

    public void setReceived_amount(String received_amount) {
        this.received_amount = received_amount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTransfermemberid() {
        return transfermemberid;
    }

    public void setTransfermemberid(String transfermemberid) {
        this.transfermemberid = transfermemberid;
    }

    /**
     * Returns the value passed as the constructor's last argument, unchanged.
     */
    public String getRemakrs() {
        return remakrs;
    }

    public void setRemakrs(String remakrs) {
        this.remakrs = remakrs;
    }
}
