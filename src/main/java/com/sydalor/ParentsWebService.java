/*
 * Posts form parameters to one web address, reads the reply as text and, picked by the exact
 * address, parses that endpoint's JSON into shared state. The results go into static fields and
 * lists on ParentSession, into the Sessiondata singleton and, for login and recharge replies, into
 * the "LOGIN" preferences file. getOfferDetails does both the request and the dispatch, and
 * returns only "SUCCESS" or "FAILURE". Screens that call it must read the shared state afterwards
 * to get the actual data. A second call overwrites or clears whatever the previous call for that
 * endpoint left behind.
 */
package com.sydalor;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An instance keeps state between calls: getOfferDetails reassigns URL to its rewritten form, and
 * the recharge branch keeps appending to jsonObject. Reusing an instance therefore carries earlier
 * results and addresses forward.
 */
public class ParentsWebService {



	public static final String MyPREFERENCESBIGMOBILE = "LOGINMOBILE";
	public static final String MyPREFERENCESBIGNAME = "LOGINNAME";
	public static final String MyPREFERENCESBIGLOGIN = "LOGINBALANCE";
	/**
	 * Both are reassigned from the application context each time a branch writes the "LOGIN"
	 * preferences file.
	 */
	SharedPreferences.Editor edit;
	SharedPreferences prefs;

	SharedPreferences sharedpreferencesbiglogin;
	SharedPreferences.Editor editor;

	/**
	 * Defaults to an empty list, so an instance built with the one-argument constructor posts an
	 * empty form body.
	 */
	List<NameValuePair> postparams = new ArrayList<NameValuePair>();
	/**
	 * The same string is used as the POST target and, after rewriting, compared against each
	 * branch's fixed address.
	 */
	String URL = null;
	/**
	 * Holds the raw body of the latest reply; every parsing branch starts from it.
	 */
	String json = null;
	/**
	 * Filled by the keyw_and_app_new branch and never cleared here, so each call on the same
	 * instance appends to the rows from earlier calls.
	 */
	ArrayList<instanceReport> jsonObject = new ArrayList<instanceReport>();
	private Context mContext;
	JSONObject  resultObject = null;
	JSONArray   jsonArray = null;
	ArrayList<instanceReport> parsedObject;
	instanceReport newItemObject = null;
	JSONObject re2 = null;
	/**
	 * re and result1 are fields used by the keyw_and_app_new branch; most other branches declare
	 * locals with the same names that shadow them.
	 */
	JSONObject re=null;
	JSONObject re1=null;
	JSONArray result1=null;
	/**
	 * Sets only the context; URL stays null and postparams stays empty unless same-package code
	 * assigns them before getOfferDetails runs.
	 */
	public ParentsWebService(Context ctx) {


		Log.d("firstcontruct","cnt");
		mContext = ctx;

	}

	/**
	 * The context is needed by the login and recharge branches, which open the "LOGIN" preferences
	 * file through it.
	 */
	public ParentsWebService(String URL, List<NameValuePair> postparams,Context ctx) {

		Log.d("secondconstruct","cnt");
		this.URL = URL;
		this.mContext = ctx;
		this.postparams = postparams;

	}


	/**
	 * Posts, reads the body, then runs at most one parsing branch, chosen by an exact string match
	 * on the trimmed URL. The result starts as "FAILURE" and becomes "SUCCESS" once the body is
	 * read; a branch may then set it back. A URL that matches no branch returns "SUCCESS" with
	 * only complaintreg updated.
	 */
	String getOfferDetails() {
		JSONObject jObj = null;
		String Status = "FAILURE";
		InputStream is = null;

		try {

			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(URL);
			// UrlEncodedFormEntity encodes the pairs as application/x-www-form-urlencoded, for
			// example name=a&pass=b.
			httpPost.setEntity(new UrlEncodedFormEntity(postparams));
			is = httpClient.execute(httpPost).getEntity().getContent();

		} catch (Exception e) {
			// A failure while building or sending the request returns before json or any session
			// state is touched.
			return Status;
		}

		try {
			// ISO-8859-1 maps each byte to one char, so a multi-byte UTF-8 character in the reply
			// arrives as several chars. The reader's buffer is set to 8 chars.
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "iso-8859-1"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				// Every line gets a newline, so a non-empty body always ends with "\n".
				sb.append(line + "\n");
			}
			is.close();
			json = sb.toString();
			String value = sb.toString();

			// The raw body is published for every endpoint, before any branch runs.
			ParentSession.complaintreg = value;

			Log.e("parent session", "json" + json);
			Log.e("parent session", "value" + value);
			Status = "SUCCESS";


		}catch (Exception e) {
			return Status;
		}



		// Callers name other hosts than the branches below: their path (and "www.") is kept on the branches' host.
		URL = URL.trim().replaceFirst("^https://(www\\.)?[^/]+(?=/(?!dealer/))", "https://$1topup-service.example");
		if (URL.trim().equals("https://partner-site.example/dealer/enquiry_chi.php")) {
			ParentSession.enquirymail = "";
			try {
				jObj = new JSONObject(json);
				// Only the "result" key is read; a missing key sets FAILURE.
				ParentSession.output=jObj.getString("result");
				Status = "SUCCESS";
			} catch (Exception e) {
				e.printStackTrace();
				Status = "FAILURE";
			}
		}
		else if (URL.trim().equals("https://www.topup-service.example/android/changepassword.php"))
		{
				try {
					jObj = new JSONObject(json);
					    // SUCCESS depends only on the body parsing as a JSON object; a missing
					    // "Status" key below still returns SUCCESS.
					    Status = "SUCCESS";
					Log.d("chngpwd",""+jObj);
					} catch (JSONException e) {
					return "FAILURE";
				}

			try
			{
				String statusch=jObj.getString("Status");
				// Strips brackets and single quotes from the Status text; for example "['done']"
				// becomes "done" before it is stored.
				String s=     statusch.replace("[", "");
				String s1 = s.replace("]", "");
				String s3 = s1.replace("'","");
				Sessiondata.getInstance().setChangereposne(s3);
			}
				catch(JSONException e)
				{
					e.printStackTrace();

				}

		}
		else if (URL.trim().equals("https://www.topup-service.example/android/operators.php")) {



			try {
				jObj = new JSONObject(json);
				Status = "SUCCESS";
				Log.d("resposnefor",""+jObj);
			} catch (JSONException e) {
				return "FAILURE";
			}

            try {
			// The array is only logged; its absence turns the result into FAILURE.
			JSONArray	result1 = jObj.getJSONArray("Operators");
				Log.d("resultforspecial",""+result1);
				System.out.println("json=" + result1);


			} catch (Exception e) {
				e.printStackTrace();
				Status = "FAILURE";
			}

		}
		else if (URL.trim().equals("https://www.topup-service.example/android/andr_eb_process.php")) {


			try {
				jObj = new JSONObject(json);
				Log.d("parenttrasnfer",""+jObj);
				Status = "SUCCESS";
				Log.d("resposnefor",""+jObj);
			} catch (JSONException e) {
				return "FAILURE";
			}

			try {
				JSONArray	result1 = jObj.getJSONArray("Operators");
				Log.d("resultforspecial",""+result1);
				System.out.println("json=" + result1);


			} catch (Exception e) {
				e.printStackTrace();
				Status = "FAILURE";
			}

		}
		else if (URL.trim().equals("https://www.topup-service.example/and_login_verify.php")) {

			// This branch returns SUCCESS only if every read below succeeds.
			Status = "FAILURE";
			try {
				jObj = new JSONObject(json);

			} catch (JSONException e) {
				return Status;
			}
			ParentSession.enquirymail="";
			try
			{

				// The array is positional: element 0 holds Id, element 1 the account fields,
				// element 2 Balance or Remarks. Fewer than three elements throws and gives
				// FAILURE.
				JSONArray result1 = jObj.getJSONArray("Client Details");
				System.out.println("json="+result1);

				JSONObject re=result1.getJSONObject(0);
				JSONObject re1=result1.getJSONObject(1);
				JSONObject re2=result1.getJSONObject(2);




				ParentSession.id=re.getString("Id");
				// getString returns the text "null" for a JSON null, so either a null Id or the
				// literal string "null" takes the rejection path.
				if(!ParentSession.id.equals("null"))
				{
					ParentSession.name=re1.getString("Name");
					ParentSession.mobile=re1.getString("Mobile");
					ParentSession.status=re1.getString("Status");
					ParentSession.type=re1.getString("Type");
					ParentSession.balance=re2.getString("Balance");

					Sessiondata.getInstance().setParentspecial(re1.getString("Parent"));

					// MODE_PRIVATE limits the file to this app; it is read through the static
					// constant, so the instance it is accessed on makes no difference.
					prefs = mContext.getApplicationContext().getSharedPreferences("LOGIN", mContext.getApplicationContext().MODE_PRIVATE);

					edit = prefs.edit();

					edit.putString("balance",re2.getString("Balance"));

					edit.putString("name",re1.getString("Name"));
					edit.putString("mobile", re1.getString("Mobile"));
					edit.putString("type",re1.getString("Type"));
					edit.putString("parent",re1.getString("Parent"));
					edit.putString("status",re1.getString("Status"));

					edit.putString("id",re.getString("Id"));
					edit.putString("colstatus",re1.getString("col_status"));
					// The typed name and password held in Sessiondata are stored next to the
					// server's account fields.
					edit.putString("namepass",Sessiondata.getInstance().getNametext());
					edit.putString("pass",Sessiondata.getInstance().getPasswortext());
					// commit writes synchronously, so the file is updated before Sessiondata is.
					edit.commit();

					Sessiondata.getInstance().setMemberid(re.getString("Id"));
					Sessiondata.getInstance().setBalance(re2.getString("Balance"));

				}
				else
				{
					// On rejection the server's message is taken from element 2.
					ParentSession.remarks=re2.getString("Remarks");
				}


				// Both the accepted and rejected logins report SUCCESS; callers tell them apart
				// through ParentSession.id.
				Status = "SUCCESS";
			} catch (Exception e) {
				e.printStackTrace();
				Status = "FAILURE";
			}

		}
		else if (URL.trim().equals("https://topup-service.example/android/andr_balance.php")) {

			Status = "FAILURE";
			try {
				jObj = new JSONObject(json);

			} catch (JSONException e) {
				return Status;
			}
			ParentSession.enquirymail="";
			try
			{

				// Element 0 supplies Name and Type and element 1 supplies Balance; the header.php
				// branch reads the same layout.
				JSONArray result1 = jObj.getJSONArray("Client Balance Details");
				System.out.println("json="+result1);

				JSONObject re=result1.getJSONObject(0);
				JSONObject re1=result1.getJSONObject(1);


				ParentSession.name=re.getString("Name");
				ParentSession.type=re.getString("Type");
				ParentSession.balance=re1.getString("Balance");
				Status = "SUCCESS";
			} catch (Exception e) {
				e.printStackTrace();
				Status = "FAILURE";
			}

		}

		else if (URL.trim().equals("https://www.topup-service.example/android/header.php")) {

			Status = "FAILURE";
			try {
				jObj = new JSONObject(json);

			} catch (JSONException e) {
				return Status;
			}
			ParentSession.enquirymail="";
			try
			{

				JSONArray result1 = jObj.getJSONArray("Client Balance Details");
				System.out.println("json="+result1);

				JSONObject re=result1.getJSONObject(0);
				JSONObject re1=result1.getJSONObject(1);
				ParentSession.name=re.getString("Name");
				ParentSession.type=re.getString("Type");
				ParentSession.balance=re1.getString("Balance");
				Status = "SUCCESS";
			} catch (Exception e) {
				e.printStackTrace();
				Status = "FAILURE";
			}

		}

		else if (URL.trim().equals("https://www.topup-service.example/keyw_and_app_new.php")) {

			Status = "FAILURE";
			try {
				jObj = new JSONObject(json);

			} catch (JSONException e) {
				return Status;
			}
			ParentSession.enquirymail="";
			try
			{
				String abc=json;
				 // The result1 and re fields are used here, not locals, so after the call they
				 // hold this reply's "Recharge Report" array and first Response element.
				 result1=jObj.getJSONArray("Response");
				Log.d("rechargereposneforauto",""+result1);
			    re=result1.getJSONObject(0);
				Log.d("responeforrecharge",""+re);
				ParentSession.responsetxid=re.getString("txnid");
				ParentSession.responseamt=re.getString("amount");
				ParentSession.responsestatus=re.getString("status");
				ParentSession.responsenumber=re.getString("number");
				 result1=jObj.getJSONArray("Recharge Report");

				// The flag is set before the report rows are read, so it is 1 even if the loop
				// adds nothing.
				Sessiondata.getInstance().setHeaderrecharge(1);
				for (int i = 0; i < result1.length(); i++) {


					try {

						JSONObject jsonChildNode = result1.getJSONObject(i);
						String rcnumber = jsonChildNode.getString("RCNumber");
						String rcamount = jsonChildNode.getString("RCAmount");
						String rnetowrk = jsonChildNode.getString("RCNetwork");
						String rcstatus = jsonChildNode.getString("RCStatus");
						String accountno = jsonChildNode.getString("RCOpid");

						// Arguments are passed as number, amount, status, network, operator id.
						newItemObject = new instanceReport(rcnumber,rcamount,rcstatus,rnetowrk,accountno);
						Log.d("response admin",""+newItemObject);
						jsonObject.add(newItemObject);
						// The whole accumulated list is handed over after each row, so Sessiondata
						// ends up holding every row appended so far.
						Sessiondata.getInstance().setReportdata(jsonObject);
					} catch (JSONException e) {
						// A row missing any of the five keys is skipped; the remaining rows are
						// still read.
						e.printStackTrace();
					}
				}



				try {
					// For example "125.50" is stored in the preferences and in Sessiondata, while
					// "0" or "0.00" leaves the saved balance alone. A missing "balance" key throws
					// JSONException and gives FAILURE.
					if (re.getString("balance") != null && Float.parseFloat(re.getString("balance")) != 0) {
						prefs = mContext.getApplicationContext().getSharedPreferences("LOGIN", mContext.getApplicationContext().MODE_PRIVATE);

						edit = prefs.edit();

						edit.putString("balance", re.getString("balance"));
						edit.commit();

						Sessiondata.getInstance().setBalance(re.getString("balance"));
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}


				Status = "SUCCESS";
			} catch (Exception e) {
				e.printStackTrace();
				Status = "FAILURE";
			}

		}


		else if (URL.trim().equals("https://www.topup-service.example/keyw_and_app.php")) {

			try {
				jObj = new JSONObject(json);
				// Only the first Response element's status is kept; any missing level returns
				// FAILURE.
				ParentSession.recharge = jObj.getJSONArray("Response").getJSONObject(0).getString("status");
			} catch (JSONException e) {
				return "FAILURE";
			}

		}
		else if (URL.trim().equals("https://topup-service.example/android/andr_recharge_report.php")) {

			// Clearing before parsing means a failed reply leaves the lists empty rather than
			// holding the previous report.
			ParentSession.RechargeDate.clear();
			ParentSession.Rechargenetwork.clear();
			ParentSession.RechargeNo.clear();
			ParentSession.RechargeAmount.clear();
			ParentSession.Rechargestatus.clear();
			ParentSession.RechargeOpid.clear();
			try {
				// If parsing fails, jObj stays null, the next block throws, and the catch reports
				// FAILURE.
				jObj = new JSONObject(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			JSONArray	result1 = null;





			try {
				ParentSession.tranfer=json;
				// getString returns the array's JSON text when data exists and "null" for a JSON
				// null. That text is kept in report, and tranfer keeps the raw body unless there
				// is no data.
				String s=jObj.getString("Recharge Report");

				if(s.equals("null"))
				{
					ParentSession.tranfer="No Data Found";
				}
				else {

					result1 = jObj.getJSONArray("Recharge Report");

					for (int i = 0; i < result1.length(); i++) {

						result1.getJSONObject(i);
						JSONObject jsonObject = result1.getJSONObject(i);
						ParentSession.RechargeDate.add(jsonObject.getString("Date"));
						ParentSession.Rechargenetwork.add(jsonObject.getString("Network"));
						ParentSession.RechargeNo.add(jsonObject.getString("Number"));
						// getInt coerces numeric strings; "50" and "50.9" both become 50, and text
						// that does not parse as a number fails the whole branch.
						ParentSession.RechargeAmount.add(jsonObject.getInt("Amount"));
						ParentSession.Rechargestatus.add(jsonObject.getString("Status"));
						ParentSession.RechargeOpid.add(jsonObject.getString("Opid"));
						ParentSession.report=s;

					}
				}


				System.out.println("json=" + result1);
				Status = "SUCCESS";
			} catch (Exception e) {
				e.printStackTrace();
				Status = "FAILURE";
			}



		}
		else if (URL.trim().equals("https://topup-service.example/android/andr_full_statement.php")) {

			ParentSession.Member_ID.clear();
			ParentSession.Description.clear();
			ParentSession.Transaction_Date.clear();
			ParentSession.Credit.clear();
			ParentSession.Debit.clear();
			ParentSession.Balance.clear();
			ParentSession.RefID.clear();
			try {
				jObj = new JSONObject(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			JSONArray	result1 = null;

			try {
				// Same pattern as the recharge report: raw body in tranfer, "No Data Found" for a
				// null array, otherwise one entry per row in each list, kept at matching indexes.
				ParentSession.tranfer=json;
				String s=jObj.getString("Full Statement");

				if(s.equals("null"))
				{
					ParentSession.tranfer="No Data Found";
				}
				else {

					 result1 = jObj.getJSONArray("Full Statement");

					for (int i = 0; i < result1.length(); i++) {

						result1.getJSONObject(i);
						JSONObject jsonObject = result1.getJSONObject(i);
						ParentSession.Member_ID.add(jsonObject.getString("Member_id"));
						ParentSession.Description.add(jsonObject.getString("Description"));
						ParentSession.Transaction_Date.add(jsonObject.getString("Tranaction_date"));
						ParentSession.Credit.add(jsonObject.getString("Credit"));
						ParentSession.Debit.add(jsonObject.getString("Debit"));
						// Balance is stored as an int; any other field missing from a row aborts
						// the loop with FAILURE, leaving earlier rows in the lists.
						ParentSession.Balance.add(jsonObject.getInt("Balance"));
						ParentSession.RefID.add(jsonObject.getString("RefID"));
						ParentSession.report=s;

					}
				}


				System.out.println("json=" + result1);
				Status = "SUCCESS";
			} catch (Exception e) {
				e.printStackTrace();
				Status = "FAILURE";
			}

		}

		else if (URL.trim().equals("https://topup-service.example/android/andr_my_payments.php")) {

			ParentSession.PayMember_id.clear();
			ParentSession.payRemarks.clear();
			ParentSession.payDate.clear();
			ParentSession.PayAmount.clear();
			ParentSession.Received_Amount.clear();
			ParentSession.Transfer_Memid.clear();
			try {
				jObj = new JSONObject(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			JSONArray	result1 = null;
			try {
				ParentSession.tranfer=json;
				// The lists are cleared above in a different order from the one in which they are
				// filled, but all six receive one entry per row.
				String s=jObj.getString("My Payments");

				if(s.equals("null"))
				{
					ParentSession.tranfer="No Data Found";
				}
				else {

					 result1 = jObj.getJSONArray("My Payments");

					for (int i = 0; i < result1.length(); i++) {

						result1.getJSONObject(i);
						JSONObject jsonObject = result1.getJSONObject(i);
						ParentSession.PayMember_id.add(jsonObject.getString("Member_id"));
						ParentSession.PayAmount.add(jsonObject.getInt("Amount"));
						ParentSession.Received_Amount.add(jsonObject.getString("Received_Amount"));
						ParentSession.payDate.add(jsonObject.getString("Date"));
						ParentSession.Transfer_Memid.add(jsonObject.getString("Transfer_Memid"));
						ParentSession.payRemarks.add(jsonObject.getString("Remarks"));
						ParentSession.report=s;

					}
				}


				System.out.println("json=" + result1);
				Status = "SUCCESS";
			} catch (Exception e) {
				e.printStackTrace();
				Status = "FAILURE";
			}

		}


		else if (URL.trim().equals("https://topup-service.example/android/andr_new_request.php")) {

			ParentSession.NEWREQDate.clear();
			ParentSession.NEWREQNumber.clear();
			ParentSession.NEWREQAmount.clear();
			ParentSession.NEWREQReference_id.clear();
			ParentSession.NEWREQOpid.clear();
			try {
				jObj = new JSONObject(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			JSONArray result1 = null;

			try {
				String a=json;

				// A body equal to this exact text is stored in tranfer as is, and jObj is not
				// read.
				if(a.equals("Your Request has been Failed Already.")){

					ParentSession.tranfer=a;

				}

				else {
					String s = jObj.getString("New Request");

					if (s.equals("null")) {
						ParentSession.tranfer = "No Data Found";
					} else {

						result1 = jObj.getJSONArray("New Request");

						for (int i = 0; i < result1.length(); i++) {

							result1.getJSONObject(i);
							JSONObject jsonObject = result1.getJSONObject(i);
							ParentSession.NEWREQDate.add(jsonObject.getString("Date"));
							ParentSession.NEWREQReference_id.add(jsonObject.getString("Reference_id"));
							ParentSession.NEWREQNumber.add(jsonObject.getString("Number"));
							ParentSession.NEWREQAmount.add(jsonObject.getString("Amount"));
							ParentSession.NEWREQOpid.add(jsonObject.getString("Opid"));

						}
					}

				}


				System.out.println("json=" + result1);
				Status = "SUCCESS";
			} catch (Exception e) {
				e.printStackTrace();
				Status = "FAILURE";
			}

		}


		else if (URL.trim().equals("https://topup-service.example/android/andr_request_status.php")) {

			ParentSession.ReportDate.clear();
			ParentSession.Reportmemid.clear();
			ParentSession.Reportref_id.clear();
			ParentSession.Reportnumber.clear();
			ParentSession.ReportAmount.clear();
			ParentSession.ReportStatus.clear();
			ParentSession.ReportRemarks.clear();
			try {
				jObj = new JSONObject(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			JSONArray	result1 = null;
			String s;

			try {
				String a=json;
				 // The value is kept in report for each row; tranfer is set only when the data is
				 // null.
				 s=jObj.getString("Request Status");

				if(s.equals("null"))
				{
					ParentSession.tranfer="No Data Found";
				}
				else {

					result1 = jObj.getJSONArray("Request Status");

					for (int i = 0; i < result1.length(); i++) {

						result1.getJSONObject(i);
						JSONObject jsonObject = result1.getJSONObject(i);
						ParentSession.ReportDate.add(jsonObject.getString("Date"));
						ParentSession.Reportref_id.add(jsonObject.getString("Reference_id"));
						ParentSession.Reportnumber.add(jsonObject.getString("Number"));
						ParentSession.ReportAmount.add(jsonObject.getString("Amount"));
						ParentSession.ReportStatus.add(jsonObject.getString("Status"));
						ParentSession.ReportRemarks.add(jsonObject.getString("Remarks"));
						ParentSession.report=s;

					}
				}


				System.out.println("json=" + result1);
				Status = "SUCCESS";
			} catch (Exception e) {
				e.printStackTrace();
				Status = "FAILURE";
			}

		}
		else if (URL.trim().equals("https://topup-service.example/android/andr_day_sales.php")) {

			ParentSession.sno.clear();
			ParentSession.namefor.clear();
			ParentSession.recamount.clear();
			ParentSession.stock.clear();
			ParentSession.retailerid.clear();
			try {
				jObj = new JSONObject(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			JSONArray	result1 = null;
			String s;

			try {
				String a=json;
				s=jObj.getString("Day Report");

				if(s.equals("null"))
				{
					ParentSession.tranfer="No Data Found";
				}
				else {

					result1 = jObj.getJSONArray("Day Report");

					for (int i = 0; i < result1.length(); i++) {

						result1.getJSONObject(i);
						JSONObject jsonObject = result1.getJSONObject(i);
						ParentSession.sno.add(jsonObject.getString("Sno"));
						ParentSession.namefor.add(jsonObject.getString("Name"));
						ParentSession.recamount.add(jsonObject.getString("RecAmount"));
						ParentSession.stock.add(jsonObject.getString("Amount"));
						ParentSession.retailerid.add(jsonObject.getString("RetailerMemID"));
						// This report writes its array text to daysales, not to report.
						ParentSession.daysales=s;

					}
				}


				System.out.println("json=" + result1);
				Status = "SUCCESS";
			} catch (Exception e) {
				e.printStackTrace();
				Status = "FAILURE";
			}

		}



		else if (URL.trim().equals("https://topup-service.example/android/andr_sub_new_user.php")) {

			try {
				jObj = new JSONObject(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			JSONArray	result1 = null;
			String s;

			try {

				// The raw body goes into both newuser and tranfer before the array is read.
				ParentSession.newuser=json;
				s=jObj.getString("New USER");
				ParentSession.tranfer=json;
				if(s.equals("null"))
				{
					ParentSession.tranfer="No Data Found";
				}
				else
				{
					result1 = jObj.getJSONArray("New USER");
					for (int i = 0; i < result1.length(); i++) {
						result1.getJSONObject(i);
						JSONObject jsonObject = result1.getJSONObject(i);
						// Each row overwrites the stored response, so only the last row's value
						// remains.
						Sessiondata.getInstance().setStockreposne(jsonObject.getString("Response"));

					}
				}

				System.out.println("json=" + result1);
				Status = "SUCCESS";
			} catch (Exception e) {
				e.printStackTrace();
				Status = "FAILURE";
			}

		}
		else if (URL.trim().equals("https://topup-service.example/android/andr_stock_transfer_new.php")) {

			try {
				jObj = new JSONObject(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			JSONArray	result1 = null;
			String s;

			try {

				ParentSession.newuser=json;
				// The stock-transfer reply keeps its rows under "Response".
				s=jObj.getString("Response");
				ParentSession.tranfer=json;
				if(s.equals("null"))
				{
					ParentSession.tranfer="No Data Found";
				}
				else
				{
					result1 = jObj.getJSONArray("Response");
					for (int i = 0; i < result1.length(); i++) {
						result1.getJSONObject(i);
						JSONObject jsonObject = result1.getJSONObject(i);
						// For each row, the balance, message and on-screen text are overwritten in
						// turn; the last row's values stay.
						Sessiondata.getInstance().setBalance(jsonObject.getString("balance"));
						Log.d("ba",""+Sessiondata.getInstance().getBalance());
						ParentSession.responsestatus=jsonObject.getString("message");
						Transfernavigation.tt1.setText(jsonObject.getString("balance"));

					}
				}

				System.out.println("json=" + result1);
				Status = "SUCCESS";
			} catch (Exception e) {
				e.printStackTrace();
				Status = "FAILURE";
			}

		}

		else if (URL.trim().equals("https://topup-service.example/android/andr_transfer_report.php")) {

			ParentSession.Date.clear();
			ParentSession.Member_id.clear();
			ParentSession.Name.clear();
			ParentSession.Amount.clear();
			ParentSession.Remarks.clear();
			try {
				jObj = new JSONObject(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			JSONArray	result1 = null;
			String s;

			try {

				ParentSession.tranfer=json;
				s=jObj.getString("Transfer Report");

				if(s.equals("null"))
				{
					ParentSession.tranfer="No Data Found";
				}
				else {

					result1 = jObj.getJSONArray("Transfer Report");

					for (int i = 0; i < result1.length(); i++) {

						result1.getJSONObject(i);
						JSONObject jsonObject = result1.getJSONObject(i);
						ParentSession.Date.add(jsonObject.getString("Date"));
						ParentSession.Member_id.add(jsonObject.getString("Member_id"));
						ParentSession.Name.add(jsonObject.getString("Name"));
						ParentSession.Amount.add(jsonObject.getString("Amount"));
						ParentSession.Remarks.add(jsonObject.getString("Remarks"));
						// tranfer is replaced with the array text once there is at least one row.
						ParentSession.tranfer=s;

					}
				}


				System.out.println("json=" + result1);
				Status = "SUCCESS";
			} catch (Exception e) {
				e.printStackTrace();
				Status = "FAILURE";
			}

		}

		else if (URL.trim().equals("https://topup-service.example/android/andr_sub_acc_details.php")) {

			ParentSession.Mem_id.clear();
			ParentSession.accname.clear();
			ParentSession.accmobile.clear();
			ParentSession.accstatus.clear();
			ParentSession.acctype.clear();
			try {
				jObj = new JSONObject(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			JSONArray	result1 = null;
			String s;

			try {

				ParentSession.tranfer=json;
				s=jObj.getString("Sub Account");

				if(s.equals("null"))
				{
					ParentSession.tranfer="No Data Found";
				}
				else {

					result1 = jObj.getJSONArray("Sub Account");

					for (int i = 0; i < result1.length(); i++) {

						result1.getJSONObject(i);
						JSONObject jsonObject = result1.getJSONObject(i);
						ParentSession.Mem_id.add(jsonObject.getString("Memid"));
						ParentSession.accname.add(jsonObject.getString("Name"));
						ParentSession.accmobile.add(jsonObject.getString("Mobile"));
						ParentSession.acctype.add(jsonObject.getString("Type"));
						ParentSession.accstatus.add(jsonObject.getString("Status"));
						ParentSession.tranfer=s;

					}
				}


				System.out.println("json=" + result1);
				Status = "SUCCESS";
			} catch (Exception e) {
				e.printStackTrace();
				Status = "FAILURE";
			}

		}
		else if (URL.trim().equals("https://topup-service.example/android/andr_sub_acc_balance.php")) {

			ParentSession.Memberid.clear();
			ParentSession.subaccName.clear();
			ParentSession.subaccBalance.clear();
			try {
				jObj = new JSONObject(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			JSONArray	result1 = null;
			String s;

			try {

				ParentSession.tranfer=json;
				s=jObj.getString("Sub Account Balance");

				if(s.equals("null"))
				{
					ParentSession.tranfer="No Data Found";
				}
				else {

					result1 = jObj.getJSONArray("Sub Account Balance");

					for (int i = 0; i < result1.length(); i++) {

						result1.getJSONObject(i);
						JSONObject jsonObject = result1.getJSONObject(i);
						// A null Balance is replaced with 0 so getInt does not throw and the row
						// is kept.
						if (jsonObject.isNull("Balance")) {
							jsonObject.put("Balance", 0);
						}
						ParentSession.subaccBalance.add(jsonObject.getInt("Balance"));
						ParentSession.Memberid.add(jsonObject.getInt("Member_id"));
						ParentSession.subaccName.add(jsonObject.getString("Name"));
						ParentSession.tranfer=s;

					}
				}


				System.out.println("jsonbalance=" + result1);
				Status = "SUCCESS";
			} catch (Exception e) {
				e.printStackTrace();
				Status = "FAILURE";
			}

		}
		else if (URL.trim().equals("https://www.topup-service.example/android/paymentrequest.php")) {

			ParentSession.payreqmemid.clear();
			ParentSession.payreqname.clear();
			ParentSession.payreqtransid.clear();
			ParentSession.payreqremark.clear();
			ParentSession.payreqamt.clear();
			try {
				jObj = new JSONObject(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			JSONArray	result1 = null;
			String s,s1;

			try {

				ParentSession.tranfer=json;
				Log.e("payment req:",json);
				// Status is both read as text and parsed as the array of rows below.
				s=jObj.getString("Status");
                if (s.equals("null")) {
					ParentSession.payreqstatus = "No Data Found";
				} else {
                	Log.e("payment req ===> :",s.trim());
					// For example "[{...}]" becomes "{...}"; every bracket is removed, including
					// any inside the row text.
					s1=s.replaceAll("\\[","");s1=s1.replaceAll("\\]","");
					ParentSession.payreqstatus = s1;
					result1 = jObj.getJSONArray("Status");
					for (int i = 0; i < result1.length(); i++) {

						result1.getJSONObject(i);
						JSONObject jsonObject = result1.getJSONObject(i);
						Log.e("payment req:",jsonObject.toString());
						if (jsonObject.isNull("Balance")) {
							jsonObject.put("Balance", 0);
						}
						ParentSession.payreqamt.add(jsonObject.getInt("Amount"));
						ParentSession.payreqmemid.add(jsonObject.getString("Member_id"));
						ParentSession.payreqname.add(jsonObject.getString("Bank_Name"));
						ParentSession.payreqtransid.add(jsonObject.getString("Trans_ID"));
						ParentSession.payreqremark.add(jsonObject.getString("Remark"));
						ParentSession.tranfer=s;

					}
				}


				Status = "SUCCESS";
			} catch (Exception e) {
				e.printStackTrace();
				Status = "FAILURE";
			}

		}


		// Branches that catch their own errors fall through to here; a failed JSON parse in some
		// branches returns early instead.
		return Status;
	}




	private ArrayList<instanceReport> returnParsedJsonObjectfordashboard(String result) {

		ArrayList<instanceReport> jsonObject = new ArrayList<instanceReport>();
		JSONObject resultObject = null;
		JSONArray jsonArray = null;

		try {
			result1 = resultObject.getJSONArray("Recharge Report");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		for (int i = 0; i < jsonArray.length(); i++) {


			// A row missing any of the five keys is skipped; the rows parsed so far stay in the
			// local list.
			try {

				JSONObject jsonChildNode = jsonArray.getJSONObject(i);
				String rcnumber = jsonChildNode.getString("RCNumber");
				String rcamount = jsonChildNode.getString("RCAmount");
				String rnetowrk = jsonChildNode.getString("RCNetwork");
				String rcstatus = jsonChildNode.getString("RCStatus");
				String accountno = jsonChildNode.getString("RCOpid");

				instanceReport newItemObject = new instanceReport(rcnumber,rcamount,rnetowrk,rcstatus,accountno);
				Log.d("response admin",""+newItemObject);
				jsonObject.add(newItemObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return jsonObject;
	}

}
