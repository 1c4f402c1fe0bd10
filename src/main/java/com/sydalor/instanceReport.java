/*
 * Holds one report row as five text values (rcnumber, rcamount, rcnetwork, rcstatus, rcopid) that
 * the constructor or setters fill and the getters read; the adapter in instancereportadapt shows
 * one such object per list row.
 */
package com.sydalor;

import android.os.Parcel;
import android.os.Parcelable;

public class instanceReport implements Parcelable {
    private String rcnumber,rcamount,rcnetwork,rcstatus,rcopid,totalamount,totalrecamount;
    public String getRcnumber() {
        return rcnumber;
    }

    public void setRcnumber(String rcnumber) {
        this.rcnumber = rcnumber;
    }

    public String getRcamount() {
        return rcamount;
    }

    public void setRcamount(String rcamount) {
        this.rcamount = rcamount;
    }

    public String getRcnetwork() {
        return rcnetwork;
    }

    public void setRcnetwork(String rcnetwork) {
        this.rcnetwork = rcnetwork;
    }

    public String getRcstatus() {
        return rcstatus;
    }

    public void setRcstatus(String rcstatus) {
        this.rcstatus = rcstatus;
    }

    public String getRcopid() {
        return rcopid;
    }

    public void setRcopid(String rcopid) {
        this.rcopid = rcopid;
    }

    /**
     * The parameters put rcstatus before rcnetwork, which is not the field and getter order, so
     * callers must pass status third and network fourth; swapping them puts each value in the
     * other's TextView.
     */
    public instanceReport(String rcnumber, String rcamount, String rcstatus,String rcnetwork,String rcopid) {
        this.rcnumber = rcnumber;
        this.rcamount = rcamount;
        this.rcstatus = rcstatus;
        this.rcnetwork = rcnetwork;
        this.rcopid = rcopid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
