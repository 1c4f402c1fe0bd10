/*
 * Plain mutable record for one retailer summary row, read by RetailerAdapter when it binds a row.
 * Every field is a String, so amounts stay as text and are shown exactly as they were set.
 */
package com.sydalor;

/**
 * Fields start null and stay null until their setter is called; the getters and setters do no
 * conversion or checking.
 */
public class RetailerInfo {
    private String disid;
    private String category;
    private String disname;
    private String openingbalance;
    private String reversal;
    private String payments;
    private String balance;
    private String purchase;

    public String getDisname() {
        return disname;
    }

    public void setDisname(String disname) {
        this.disname = disname;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getOpeningbalance() {
        return openingbalance;
    }

    public void setOpeningbalance(String openingbalance) {
        this.openingbalance = openingbalance;
    }

    public String getPurchase() {
        return purchase;
    }

    public void setPurchase(String purchase) {
        this.purchase = purchase;
    }

    public String getReversal() {
        return reversal;
    }

    public void setReversal(String reversal) {
        this.reversal = reversal;
    }

    public String getPayments() {
        return payments;
    }

    public void setPayments(String payments) {
        this.payments = payments;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getDisid() {
        return disid;
    }

    public void setDisid(String disid) {
        this.disid = disid;
    }
}
