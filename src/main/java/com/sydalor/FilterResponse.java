/*
 * Holds fields for transaction-report and payment-request-report rows; with no methods, code in
 * the same package sets and reads the package-private fields directly.
 */
package com.sydalor;

public class FilterResponse {
	//for transaction report
	String amount,recammount,credit,debit;
	Integer recharge_Amount,balance,paymentAmount;
 
	String recharge_No,recharge_Date,recharge_Status,description,stock,recharge_Network,referencId,recharge_Opid,
	   transferMemberId,paymentMemberId,paymentRemarks,retailerid,paymentDate,name,memberId;
	
	String transcationDate,b_name;
	String trans_date,trans_amount,trans_name,trans_refid,trans_remark;
      Integer b_balance,b_MemberId; 
      // for payment request report
      String sino,req_date,req_number,req_amount,req_remark,req_member_id,req_status,receivedAmount;
}
