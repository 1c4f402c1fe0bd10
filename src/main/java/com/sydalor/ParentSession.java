/*
 * Holds session data as public static fields, so every screen in the process reads and writes the
 * same values without creating or passing an instance. The class has no methods: it never fills,
 * checks or clears anything itself, and each value stays until other code assigns it again or the
 * process ends. Nothing synchronizes access, so a write from one thread and a read from another
 * are not ordered by anything here. Several fields differ only in letter case or underscores
 * (balance and Balance, Remarks and remarks, Member_id, Member_ID and Mem_id); these are separate
 * fields, and reading the wrong one gives a different value.
 */
package com.sydalor;

import java.util.ArrayList;

/**
 * Process-wide session state: the logged-in member's details, the last server status texts and the
 * report columns parsed by ParentsWebService.
 */
public class ParentSession {

	/**
	 * Single values from the last server reply or login. Each starts as null and stays null until
	 * some code assigns it, so a reader must handle null, for example before calling equals on it.
	 */
	public static String balance;
	public static String complaintreg;
	public static String daysales;
	public static String enquirymail;
	public static String id;
	public static String logintype;
	public static String mobile;
	public static String name;
	public static String newuser;
	public static String output;
	public static String payreqstatus;
	public static String recharge;
	public static String remarks;
	public static String report;
	public static String responseamt;
	public static String responsenumber;
	public static String responsestatus;
	public static String responsetxid;
	public static String status;
	public static String tranfer;
	public static String type;

	/**
	 * Numeric columns, created once when the class loads, so they start empty and never null.
	 * Because they hold Integer, only whole numbers fit, and a value that did not parse as an int
	 * has to go in a String list instead.
	 */
	public static ArrayList<Integer> Balance = new ArrayList<Integer>();
	public static ArrayList<Integer> Memberid = new ArrayList<Integer>();
	public static ArrayList<Integer> PayAmount = new ArrayList<Integer>();
	public static ArrayList<Integer> payreqamt = new ArrayList<Integer>();
	public static ArrayList<Integer> RechargeAmount = new ArrayList<Integer>();
	public static ArrayList<Integer> subaccBalance = new ArrayList<Integer>();

	/**
	 * Text columns, also created empty when the class loads. The fields are public and not final,
	 * so any code may clear them, add to them or replace the whole list, and every other reader
	 * then sees that change.
	 */
	public static ArrayList<String> accmobile = new ArrayList<String>();
	public static ArrayList<String> accname = new ArrayList<String>();
	public static ArrayList<String> accstatus = new ArrayList<String>();
	public static ArrayList<String> acctype = new ArrayList<String>();
	public static ArrayList<String> Amount = new ArrayList<String>();
	public static ArrayList<String> Credit = new ArrayList<String>();
	public static ArrayList<String> Date = new ArrayList<String>();
	public static ArrayList<String> Debit = new ArrayList<String>();
	public static ArrayList<String> Description = new ArrayList<String>();
	/**
	 * Mem_id, Member_id and Member_ID are three different lists, and filling one leaves the others
	 * unchanged.
	 */
	public static ArrayList<String> Mem_id = new ArrayList<String>();
	public static ArrayList<String> Member_id = new ArrayList<String>();
	public static ArrayList<String> Member_ID = new ArrayList<String>();
	public static ArrayList<String> Name = new ArrayList<String>();
	public static ArrayList<String> namefor = new ArrayList<String>();
	public static ArrayList<String> NEWREQAmount = new ArrayList<String>();
	public static ArrayList<String> NEWREQDate = new ArrayList<String>();
	public static ArrayList<String> NEWREQNumber = new ArrayList<String>();
	public static ArrayList<String> NEWREQOpid = new ArrayList<String>();
	public static ArrayList<String> NEWREQReference_id = new ArrayList<String>();
	public static ArrayList<String> payDate = new ArrayList<String>();
	public static ArrayList<String> PayMember_id = new ArrayList<String>();
	public static ArrayList<String> payRemarks = new ArrayList<String>();
	public static ArrayList<String> payreqmemid = new ArrayList<String>();
	public static ArrayList<String> payreqname = new ArrayList<String>();
	public static ArrayList<String> payreqremark = new ArrayList<String>();
	public static ArrayList<String> payreqtransid = new ArrayList<String>();
	public static ArrayList<String> recamount = new ArrayList<String>();
	public static ArrayList<String> Received_Amount = new ArrayList<String>();
	public static ArrayList<String> RechargeDate = new ArrayList<String>();
	public static ArrayList<String> Rechargenetwork = new ArrayList<String>();
	public static ArrayList<String> RechargeNo = new ArrayList<String>();
	public static ArrayList<String> RechargeOpid = new ArrayList<String>();
	public static ArrayList<String> Rechargestatus = new ArrayList<String>();
	public static ArrayList<String> RefID = new ArrayList<String>();
	public static ArrayList<String> Remarks = new ArrayList<String>();
	public static ArrayList<String> ReportAmount = new ArrayList<String>();
	public static ArrayList<String> ReportDate = new ArrayList<String>();
	public static ArrayList<String> Reportmemid = new ArrayList<String>();
	public static ArrayList<String> Reportnumber = new ArrayList<String>();
	public static ArrayList<String> Reportref_id = new ArrayList<String>();
	public static ArrayList<String> ReportRemarks = new ArrayList<String>();
	public static ArrayList<String> ReportStatus = new ArrayList<String>();
	public static ArrayList<String> retailerid = new ArrayList<String>();
	public static ArrayList<String> RightSlide = new ArrayList<String>();
	public static ArrayList<String> sno = new ArrayList<String>();
	public static ArrayList<String> stock = new ArrayList<String>();
	public static ArrayList<String> subaccName = new ArrayList<String>();
	public static ArrayList<String> Transaction_Date = new ArrayList<String>();
	public static ArrayList<String> Transfer_Memid = new ArrayList<String>();
}
