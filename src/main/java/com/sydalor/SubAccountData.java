/*
 * Holds one sub-account string, set through the constructor or setter and read by its getter.
 */
package com.sydalor;

public class SubAccountData {
	private String subaccount;
	
public SubAccountData(String subaccount) {
	
	this.subaccount=subaccount;
	
}
public String getSubaccount() {
	return subaccount;
}
public void setSubaccount(String subaccount) {
	this.subaccount = subaccount;
}

}
