package com.sydalor;

/**
 * One electricity board section: name and code.
 */
public class Ebcode {
    private String rname;
    private String rid;

    /**
     * Both values are stored as given, and the getters return them unchanged.
     */
    public Ebcode(String rname, String rid) {
        this.rname = rname;
        this.rid = rid;
    }

    public String getRname() {
        return rname;
    }

    public String getRid() {
        return rid;
    }
}
