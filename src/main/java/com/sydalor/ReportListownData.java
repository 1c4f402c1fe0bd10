package com.sydalor;

/**
 * One own report account: member id and name.
 */
public class ReportListownData {
    /**
     * Set only by the constructor, and this class has no accessor for either field.
     */
    private String id;
    private String name;

    public ReportListownData(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
