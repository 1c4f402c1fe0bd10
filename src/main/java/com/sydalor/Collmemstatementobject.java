package com.sydalor;

/**
 * One collection statement row; field names follow the getters so Gson can fill it from a reply row with the same keys.
 */
public class Collmemstatementobject {
    /**
     * memeid is spelled as the reply key. Any other spelling would stop Gson from filling it.
     */
    private String memeid;
    /**
     * There are no setters: only Gson fills these, and amounts stay as text.
     */
    private String date;
    private String description;
    private String balance;
    private String debit;
    private String credit;
    private String type;
    private String bank;
    private String category;

    public String getMemeid() {
        return memeid;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getBalance() {
        return balance;
    }

    public String getDebit() {
        return debit;
    }

    public String getCredit() {
        return credit;
    }

    public String getType() {
        return type;
    }

    public String getBank() {
        return bank;
    }

    public String getCategory() {
        return category;
    }
}
