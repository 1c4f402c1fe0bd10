/*
 * Holds one transfer as a plain bean that other code fills through its setters.
 */
package com.sydalor;

/**
 * One re-initiable money transfer: id, amount and transaction id.
 */
public class ReiniatateObejct {
    /**
     * All three fields are Strings and start as null until their setter runs; the amount is not
     * checked or parsed here.
     */
    private String id;
    private String amount;
    private String txnid;

    public String getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public String getTxnid() {
        return txnid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setTxnid(String txnid) {
        this.txnid = txnid;
    }
}
