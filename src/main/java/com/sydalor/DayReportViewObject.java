/*
 * Holds one row of a day report: a serial number, an operator and that operator's sales, all kept
 * as strings exactly as given, with no checks.
 */
package com.sydalor;

public class DayReportViewObject {
	private String sno;
	private String operator;
	private String sales;

	public DayReportViewObject(String sno, String operator, String sales) {
		super();
		this.sno = sno;
		this.operator = operator;
		this.sales = sales;
	}

	public String getSno() {
		return sno;
	}

	public void setSno(String sno) {
		this.sno = sno;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getSales() {
		return sales;
	}

	public void setSales(String sales) {
		this.sales = sales;
	}

}
