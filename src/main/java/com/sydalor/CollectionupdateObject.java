/*
 * Plain string record for one collection category row, whose keys match these field names. Every
 * figure is kept as text, so nothing here sums or checks numbers. Id, subtype and name have no
 * setters, so in this code they are only filled by Gson.
 */
package com.sydalor;

/**
 * One collection category row (also the stored member list read back with Gson).
 */
public class CollectionupdateObject {
    /**
     * CollectionUpdateFinalTransfer compares this with the session's chosen member id using
     * equals, so matching is exact and case-sensitive, and every row with that id is kept.
     */
    private String id;
    private String subtype;
    private String name;
    private String category;
    private String openingbalance;
    private String purchases;
    private String reversals;
    private String payments;
    private String balance;

    public String getId() {
        return id;
    }

    public String getSubtype() {
        return subtype;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public String getOpeningbalance() {
        return openingbalance;
    }

    public String getPurchases() {
        return purchases;
    }

    public String getReversals() {
        return reversals;
    }

    public String getPayments() {
        return payments;
    }

    public String getBalance() {
        return balance;
    }

    /**
     * CollectionUpdateFinalTransfer overwrites the category with the one chosen in the session
     * before showing the row, so whatever category the stored JSON held is replaced.
     */
    public void setCategory(String category) {
        this.category = category;
    }

    public void setOpeningbalance(String openingbalance) {
        this.openingbalance = openingbalance;
    }

    public void setPurchases(String purchases) {
        this.purchases = purchases;
    }

    public void setReversals(String reversals) {
        this.reversals = reversals;
    }

    public void setPayments(String payments) {
        this.payments = payments;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
