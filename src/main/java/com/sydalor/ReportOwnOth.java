package com.sydalor;

/**
 * One sub account from the report list (field names are the reply keys; the list is stored with Gson).
 */
public class ReportOwnOth {
    /**
     * The field names are the keys Gson writes. Renaming one stops the stored lists from filling
     * that field.
     */
    private String rmemid;
    private String rname;
    private String rtype;
    private String rparent;
    private String type;

    /**
     * The no-argument constructor lets Gson create instances when the stored list is read back.
     */
    public ReportOwnOth() {
    }

    public ReportOwnOth(String rmemid, String rname, String rtype, String rparent, String type) {
        this.rmemid = rmemid;
        this.rname = rname;
        this.rtype = rtype;
        this.rparent = rparent;
        this.type = type;
    }

    public String getRmemid() {
        return rmemid;
    }

    public String getRname() {
        return rname;
    }

    public String getRtype() {
        return rtype;
    }

    public String getRparent() {
        return rparent;
    }

    public String getType() {
        return type;
    }
}
