/*
 * Mutable row of the billing report, holding twelve values that are all set at once by its
 * positional constructor. BillReportView.returnParsedJsonObject builds one row per element of the
 * "Billing Report" array and passes its fields in the constructor's order. Member id and amount
 * are ints, so the comparators order them by number; paid-at, status and date are Strings and are
 * ordered as text. Every field has a getter and a setter with no checks, so nulls are stored as
 * they are.
 */
package com.sydalor;

public class BillreportObject {

	/**
	 * Held as an int, so member ids sort by number (9 before 10), unlike the String fields.
	 */
	private int memberid;
	private String stockmember;
	private int amount;
	private String paytype;
	private String date;
	private String paidat;
	private String processedtime;
	private String status;
	private String txnid;
	private String requestby;
	private String remakrs;
	private String stocktype;

	/**
	 * Takes every field in one fixed order. Several neighbouring parameters are Strings, so
	 * passing date and paidat the wrong way round compiles without any error.
	 */
	public BillreportObject(int memberid, String stockmember, int amount, String paytype, String date, String paidat, String processedtime, String status, String txnid, String requestby, String remakrs, String stocktype) {

		this.memberid = memberid;
		this.stockmember = stockmember;
		this.amount = amount;
		this.paytype = paytype;
		this.date = date;
		this.paidat = paidat;
		this.processedtime = processedtime;
		this.status = status;
		this.txnid = txnid;
		this.requestby = requestby;
		this.remakrs = remakrs;
		this.stocktype = stocktype;

	}

	public int getMemberid() {
		return memberid;
	}

	public void setMemberid(int memberid) {
		this.memberid = memberid;
	}

	public String getStockmember() {
		return stockmember;
	}

	public void setStockmember(String stockmember) {
		this.stockmember = stockmember;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public String getPaytype() {
		return paytype;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getPaidat() {
		return paidat;
	}

	public void setPaidat(String paidat) {
		this.paidat = paidat;
	}

	public String getProcessedtime() {
		return processedtime;
	}

	public void setProcessedtime(String processedtime) {
		this.processedtime = processedtime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTxnid() {
		return txnid;
	}

	public void setTxnid(String txnid) {
		this.txnid = txnid;
	}

	public String getRequestby() {
		return requestby;
	}

	public void setRequestby(String requestby) {
		this.requestby = requestby;
	}

	public String getRemakrs() {
		return remakrs;
	}

	public void setRemakrs(String remakrs) {
		this.remakrs = remakrs;
	}

	public String getStocktype() {
		return stocktype;
	}

	public void setStocktype(String stocktype) {
		this.stocktype = stocktype;
	}
}
