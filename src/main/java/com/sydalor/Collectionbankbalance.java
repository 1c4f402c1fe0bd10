/*
 * Plain string holder for one bank's figures in a collection member's balance reply: name, bid
 * value, opening balance, credit, debit and balance. No parsing or arithmetic happens here.
 */
package com.sydalor;

/**
 * One bank row of a collection member's balance reply.
 */
public class Collectionbankbalance {
    private String bankname;
    /**
     * CollectionUpdateFinalTransfer adds this value to its bid list at the same index as the bank
     * name in its bank list, so the two lists pair up by position.
     */
    private String bidvalue;
    private String openbalance;
    private String crdit;
    private String debit;
    private String balance;

    public String getBankname() {
        return bankname;
    }

    public String getBidvalue() {
        return bidvalue;
    }

    public String getOpenbalance() {
        return openbalance;
    }

    public String getCrdit() {
        return crdit;
    }

    public String getDebit() {
        return debit;
    }

    public String getBalance() {
        return balance;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public void setBidvalue(String bidvalue) {
        this.bidvalue = bidvalue;
    }

    public void setOpenbalance(String openbalance) {
        this.openbalance = openbalance;
    }

    public void setCrdit(String crdit) {
        this.crdit = crdit;
    }

    public void setDebit(String debit) {
        this.debit = debit;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
