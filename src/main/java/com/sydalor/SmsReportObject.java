/*
 * Holds one SMS report row as eight text fields. The object is built empty, filled one field at a
 * time through the setters, and read back through the matching getters. No value is checked,
 * converted or parsed, so numeric-looking fields such as credit and balance stay as the text they
 * were given.
 */
package com.sydalor;

/**
 * One SMS report row.
 */
public class SmsReportObject {
    /**
     * Each field stays null until its setter runs, so the getter for an unset field returns null.
     */
    private String memid;
    private String name;
    private String type;
    private String message;
    private String senderid;
    private String date;
    private String credit;
    private String balance;

    public String getMemid() {
        return memid;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public String getSenderid() {
        return senderid;
    }

    public String getDate() {
        return date;
    }

    public String getCredit() {
        return credit;
    }

    public String getBalance() {
        return balance;
    }

    public void setMemid(String memid) {
        this.memid = memid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSenderid(String senderid) {
        this.senderid = senderid;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
