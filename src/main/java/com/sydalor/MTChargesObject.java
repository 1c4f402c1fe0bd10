/*
 * Holds one charge band as four strings taken straight from the JSON reply, with no numeric
 * parsing, so values keep whatever format the server sends.
 */
package com.sydalor;

public class MTChargesObject {
    /**
     * Each field is set once by the fetch task and read by the table builder.
     */
    private String Amount_To;
    private String amountfrom;
    private String fixedcharges;
    private String precentage;

    public String getAmountfrom() {
        return amountfrom;
    }

    public void setAmountfrom(String amountfrom) {
        this.amountfrom = amountfrom;
    }

    public String getAmount_To() {
        return Amount_To;
    }

    public void setAmount_To(String amount_To) {
        Amount_To = amount_To;
    }

    public String getFixedcharges() {
        return fixedcharges;
    }

    public void setFixedcharges(String fixedcharges) {
        this.fixedcharges = fixedcharges;
    }

    public String getPrecentage() {
        return precentage;
    }

    public void setPrecentage(String precentage) {
        this.precentage = precentage;
    }
}
