package com.sydalor;

/**
 * One other stock sub account from the "Sub Account List" reply; the fields carry the reply keys
 * rmemid and rname.
 */
public class Stockotherdata {
    private String rmemid;
    private String rname;

    /**
     * The no-argument constructor leaves rmemid and rname null, and the getters then return null.
     */
    public Stockotherdata() {
    }

    public Stockotherdata(String rmemid, String rname) {
        this.rmemid = rmemid;
        this.rname = rname;
    }

    public String getId() {
        return rmemid;
    }

    public String getName() {
        return rname;
    }
}
