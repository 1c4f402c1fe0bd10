/*
 * Holds one payment report row as eight strings set through the constructor and read back through
 * getters and setters. MyPaymentDupview builds one per JSON entry, and MyPaymentAdapter reads the
 * date, member id, amounts, transfer id, remarks and revert flag to fill a list row.
 */
package com.sydalor;

public class MyPayment {
    private String sino,memid,amount,transferid,remarks,date,receivedamount,revert;

    /**
     * Parameter order (sino, remarks, transferid, amount, memid, date, receivedamount, revert)
     * differs from the field declaration order, so arguments must follow this list.
     * MyPaymentDupview passes the 1-based array index as sino.
     */
    public MyPayment(String sino, String remarks, String transferid, String amount, String memid, String date, String receivedamount, String revert) {
        this.sino = sino;
        this.remarks = remarks;
        this.transferid = transferid;
        this.amount = amount;
        this.memid = memid;
        this.date = date;
        this.receivedamount = receivedamount;
        this.revert = revert;

    }

    public String getSino() {
        return sino;
    }

    public void setSino(String sino) {
        this.sino = sino;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getTransferid() {
        return transferid;
    }

    public void setTransferid(String transferid) {
        this.transferid = transferid;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDate() {

        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }



    public String getMemid() {
        return memid;
    }

    public void setMemid(String memid) {
        this.memid = memid;
    }

    public String getReceivedamount() {
        return receivedamount;
    }

    public void setReceivedamount(String receivedamount) {
        this.receivedamount = receivedamount;
    }


    /**
     * MyPaymentAdapter treats only the exact string "1" as reversed, and any other value shows as
     * not reversed. A null here makes getView throw, because it calls equals on the result.
     */
    public String getRevert() {
        return revert;
    }

    public void setRevert(String revert) {
        this.revert = revert;
    }
}
