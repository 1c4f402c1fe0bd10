/*
 * Runs a postpaid recharge screen. The user picks an operator from a list saved as JSON in shared
 * preferences, enters a number and an amount, confirms, and the request is posted in the
 * background. A table below shows recent report rows. onCreateView reads the login values, fills
 * the spinner and draws the table with addHeaders and addData. A recharge tap validates the input
 * and opens a confirmation dialog; OK starts a BackGroundTask, and on a SUCCESS reply openAlertdup
 * shows the result and redraws the table. The refresh button reloads the rows through
 * scrollingnotification. Across all of these, codeformnp, timestamp, the login fields,
 * parsedObject and the static input views act as shared state, and the report list is also handed
 * to and read back from the Sessiondata singleton.
 */
package com.sydalor;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps views, login values and report data in instance fields, so the listeners, dialogs, worker
 * threads and both AsyncTask inner classes all read and write the same values.
 */
public class PostpaidRecharge extends Fragment
{
	/**
	 * Static, so one reference is shared by every instance of this fragment and is replaced each
	 * time onCreateView runs; the dialog threads read the number to send from it when OK is
	 * tapped.
	 */
	static EditText numberEditText;
	/**
	 * Static like numberEditText; the amount is read from it both for validation and again when
	 * the request parameters are built.
	 */
	static EditText amountEditText;
	/**
	 * Static spinner whose selected label drives codeformnp and appears in the confirmation
	 * message.
	 */
	static Spinner mnpspin;
	/**
	 * Its text is always sent as acc_no, even while its container accnumber is hidden, so it may
	 * be empty.
	 */
	static EditText accountnumber;
	Button recharge;
	LinearLayout accnumber;
	String returnString;

	/**
	 * Operator labels decoded from preferences; stays null when nothing is saved or the saved JSON
	 * decodes to null.
	 */
	List<String> sample;
	 // spinner view
    ArrayAdapter<String> postadat;
    /**
     * Spinner items: "Select" followed by the sorted labels, or an empty list when sample is null.
     */
    ArrayList<String> postpaid;
    
    // spinner string
	String mnp;
	/**
	 * Code sent as the network parameter; set only when the selection matches one of the nine
	 * labels in the spinner listener, so other selections, including "Select", keep whatever value
	 * it last had.
	 */
	String codeformnp;
	TextView slno,numberforinstance,amountforinstance,statusforinstance,networkforinstannce,opidforinstance;
	ImageButton id_search_button,id_search_buttonformaount;
	JSONObject json_data;
	
	/**
	 * Filled from ParentSession when a recharge reply is SUCCESS and then shown by openAlertdup.
	 */
	String number,amount,status;
	
	/**
	 * Time of the last recharge tap as HH:mm:ss; the refresh task also sends it, and it is still
	 * null if no recharge has been tapped yet.
	 */
	String timestamp;
	
   	/**
   	 * Progress dialog owned by scrollingnotification, shown in onPreExecute and dismissed in
   	 * onPostExecute.
   	 */
   	ProgressDialog pDialog;
   	TextView NoData;
   	/**
   	 * Table holding the header row plus one row per report entry; it is emptied and rebuilt on
   	 * every redraw.
   	 */
   	TableLayout tl;
    TableRow tr;
    
    //shared preferences get data
	SharedPreferences prefsloginsepearte;
	
	/**
	 * Preferences file holding the operator list under yourKeyforpostpaid.
	 */
	SharedPreferences prefs;
	 Gson gson;
	String value;
	
	// shared preferences for get data
	Type typetempval;
	 /**
	  * Result of decoding the saved JSON string into a list of strings with Gson.
	  */
	 ArrayList<String> specialdata;
	 String set;
	 
	 /**
	  * Shown by the confirmation dialogs while the request thread runs, and dismissed from that
	  * thread.
	  */
	 ProgressDialog progressDialog;
	 /**
	  * Holds the latest recharge task; a Retry creates a new task that is not stored here.
	  */
	 BackGroundTask mTask = null;
	 
	 /**
	  * Login values read from the LOGIN preferences; idset, namepassset and passwordset go into
	  * the recharge request, and idset and typeset into the report request.
	  */
	 String nameset,balanceset,mobileset,idset,typeset,parentset,passwordset,namepassset;
	 /**
	  * List that scrollingnotification appends parsed report rows to before storing it in
	  * Sessiondata.
	  */
	 ArrayList<instanceReport> jsonObject;
		/**
		 * Reused by scrollingnotification for both the Header array and the Recharge Report array.
		 */
		JSONArray Amount = null;
		//Newitem object create
		instanceReport newItemObject=null;
		
		//Live Update Recharge Report
		JSONObject jsoner;
		 /**
		  * Endpoint for the report refresh, posted to by scrollingnotification through updatedata.
		  */
		 private static String url_header = "https://www.rechargeportal.example/android/header.php";
		JSONParser updatedata = new JSONParser();
		
		String[] networkid = new String[]{"0","PC","PA","PV","PB","PI","PD","PR","AL"}; 
		
		/**
		 * The list addData renders; it points at whatever Sessiondata.getReportdata() returned
		 * last, so it may be null.
		 */
		List<instanceReport> parsedObject;
		int position;
		
		Button refreshbtnforpp;
	 
	/**
	 * Fragment has no onKeyDown callback, so this runs only when something calls it directly. A
	 * first Back press moves the whole task to the background instead of closing the screen.
	 * Repeated Back presses and every other key are passed to the activity's onKeyDown, and that
	 * result is returned.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
			this.getActivity().moveTaskToBack(true);
		} else {
			result = super.getActivity().onKeyDown(keyCode, event);
		}
		return result;
	}
	 
	  
		/**
		 * Sorts labels ascending without regard to case, so "alpha" comes before "Beta", where a
		 * plain compareTo would put "Beta" first because upper-case letters sort before lower-case
		 * ones.
		 */
		public static Comparator<String> StringAscComparator = new Comparator<String>() {

		       @Override
		       public int compare(String app1, String app2) {
		          
		    	   String stringName1 = (String)app1;
		    	   String stringName2 = (String)app2;

		     return stringName1.compareToIgnoreCase(stringName2);
		       }
		  };
		  
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
		{
			// Inflated with attachToRoot false, because the fragment manager adds the returned
			// view to the container itself.
			View rootView = inflater.inflate(R.layout.postpaidrecharge, container, false);
			// Any exception during setup is only printed, and the view is returned with whatever
			// wiring was done before the failure.
			try
			{	
				 //login separete shared preferences
				 prefsloginsepearte = getActivity().getSharedPreferences("LOGIN", 0);
				 
				 // Each missing key yields null, and the null is later sent as is in request
				 // parameters.
				 nameset = prefsloginsepearte.getString("name", null);
				 balanceset = prefsloginsepearte.getString("balance", null);
				 mobileset = prefsloginsepearte.getString("mobile", null);
				 idset = prefsloginsepearte.getString("id", null);
				 typeset = prefsloginsepearte.getString("type", null);
				 parentset = prefsloginsepearte.getString("parent", null);
				 passwordset = prefsloginsepearte.getString("pass", null);
				 namepassset = prefsloginsepearte.getString("namepass", null);
				 
					//get data from shared preferences for postpaid
					prefs = getActivity().getSharedPreferences("yourPrefsKey",0);		
					 gson = new Gson();
					 try
					 {
						 // If the stored key is absent, set stays null and the Gson call below
						 // returns null, leaving sample unset.
						 if (prefs != null) {
					            set = prefs.getString("yourKeyforpostpaid", null);
					        }
					 }
					 catch (Exception e)
					 {
						
						e.printStackTrace();
					}
						
					 //operator names string ArrayList 
		             typetempval = new TypeToken<List<String>>() {}.getType();
		             specialdata = gson.fromJson(set, typetempval);			
					 if (specialdata != null)
					  {
						    // Copies the decoded labels into a new list, so the sort below
						    // reorders sample rather than specialdata.
						    sample=new ArrayList<String>();
						    sample.addAll(specialdata);
					   }
					
					//pass json obj for object parsing
					jsonObject = new ArrayList<>();
					
				//Spinner Declaration
					mnpspin = (Spinner)rootView.findViewById(R.id.Postpaidspinner);
					accountnumber = (EditText)rootView.findViewById(R.id.accountnumber);
					
				//EditText declaration
					numberEditText = (EditText)rootView.findViewById(R.id.Postpaidmobiletext);
					amountEditText = (EditText)rootView.findViewById(R.id.Postpaidamttext);
				
				//Button Declaration
					recharge = (Button)rootView.findViewById(R.id.PostpaidrechargeBtn);
					refreshbtnforpp = (Button)rootView.findViewById(R.id.refreshbtnforpp);
				
				//linear declaration
					accnumber = (LinearLayout)rootView.findViewById(R.id.accnumber);
					
					//get the live report from the session
					parsedObject = new ArrayList<instanceReport>();
					
				 // Starts from the report list cached in the session, which can be null or empty
				 // before any refresh; addData handles both.
				 Sessiondata session = Sessiondata.getInstance();
				 parsedObject = session.getReportdata();
				 
			
				  // Refresh empties the current rows and the session copy, then reloads from the
				  // server; the table is redrawn in the task's onPostExecute.
				  refreshbtnforpp.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View view) {
						
						// parsedObject may be null when the session had no report, so it is only
						// cleared when present.
						if(parsedObject!=null)
						{
							parsedObject.clear();
						}
						
						 Sessiondata session = Sessiondata.getInstance();
						  
							session.setReportdata(null);

							// A new task instance is needed for each refresh because an AsyncTask
							// can be executed only once.
							new scrollingnotification().execute();
					
					}
				});	
				  
				  //Image button Declaration
					 id_search_button = (ImageButton)rootView.findViewById(R.id.id_search_button);
					 tl = (TableLayout)rootView.findViewById(R.id.ppdayslaes);
					 NoData = (TextView)rootView.findViewById(R.id.ppreachrgereport);
					 id_search_buttonformaount = (ImageButton)rootView.findViewById(R.id.id_search_buttonformaount);
					 
			    // Clears first so the header is always the first row; addData then appends either
			    // the data rows or shows the No Data text.
			    tl.removeAllViews(); 	
				addHeaders();
				addData();
					
						 
					 // <editor-fold defaultstate="collapsed" desc="logic">
					postpaid = new ArrayList<String>();

					// With no saved labels the spinner is left empty, so getSelectedItem() returns
					// null and the recharge tap's toString() call throws into that handler's
					// catch.
					if(sample!=null)
					{
						 // Sorts in place before "Select" is prepended, so "Select" stays at index
						 // 0, the position openAlertdup resets to.
						 Collections.sort(sample, StringAscComparator);
						 postpaid.add("Select");
						 postpaid.addAll(sample);
					}

				// The adapter wraps the postpaid list itself, so the spinner shows exactly the
				// items added above.
				postadat = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item,postpaid);
				 mnpspin.setAdapter(postadat);	
					
				// Spinner also calls onItemSelected for its initial item once laid out, so the
				// first pass sees "Select" and changes nothing.
				mnpspin.setOnItemSelectedListener(new OnItemSelectedListener()
				 {
					
				      public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) 
				      {
				    	  // mnp takes the label at the reported position, while the checks below
				    	  // read the spinner's current selection.
				    	  mnp=parent.getItemAtPosition(pos).toString();	
				    	  // Each known label sets its network code and hides the account row; only
				    	  // the last label shows that row and needs an account number.
				    	  if(mnpspin.getSelectedItem().toString().equals("Aircel PP"))
				    	  {
				    		  codeformnp="PC";
				    		 accnumber.setVisibility(View.GONE);
				    	  }
				    	  else if(mnpspin.getSelectedItem().toString().equals("Airtel Landline"))
				    	  {
				    		  codeformnp="AL";
				    		  accnumber.setVisibility(View.GONE);
				    	  }
				    	  else if(mnpspin.getSelectedItem().toString().equals("Airtel PP"))
				    	  {
				    		  codeformnp="PA";
				    		  accnumber.setVisibility(View.GONE);
				    	  }
				    	  else if(mnpspin.getSelectedItem().toString().equals("BSNL PP"))
				    	  {
				    		  codeformnp="PB";
				    		  accnumber.setVisibility(View.GONE);
				    	  }
				    	  else if(mnpspin.getSelectedItem().toString().equals("Docomo PP"))
				    	  {
				    		  codeformnp="PD";
				    		  accnumber.setVisibility(View.GONE);
				    	  }
				    	  else if(mnpspin.getSelectedItem().toString().equals("Idea PP"))
				    	  {
				    		  codeformnp="PI";
				    		  accnumber.setVisibility(View.GONE);
				    	  }
				    	  else if(mnpspin.getSelectedItem().toString().equals("Reliance PP"))
				    	  {
				    		  codeformnp="PR";
				    		  accnumber.setVisibility(View.GONE);
				    	  }
				    	  else if(mnpspin.getSelectedItem().toString().equals("Vodafone PP"))
				    	  {
				    		  codeformnp="PV";
				    		  accnumber.setVisibility(View.GONE);
				    	  }
				    	  else if(mnpspin.getSelectedItem().toString().equals("BSNL Landline"))
				    	  {
				    		  // Here the account row becomes visible, and its text is sent as
				    		  // acc_no in the request.
				    		  accnumber.setVisibility(View.VISIBLE);
				    		  codeformnp="BL";
				    	  }
				    	  
				     }
				            public void onNothingSelected(AdapterView<?> arg0) {                  
				     }
				 });
					
					//-------------number editText onchange event---------------//
					 numberEditText.addTextChangedListener(new TextWatcher()
					 {
						public void beforeTextChanged(CharSequence s, int start, int count, int after)
						{
						}
						// start is the index where the change begins, so typing the first
						// character into an empty field gives start 0 and hides the clear button,
						// while a second character gives start 1 and shows it. Deleting that
						// second character also has start 1, so the button stays visible.
						public void onTextChanged(CharSequence s, int start, int before, int count)
						{
							if(start>0)
							{
							 	id_search_button.setVisibility(View.VISIBLE);
							}
							else
							{
								 id_search_button.setVisibility(View.GONE);
							}
						}
						@Override
						public void afterTextChanged(Editable s)
						{
						}
					});
				
				 //-------------amount editText onchange event---------------//
					 amountEditText.addTextChangedListener(new TextWatcher()
					 {
						public void beforeTextChanged(CharSequence s, int start, int count, int after)
						{
						}
						// Same rule as the number field: the clear button shows only while the
						// edit begins past index 0.
						public void onTextChanged(CharSequence s, int start, int before, int count)
						{
							if(start>0)
							{
							 	id_search_buttonformaount.setVisibility(View.VISIBLE);
							}
							else
							{
								 id_search_buttonformaount.setVisibility(View.GONE);
							}
						}
						@Override
						public void afterTextChanged(Editable s)
						{
						}
					});
				
					 // Clearing the field this way also fires onTextChanged with start 0, which
					 // hides this button again.
					 id_search_button.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View arg0)
							{
								numberEditText.setText("");
							}
						});
					 
					 id_search_buttonformaount.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View arg0)
							{
								amountEditText.setText("");
							}
						});
					 
					 // Recharge tap: checks the input in order, stops at the first failure with a
					 // toast, and otherwise asks for confirmation.
					 recharge.setOnClickListener(new OnClickListener()
					 {
						@Override
						public void onClick(View v)
						{
							try
							{
								// Taken before validation, so even a rejected tap updates
								// timestamp; the report refresh sends this value too.
								Calendar c = Calendar.getInstance();
					        	SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
					        	timestamp = df.format(c.getTime());
					        	
					        	// noval keeps surrounding spaces, so the length check counts them
					        	// while the emptiness check trims them away.
					        	String noval=numberEditText.getText().toString();
				        		String amountval=amountEditText.getText().toString();
								 // The spinner check comes first, so with "Select" chosen no other
								 // field is examined.
								 if (mnpspin.getSelectedItem().toString().equals("Select"))
								 {
										Toast.makeText(getActivity().getApplicationContext(), "Please select operator", Toast.LENGTH_SHORT).show();
								 }
								 else if(numberEditText.getText().toString().trim().equals(""))
								 {
									Toast.makeText(getActivity().getApplicationContext(), "Enter Mobile Number",Toast.LENGTH_SHORT).show();
								 }
								 else if (noval.length() < 6)
								 {
									    Toast.makeText(getActivity().getApplicationContext(), "Please Enter valid mobile number", Toast.LENGTH_SHORT).show();
								 }
								 else if(amountEditText.getText().toString().trim().equals(""))
								 {
									Toast.makeText(getActivity().getApplicationContext(), "Enter Amount",Toast.LENGTH_SHORT).show();
								  }
								 else if(Integer.parseInt(amountval) < 1)
							        {
							        	Toast.makeText(getActivity().getApplicationContext(), "Amount must be greater than or equal to 1",Toast.LENGTH_SHORT).show();
							        }
								 else
								 {
									 // The cached report rows and the session copy are emptied
									 // before the dialog opens, even if the user then cancels.
									 if(parsedObject!=null)
									 {
										parsedObject.clear();
							     		 
										  Sessiondata session = Sessiondata.getInstance();
										  
											session.setReportdata(null);

									 }
								try
								 {
									
									 // Only opens the confirmation dialog; the request itself is
									 // sent from the dialog's OK button.
									 showLocationDialogerror();
					 					
					             }
					             catch (Exception e)
					             {
										
										e.printStackTrace();
				 				}
								 }
							}
							catch(Exception e)
							{
								e.printStackTrace();
							}
						}});
				//</editor-fold>
			} 
			catch (Exception e)
			{				
				e.printStackTrace();
			}	
			return rootView;
		}
		
		//This method is used for create table header part.
		public void addHeaders()
		{
			/** Create a TableRow dynamically **/
			tr = new TableRow(getActivity());
			tr.setLayoutParams(new LayoutParams(
	    			LayoutParams.MATCH_PARENT,
	    			LayoutParams.WRAP_CONTENT));
	    	// Each cell gets the same border drawable, so the row and its cells share one outline
	    	// style.
	    	tr.setBackgroundResource(R.drawable.tableborder);
	    	
	    
	    	
	    	
			/** Creating a TextView to add to the row **/
			TextView Compdate = new TextView(getActivity());
			// Cell labels run in the order network, number, amount, status and operator id,
			// matching the data cells in addData.
			Compdate.setText("NETWORK");
			Compdate.setTextColor(Color.RED);
			Compdate.setTextSize(16);
			Compdate.setBackgroundResource(R.drawable.tableborder); // set the shape
			Compdate.setLayoutParams(new TableRow.LayoutParams(android.widget.TableRow.LayoutParams.WRAP_CONTENT, android.widget.TableRow.LayoutParams.WRAP_CONTENT));
			Compdate.setPadding(15, 7, 15, 5);
			 Compdate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			tr.addView(Compdate);
			
			TextView compNo = new TextView(getActivity());
			compNo.setText("NUMBER");
			compNo.setTextColor(Color.RED);
			compNo.setTextSize(16);
			compNo.setBackgroundResource(R.drawable.tableborder);
			compNo.setLayoutParams(new TableRow.LayoutParams(android.widget.TableRow.LayoutParams.WRAP_CONTENT, android.widget.TableRow.LayoutParams.WRAP_CONTENT)); 
			compNo.setPadding(15, 7, 15, 5);
			 compNo.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			tr.addView(compNo);

			TextView customerName = new TextView(getActivity());
			customerName.setText("AMT");
			customerName.setTextColor(Color.RED);
			customerName.setTextSize(16);
			customerName.setBackgroundResource(R.drawable.tableborder);
			customerName.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		    customerName.setLayoutParams(new TableRow.LayoutParams(android.widget.TableRow.LayoutParams.WRAP_CONTENT, android.widget.TableRow.LayoutParams.WRAP_CONTENT)); 
		    customerName.setPadding(15, 7, 15, 5);
			tr.addView(customerName);
			
			TextView CompAttendDate = new TextView(getActivity());
			CompAttendDate.setText("STATUS");
			CompAttendDate.setTextColor(Color.RED);
			CompAttendDate.setTextSize(16);
			CompAttendDate.setBackgroundResource(R.drawable.tableborder);
			CompAttendDate.setLayoutParams(new TableRow.LayoutParams(android.widget.TableRow.LayoutParams.WRAP_CONTENT, android.widget.TableRow.LayoutParams.WRAP_CONTENT)); 
			CompAttendDate.setPadding(15, 7, 15, 5);
			CompAttendDate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			tr.addView(CompAttendDate);
			

			TextView OPID = new TextView(getActivity());
			OPID.setText("OPID");
			OPID.setTextColor(Color.RED);
			OPID.setTextSize(16);
			OPID.setBackgroundResource(R.drawable.tableborder);
			OPID.setLayoutParams(new TableRow.LayoutParams(android.widget.TableRow.LayoutParams.WRAP_CONTENT, android.widget.TableRow.LayoutParams.WRAP_CONTENT)); // set size and layout
			OPID.setPadding(15, 7, 15, 5);
			OPID.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			tr.addView(OPID);
			
			// Empty sixth cell that only carries the border drawable; data rows have no cell in
			// this position.
			LinearLayout dlinearLayout = new LinearLayout(getActivity());
			dlinearLayout.setLayoutParams(new TableRow.LayoutParams(android.widget.TableRow.LayoutParams.WRAP_CONTENT, android.widget.TableRow.LayoutParams.WRAP_CONTENT)); 
			dlinearLayout.setBackgroundResource(R.drawable.tableborder);
			tr.addView(dlinearLayout);
			
			// add the row to TableLayout
			tl.addView(tr, new TableLayout.LayoutParams(
	    			LayoutParams.MATCH_PARENT,
	    			LayoutParams.WRAP_CONTENT));
			
		}
		
		//This method is used for create table data dynamically.
		public void  addData(){

			// Logs the list, or "null", before drawing.
			Log.d("parsedobj",""+parsedObject);
			// A null or empty list shows the No Data text instead of rows.
			if(parsedObject!=null && parsedObject.size()!=0)
			{
				NoData.setVisibility(View.GONE);
				// One table row per report entry, appended after the header in list order.
				for ( int i = 0; i< parsedObject.size(); i++)
				{
					tr = new TableRow(getActivity());
			    	tr.setLayoutParams(new LayoutParams(
	    			LayoutParams.MATCH_PARENT,
	    			LayoutParams.WRAP_CONTENT));
	    	tr.setBackgroundResource(R.drawable.tableborder);

			int sno = i + 1;
			
			networkforinstannce = new TextView(getActivity());
			// Cell text comes from the instanceReport getters in the same column order as the
			// header.
			networkforinstannce.setText(parsedObject.get(i).getRcnetwork());
			networkforinstannce.setTextSize(12);
			networkforinstannce.setBackgroundResource(R.drawable.tableborder);
			networkforinstannce.setPadding(15, 5, 15, 5);
			networkforinstannce.setTextColor(Color.BLACK);
			networkforinstannce.setLayoutParams(new TableRow.LayoutParams(android.widget.TableRow.LayoutParams.WRAP_CONTENT, android.widget.TableRow.LayoutParams.WRAP_CONTENT));
			networkforinstannce.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			tr.addView(networkforinstannce);
			
			numberforinstance = new TextView(getActivity());
			numberforinstance.setText(parsedObject.get(i).getRcnumber());
			numberforinstance.setTextColor(Color.BLACK);
			numberforinstance.setTextSize(12);
			numberforinstance.setBackgroundResource(R.drawable.tableborder);
			numberforinstance.setPadding(15, 5, 15, 5);
			numberforinstance.setLayoutParams(new TableRow.LayoutParams(android.widget.TableRow.LayoutParams.WRAP_CONTENT, android.widget.TableRow.LayoutParams.WRAP_CONTENT)); // set size and layout
			numberforinstance.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			tr.addView(numberforinstance);

			amountforinstance = new TextView(getActivity());
			amountforinstance.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
			amountforinstance.setText(parsedObject.get(i).getRcamount());
			amountforinstance.setTextSize(12);
			amountforinstance.setGravity(Gravity.CENTER);
			amountforinstance.setBackgroundResource(R.drawable.tableborder);
			
			amountforinstance.setTextColor(Color.BLUE);
			amountforinstance.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			amountforinstance.setLayoutParams(new TableRow.LayoutParams(android.widget.TableRow.LayoutParams.WRAP_CONTENT, android.widget.TableRow.LayoutParams.WRAP_CONTENT)); 
			amountforinstance.setPadding(15, 5, 15, 5);
			tr.addView(amountforinstance);

			statusforinstance = new TextView(getActivity());
			statusforinstance.setText(parsedObject.get(i).getRcstatus());
			statusforinstance.setTextSize(12);
			statusforinstance.setBackgroundResource(R.drawable.tableborder);
			statusforinstance.setPadding(15, 5, 15, 5);
			statusforinstance.setLayoutParams(new TableRow.LayoutParams(android.widget.TableRow.LayoutParams.WRAP_CONTENT, android.widget.TableRow.LayoutParams.WRAP_CONTENT));
			statusforinstance.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			tr.addView(statusforinstance);
			
			// Status text is coloured green for SUCCESS, red for FAILED and yellow for PENDING;
			// any other status keeps the default text colour.
			if(parsedObject.get(i).getRcstatus().equals("SUCCESS")){
				statusforinstance.setTextColor(Color.parseColor("#006400"));
			}
			else if(parsedObject.get(i).getRcstatus().equals("FAILED"))
			{
				statusforinstance.setTextColor(Color.RED);
			}
			else if(parsedObject.get(i).getRcstatus().equals("PENDING"))
			{
				statusforinstance.setTextColor(Color.parseColor("#FFFF00"));
			}
			
			opidforinstance = new TextView(getActivity());
			opidforinstance.setText(parsedObject.get(i).getRcopid());
			opidforinstance.setTextSize(12);
			opidforinstance.setBackgroundResource(R.drawable.tableborder);
			
			opidforinstance.setPadding(15, 5, 15, 5);
			opidforinstance.setTextColor(Color.BLACK);
			
			opidforinstance.setLayoutParams(new TableRow.LayoutParams(android.widget.TableRow.LayoutParams.WRAP_CONTENT, android.widget.TableRow.LayoutParams.WRAP_CONTENT)); // set size and layout
			opidforinstance.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			tr.addView(opidforinstance);
			
			
			// shape
			ShapeDrawable border = new ShapeDrawable(new RectShape());
			border.getPaint().setStyle(Paint.Style.STROKE);
			border.getPaint().setColor(Color.LTGRAY);

			// add the row to TableLayout
			tl.addView(tr, new TableLayout.LayoutParams(
	    			LayoutParams.MATCH_PARENT,
	    			LayoutParams.WRAP_CONTENT));

		
		}
			}
			
			else
			{
				// The text view is restyled and made visible on every empty redraw; a later redraw
				// with rows hides it again.
				NoData.setVisibility(View.VISIBLE);
				NoData.setTextColor(Color.BLUE);
				NoData.setBackgroundResource(R.drawable.tableborder);

				NoData.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				NoData.setText("No Data Found");
			}
			
		}
			
			/**
			 * Confirmation dialog for a recharge. OK shows a progress dialog, pins the current
			 * orientation and starts a thread that waits three seconds. The thread then builds the
			 * request from the fields' current values and starts BackGroundTask. Cancel closes the
			 * dialog without sending anything.
			 */
			private void showLocationDialogerror() 
		     {	 
		 	    String title = "Confirm";
		 	  
		 	            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		 	            builder.setTitle(title);
		 	            
		 	           
		 	            // The message uses the spinner label rather than codeformnp, so the user
		 	            // confirms the visible operator name.
		 	            builder.setMessage("Number is :\t\t"+numberEditText.getText().toString()+"\n\nAmount is :\t\t"+amountEditText.getText().toString()+"\n\nSelected Network :\t\t"+mnpspin.getSelectedItem().toString()); 
		 	         
		 	            String positiveText = getString(android.R.string.ok);
		 	            builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
		 	                    public void onClick(DialogInterface dialog, int which) {
		 	                    // positive button logic
		 	                        
		 	                        progressDialog = ProgressDialog.show(getActivity(), "",
		 							    "Processing...");
		 	                        
		 	                      //lock the screen 
		 					       if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
		 					       {
		 					        	// Pins the current orientation so the screen cannot rotate
		 					        	// while the request runs; BackGroundTask hands orientation
		 					        	// back to the sensor from its result and failure dialogs.
		 					        	getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		 					       }
		 					       else
		 					       {
		 					        	getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		 					       }
		 						     new Thread() {
		 								public void run() {
		 									try { 
		 										
		 										// The three-second wait happens before the fields
		 										// are read, so edits made during that time are what
		 										// gets sent.
		 										sleep(3000);
		 									
		 										Log.d("postname", ""+namepassset);
		 							
		 										//Do stuff like remote fetching
		 										
		 										ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
		 							            Log.d("splcode", ""+codeformnp);
		 							            // send carries the member id read from LOGIN in
		 							            // onCreateView.
		 							            postParameters.add(new BasicNameValuePair("send", idset));
		 							            postParameters.add(new BasicNameValuePair("number", numberEditText.getText().toString()));
		 				    					postParameters.add(new BasicNameValuePair("amount", amountEditText.getText().toString()));
		 				    					postParameters.add(new BasicNameValuePair("network", codeformnp));
		 				    					// acc_no is included for every operator; it is empty
		 				    					// unless the account row was filled in.
		 				    					postParameters.add(new BasicNameValuePair("acc_no", accountnumber.getText().toString()));
		 				    					postParameters.add(new BasicNameValuePair("username", namepassset));
		 				    					postParameters.add(new BasicNameValuePair("password", passwordset));
		 				    					// Device token and version code come from the
		 				    					// Sessiondata singleton at send time.
		 				    					postParameters.add(new BasicNameValuePair("deviceid", Sessiondata.getInstance().getDevicetoken()));
		 				    					postParameters.add(new BasicNameValuePair("version", Sessiondata.getInstance().getVersioncode()));
		 				    					 // timestamp is the time taken when the recharge
		 				    					 // button was tapped, not when this request is sent.
		 				    					 postParameters.add(new BasicNameValuePair("time", timestamp));
		 							            
		 				    					String URL = "https://www.rechargeportal.example/keyw_and_app_new.php";	
		 										// The task only starts here; its result arrives
		 										// later in onPostExecute, after the progress dialog
		 										// below has already been dismissed.
		 										mTask           = (BackGroundTask) new BackGroundTask(URL,getActivity(),postParameters);
		 										mTask.execute();
		 										
		 										
		 								    }
		 									
		 									catch (Exception e)
		 									{
		 										// Failures while building or starting the request
		 										// are only logged, and the progress dialog is still
		 										// dismissed below.
		 										Log.e("tag", e.getMessage());
		 									}
		 									
		 									// Dismiss the Dialog
		 										progressDialog.dismiss();
		 								}
		 							}.start();
		 	          
		               
		 	                }
		 	            });
		 	           
		 	            // Cancel has no action of its own, so the dialog just closes and the
		 	            // fields keep their values.
		 	            String negativeText = getString(android.R.string.cancel);
		 	            builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
		 	                    public void onClick(DialogInterface dialog, int which) {
		 	                    	
		 	                    }
		 	            });
		 	           
		 	            AlertDialog dialog = builder.create();
		 	            // display dialog
		 	            dialog.show(); 
		 	        
		 	}
		 
			
			/**
			 * Same confirm, wait and send flow as showLocationDialogerror with Submit and No
			 * buttons, but its request has no acc_no, username or password parameters.
			 */
			private void openAlert(View view)
			{
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

				  // set title
				  alertDialogBuilder.setTitle("Confirm");

				  // set dialog message
				  alertDialogBuilder
				          .setMessage("Number is :\t\t"+numberEditText.getText().toString()+"\n\nAmount is :\t\t"+amountEditText.getText().toString()+"\n\nSelected Network :\t\t"+mnpspin.getSelectedItem().toString())
					        .setPositiveButton("Submit",new DialogInterface.OnClickListener() {
						      public void onClick(DialogInterface dialog,int id)
						      {  
						    	  // Same progress dialog and orientation lock as in
						    	  // showLocationDialogerror before the delayed request thread
						    	  // starts.
						    	  progressDialog = ProgressDialog.show(getActivity(), "",
				 				    "Processing...");
				 	                        
				 	             //lock the screen 
				 			       if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
				 			       {
				 			        	getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				 			       }
				 			       else
				 			       {
				 			        	getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				 			       }
				 				     new Thread() {
				 						public void run() {
				 							try 
				 							{ 
				 								// Waits three seconds before reading the fields, as
				 								// in showLocationDialogerror.
				 								sleep(3000);
				 								
				 								//Do stuff like remote fetching
				 								
				 								ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
				 					            Log.d("splcode", ""+codeformnp);
				 					            // Parameters here stop at send, number, amount,
				 					            // network, device id, version and time.
				 					            postParameters.add(new BasicNameValuePair("send", idset));
				 					            postParameters.add(new BasicNameValuePair("number", numberEditText.getText().toString()));
				 		    					postParameters.add(new BasicNameValuePair("amount", amountEditText.getText().toString()));
				 		    					postParameters.add(new BasicNameValuePair("network", codeformnp));
				 		    					postParameters.add(new BasicNameValuePair("deviceid", Sessiondata.getInstance().getDevicetoken())); 
				 					            postParameters.add(new BasicNameValuePair("version", Sessiondata.getInstance().getVersioncode())); 
				 					            postParameters.add(new BasicNameValuePair("time", timestamp));
				 					            
				 		    					String URL = "https://www.rechargeportal.example/keyw_and_app_new.php";	
				 								// Started from the worker thread; the task's
				 								// onPostExecute shows the response dialog or the
				 								// failure dialog.
				 								mTask           = (BackGroundTask)  new BackGroundTask(URL,getActivity(),postParameters);
				 								mTask.execute();
				 										
				 										
				 			                  }
				 									
				 								catch (Exception e)
				 								{
				 									// Logged only; the progress dialog is dismissed
				 									// afterwards either way.
				 									Log.e("tag", e.getMessage());
				 								}
				 									
				 									// Dismiss the Dialog
				 										progressDialog.dismiss();
				 								}
				 							}.start();
						    	  
						    	  
				 							     }
						    });
						    // No cancels the dialog and sends nothing.
						    alertDialogBuilder.setNegativeButton("No",new DialogInterface.OnClickListener() {
							      public void onClick(DialogInterface dialog,int id)
							      {
							        dialog.cancel();
							     }});
					 
			 			
			    // create alert dialog
			  AlertDialog alertDialog = alertDialogBuilder.create();

			  // show it
			  alertDialog.show();
			}
			
			// this method is display response alert.
			private void openAlertdup(View view)
			{
				// Shows the reply fields copied from ParentSession; OK redraws the report from the
				// session, resets the form and updates the balance text.
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

				  // set title
				  alertDialogBuilder.setTitle("PostPaid Recharge");

				  // set dialog message
				  alertDialogBuilder
					        .setMessage("Status :\t\t"+status+"\n\nNumber :\t\t"+number+"\n\nAmount :\t\t"+amount)
					        .setPositiveButton("Ok",new DialogInterface.OnClickListener() {
						      public void onClick(DialogInterface dialog,int id)
						      {  
						    	  try
						    	  {
						    		//session works
						     		parsedObject = Sessiondata.getInstance().getReportdata();
						     		 
						     		// Same rebuild order as onCreateView: clear, header row, then
						     		// data rows or the No Data text.
						     		tl.removeAllViews();
						     		addHeaders();	
						     		addData();
						     		
						     		numberEditText.setText("");
						     		amountEditText.setText("");
						     		// Index 0 is "Select"; the selection listener runs for it and
						     		// leaves codeformnp unchanged.
						     		mnpspin.setSelection(0);
						     		accountnumber.setText("");
						    		// Hides the account row directly, because selecting "Select"
						    		// does not hide it.
						    		accnumber.setVisibility(View.GONE);
						    		
						    		//update then balance else where 
						    		
						    		  //login separete shared preferences
							    	prefsloginsepearte = getActivity().getSharedPreferences("LOGIN", 0);
									 // Reads the balance again from the LOGIN file instead of
									 // reusing balanceset from onCreateView, so any value saved
									 // since then is shown.
									 balanceset = prefsloginsepearte.getString("balance", null);
									 // Writes the balance into the static PaymentNavigation.tt1;
									 // an exception here is caught and printed like the rest of
									 // the OK handler.
									 PaymentNavigation.tt1.setText(balanceset);

						    	  }
						    	  catch(Exception e)
						    	  {
						    		  e.printStackTrace();
						    	  }
						    	  
				 							     }
						    });
					 
			 			
			    // create alert dialog
			  AlertDialog alertDialog = alertDialogBuilder.create();

			  // show it
			  alertDialog.show();
			}
			
			   //reloads the recharge report from the server
		      	    public class scrollingnotification extends AsyncTask<String, String, String>
		      	    {
		      	 
		      	        /**
		      	         * Before starting background thread Show Progress Dialog
		      	         * */
		      	        @Override
		      	        protected void onPreExecute()
		      	        {
		      	        	 super.onPreExecute();
		      	            // Not cancelable, so it stays on screen until onPostExecute dismisses
		      	            // it.
		      	            pDialog = new ProgressDialog(getActivity());
		      	            pDialog.setMessage("Please wait While Processing ...");
		      	            pDialog.setIndeterminate(false);
		      	            pDialog.setCancelable(false);
		      	            pDialog.show();
		      	        }
		      	 
		      	        /**
		      	         * Runs off the main thread. It posts the report request, clears the
		      	         * session report, then parses the Header array and every entry of the
		      	         * Recharge Report array into jsonObject. A null reply returns early and
		      	         * adds no rows.
		      	         */
		      	        protected String doInBackground(String... args)
		      	        {
		      	         	// Building Parameters	
		      	    		List <NameValuePair> params = new ArrayList <NameValuePair>();
		      	    		
		      	    		// memid and type come from the LOGIN values; page and report are fixed
		      	    		// strings.
		      	    		params.add(new BasicNameValuePair("memid", idset));//memberid
                            params.add(new BasicNameValuePair("type", typeset));
                            // timestamp is null here if no recharge has been tapped since the view
                            // was created.
                            params.add(new BasicNameValuePair("time", timestamp));
                            params.add(new BasicNameValuePair("page", "Recharge"));
                            params.add(new BasicNameValuePair("report", "Yes"));
                            params.add(new BasicNameValuePair("version", Sessiondata.getInstance().getVersioncode()));
    			    	
		      	    		//getting JSON string from URL
		      	           jsoner = updatedata.makeHttpRequest(url_header, "POST", params);
		      	             
		      	           
		      	                Sessiondata sessionparent = Sessiondata.getInstance();
		      	            	// The session report is cleared before parsing; onPostExecute
		      	            	// stores jsonObject back in all cases, including the early null
		      	            	// return.
		      	            	sessionparent.setReportdata(null);
		      	            	if (jsoner == null) {
		      	            		return null;
		      	            	}
		      	         	
		      	           try
		      	           {
		 	    		   // A missing Header key, or a Header array with fewer than two items,
		 	    		   // throws a JSONException from getJSONObject; it is caught and printed,
		 	    		   // and parsing moves on to the report array.
		 	    		   Amount = jsoner.getJSONArray("Header");
		      	                	   
		             for (int i = 0; i<Amount.length(); i++)
		      	   			{		
		              	 JSONObject obj = Amount.getJSONObject(i);
		              	 Log.d("objvalue", ""+obj);
		             
		              	 JSONObject c = Amount.getJSONObject(0);
	    					
		              	 JSONObject d = Amount.getJSONObject(1); 
		              	 
		              	
						   }
		      	       }
		      	           catch(JSONException e)
		      	 		  {
		      	 			 e.printStackTrace();
		      	 		  }
		      			 
		      	  	 // If "Recharge Report" is missing, Amount is set to an empty array so no
		      	  	 // report rows are parsed.
		      	  	 try
		      			  {
			    		   // A failure here resets Amount, so a missing key cannot leave the
			    		   // Header array to be parsed as report rows.
			    		   Amount = jsoner.getJSONArray("Recharge Report");
		      			  }
		      	  	          catch (JSONException e)
		      			  {
		      				e.printStackTrace();
		      				Amount = new JSONArray();
		      			  }
		      			  
		      	  	       // looping through all report rows
		      			  for (int j = 0; j <Amount.length(); j++)
		      			  {	
		      						try {
		        	           JSONObject jsonChildNode;

	        	               jsonChildNode = Amount.getJSONObject(j);

	        	               // getString turns non-string JSON values into text, so a numeric
	        	               // Amount such as 50 becomes "50".
	        	               String rcnumber = jsonChildNode.getString("Number");
	        	               String rcamount = jsonChildNode.getString("Amount");
	        	               String rnetowrk = jsonChildNode.getString("Network");
	        	               String rcstatus = jsonChildNode.getString("Status");
	        	               String accountno = jsonChildNode.getString("Opid");


	        	               // Constructor arguments go in the order number, amount, status,
	        	               // network, operator id.
	        	               newItemObject = new instanceReport(rcnumber, rcamount, rcstatus, rnetowrk, accountno);
	        	               Log.d("response admin",""+newItemObject);
	        	               // Appended to jsonObject, the list created in onCreateView, which
	        	               // onPostExecute hands to Sessiondata.
	        	               jsonObject.add(newItemObject);
		      					
		      						} catch (JSONException e) {
										e.printStackTrace();
									}
		      	               
		      	       
		      		    }
		      		        // The result string is unused; onPostExecute works from jsonObject.
		      		        return null;
		      			  
		      	 
		      	        }
		      	 
		      	        /**
		      	         * After completing background task Dismiss the progress dialog
		      	         * **/
		      	        protected void onPostExecute(String file_url)
		      	        {
		      	            // dismiss the dialog after getting all products
		      	        	pDialog.dismiss();
		      	                // Runs on the main thread, so it stores the parsed rows in the
		      	                // session and redraws the table from there.
		      	                Sessiondata session = Sessiondata.getInstance();
		      	            	session.setReportdata(jsonObject);
		      	         	
		      	         	// Reads the list back from the session, so parsedObject and the
		      	         	// session refer to what getReportdata returns.
		      	         	parsedObject = Sessiondata.getInstance().getReportdata();
			     		 	 
			     		   
			     		 	 // Same clear, header, data order as the other redraws.
			     		 	 tl.removeAllViews();
			     		 	 addHeaders();
			     		 	 addData();
		      	          
		      	       
		      	        }
		      	 
		      	    }	

				


			/**
			 * Posts the recharge parameters to a URL through ParentsWebService on a worker thread
			 * and receives a status string. onPostExecute then opens a Retry dialog for FAILURE or
			 * the response dialog for SUCCESS.
			 */
			public class BackGroundTask extends AsyncTask<String, Context, String> 
			{
				String URL = null;
				private Context mContext;
				/**
				 * Initial empty list is replaced by the constructor argument, so the caller's list
				 * is the one posted and reused on Retry.
				 */
				List <NameValuePair> postparams = new ArrayList <NameValuePair>();
				
				public BackGroundTask(String URL, Context aContext,List <NameValuePair> params)
				{ 
				    
					this.URL          = URL;
					this.mContext     = aContext;
					// Keeps the caller's list object, so a Retry posts exactly the parameters of
					// the first attempt.
					this.postparams   = params;
				}

				@Override
				protected void onPreExecute() 
				{
					super.onPreExecute();
			
					if(URL.trim().equals("https://www.rechargeportal.example/keyw_and_app_new.php"))
					{
		            }
				}

				@Override
				protected String doInBackground(String... params)
				{
					String aStatus;
					// A task cancelled before this point reports FAILURE1 and skips the web call;
					// onPostExecute does nothing for FAILURE1.
					if(isCancelled())
					{
						aStatus="FAILURE1";
					}
					else
					{
						ParentsWebService aWebService = new ParentsWebService(URL,postparams,mContext);
						// getOfferDetails performs the post and returns the status string that
						// onPostExecute compares.
						aStatus = aWebService.getOfferDetails();
					}

					return aStatus;
				}

				@Override
				protected void onPostExecute(String result)
				{
					super.onPostExecute(result);
				 
					System.out.println("result"+result);
					 // The result is trimmed before each comparison, so a reply like "SUCCESS\n"
					 // still matches.
					 if(result.trim().equals("FAILURE1"))
					 {
						 
					 }
					 
					 
					else if (result.trim().equals("FAILURE"))
					{
						  // Failure dialog built with the task's context; Retry starts a fresh
						  // task and Cancel only closes it, and both give orientation back to the
						  // sensor.
						  final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
			                alertDialog.setTitle("Failed!");
			                alertDialog.setMessage("Error occured" );

			                alertDialog.setButton2("Retry", new DialogInterface.OnClickListener() {
			                    public void onClick(DialogInterface dialog, int which) {
			                    	// A new instance is created because an AsyncTask object can be
			                    	// executed only once.
			                    	new BackGroundTask(URL,mContext,postparams).execute();
			                    	alertDialog.dismiss();
			                    	// Releases the orientation pinned by the confirmation dialog.
			                    	getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			                    }
			                });

			                alertDialog.setButton("Cancel", new DialogInterface.OnClickListener() {
			                    public void onClick(DialogInterface dialog, int which) {
			                    	alertDialog.dismiss();
			                    	getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			                    }
			                });

			                 alertDialog.show();
						
					}
					else if (result.trim().equals("SUCCESS"))
					{
						
						// Only the recharge URL copies the reply from ParentSession into status,
						// number and amount, opens the response dialog and hands orientation back
						// to the sensor. A SUCCESS from any other URL does nothing here.
						if(URL.trim().equals("https://www.rechargeportal.example/keyw_and_app_new.php"))
						{
							
							// Logs the reply status before it is copied into the fields below.
							String value = ParentSession.responsestatus;
							Log.e("values", "--->" + value);
					
							// Copies the reply from ParentSession's static fields into the fields
							// openAlertdup displays.
							status = ParentSession.responsestatus;	
							number= ParentSession.responsenumber;
							amount= ParentSession.responseamt;
							
							try
							{
								// getView() is passed to openAlertdup, which does not use it; the
								// orientation is released only after the dialog opens without an
								// exception.
								openAlertdup(getView());
								getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
							}
							catch (Exception e)
							{
								
								e.printStackTrace();
							}
					 
						}
					}
				}
			}
			
			
			
	}
