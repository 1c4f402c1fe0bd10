/*
 * Holds one bankvalues and ifsccocevalues string pair for the Ifsccodevalue suggestions.
 */
package com.sydalor;

public class IfsccodevalueObject {
	private String bankvalues;
	private String ifsccocevalues;
	public IfsccodevalueObject() {
		super();
	}
	
	/**
	 * Takes bankvalues first and ifsccocevalues second. Both are Strings, so swapped arguments
	 * compile and silently mix the fields.
	 */
	public IfsccodevalueObject(String bankvalues, String ifsccocevalues ) {
		super();
		this.bankvalues = bankvalues;
		this.ifsccocevalues = ifsccocevalues;

	}

	public String getBankvalues() {
		return bankvalues;
	}

	public void setBankvalues(String bankvalues) {
		this.bankvalues = bankvalues;
	}

	public String getIfsccocevalues() {
		return ifsccocevalues;
	}

	public void setIfsccocevalues(String ifsccocevalues) {
		this.ifsccocevalues = ifsccocevalues;
	}

}
