package com.sydalor;

/**
 * One own stock sub account from the "Sub Account List" reply; the fields carry the reply keys
 * rmemid and rname.
 */
public class StockListowndatalist {
    private String rmemid;
    private String rname;

    public StockListowndatalist() {
    }

    public StockListowndatalist(String rmemid, String rname) {
        this.rmemid = rmemid;
        this.rname = rname;
    }

    /**
     * The getter is named getId, but the field keeps the reply key name rmemid.
     */
    public String getId() {
        return rmemid;
    }

    public String getName() {
        return rname;
    }
}
