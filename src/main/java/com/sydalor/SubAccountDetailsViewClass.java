/*
 * Holds one sub-account row as strings: serial number, member id, name, mobile, type, status,
 * alternate mobile and registration date. The constructor sets every field and each has a setter.
 * The fragment's comparators sort rows by member id and name read through the getters.
 */
package com.sydalor;

import java.util.Comparator;

public class SubAccountDetailsViewClass implements Comparator<SubAccountDetailsViewClass> {
    private String sino;
    private String memberidd;
    private String name;
    private String mobile;
    private String type;
    private String status;

    public String getAltmobile() {
        return altmobile;
    }

    public void setAltmobile(String altmobile) {
        this.altmobile = altmobile;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Filled from "AlternateMobile" and "DateOfRegistration" when the fragment parses a reply.
     */
    private String altmobile;
    private String date;

    public SubAccountDetailsViewClass(String sino, String memberidd,
                                      String name, String mobile, String type,
                                      String status,String altmobile,String date) {
        this.sino = sino;
        this.memberidd = memberidd;
        this.name = name;
        this.mobile = mobile;
        this.type = type;
        this.status = status;
        this.altmobile=altmobile;
        this.date=date;
    }

    public String getSino() {
        return sino;
    }

    public void setSino(String sino) {
        this.sino = sino;
    }

    public String getMemberidd() {
        return memberidd;
    }

    public void setMemberidd(String memberidd) {
        this.memberidd = memberidd;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Always returns 0, so a sort using an instance as the comparator treats all rows as equal,
     * and a stable sort leaves their order unchanged.
     */
    @Override
    public int compare(SubAccountDetailsViewClass lhs, SubAccountDetailsViewClass rhs) {
        return 0;
    }
    /**
     * Unlike the fragment's comparators, this one is case-sensitive: "A10" comes before "a2"
     * because uppercase letters precede lowercase. A null member id on either side throws
     * NullPointerException.
     */
    public int compare(SubAccountDetailsViewClass another) {
        return getMemberidd().compareTo(another.getMemberidd());
    }
}
