/*
 * Holds one retailer row of a day sales list: name, member id and serial number as strings, amount
 * and stock as ints, and the total stock and total amount as strings. Values are stored unchecked,
 * and the setters allow later changes.
 */
package com.sydalor;

public class DaySalesObject {
	private String name;
	private int amount;
	private String RetailerMemberid;
	private String sno;
	private int stock;
	private String totalstock;
	private String totalamount;

	/**
	 * Parameter order is name, amount, member id, sno, stock, then the two totals. amount and
	 * stock are both ints, so passing them in swapped order still compiles.
	 */
	public DaySalesObject(String name, int amount, String retailerMemberid, String sno, int stock, String totalstock, String totalamount) {
		super();
		this.name = name;
		this.amount = amount;
		this.RetailerMemberid = retailerMemberid;
		this.sno = sno;
		this.stock = stock;
		this.totalstock = totalstock;
		this.totalamount = totalamount;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public String getRetailerMemberid() {
		return RetailerMemberid;
	}

	public void setRetailerMemberid(String retailerMemberid) {
		RetailerMemberid = retailerMemberid;
	}

	public String getSno() {
		return sno;
	}

	public void setSno(String sno) {
		this.sno = sno;
	}

	public int getStock() {
		return stock;
	}

	public void setStock(int stock) {
		this.stock = stock;
	}

	public String getTotalstock() {
		return totalstock;
	}

	public void setTotalstock(String totalstock) {
		this.totalstock = totalstock;
	}

	public String getTotalamount() {
		return totalamount;
	}

	public void setTotalamount(String totalamount) {
		this.totalamount = totalamount;
	}

}
