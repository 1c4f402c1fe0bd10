/*
 * Loads one day's sales report from the server and shows it as a table of rows with serial number,
 * retailer id, name, stock and amount, plus stock and amount totals. onCreate reads the login id
 * and the saved date range and retailer filter from shared preferences, then starts
 * scrollingnotification. That task posts them to the report endpoint, parses the "Day Report"
 * array into parsedObject and the "Grand Total" array into rcnumber and rcamount, and then calls
 * addHeaders and addData. The four column-header text views each sort parsedObject in place,
 * flipping between two orders on each click, and then redraw the whole table. BackGroundTask,
 * onClick and statususercomplaintlist are other ways to fetch or re-sort, built on the same
 * table-drawing methods.
 */
package com.sydalor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DaySalesReport extends Activity implements View.OnClickListener{
	List<ReportListObject> jsonObject;
	/**
	 * Endpoint that scrollingnotification posts the report query to.
	 */
	private static String url_header = "https://www.salesportal.example/android/andr_day_sales.php" ;
	private static String url_balance = "https://www.salesportal.example/android/andr_day_sales.php" ;
	
	BackGroundTask mTask =null;
	TextView Complaintno,Details,status,slno,RetailerIDfor; 
    ListView daysalesreportlistview;
	ArrayList<String> sino;
	ArrayList<String> retailerid;
	ArrayList<String> name;
    ArrayList<String> Amount;
    ArrayList<String> stock;
    ArrayList<String> gradntotal;
    List<FilterResponse> filterResponse;
    
	/**
	 * Toggle for the name header: 0 means the next click sorts ascending, 1 means the next click
	 * sorts descending.
	 */
	int click=0;
	ProgressDialog pDialog;
	String fromdate,todate,edittext,timeStamp;
	String idset,typeset;
	TextView Amountfor,gradntotalview, Comp_attending_date, Comp_closing_date, Complaintdate, amountsort, retailersort, namesort, Namefor, grandtotal,grandmem, NoData,customername,stockfor,totalamountnew,totalstocknew,stocksort,stockvalue,tvgone;
    /**
     * Direction flag for the btn_sort toggle in onClick. BackGroundTask resets it to false after
     * it loads data in descending serial order.
     */
    boolean selectedArrow ;
    TableLayout tl;
    TableRow tr;
    Button sortingButton;
    LinearLayout layoutfortotal;
    SharedPreferences prefsloginsepearte;
    JSONParser updatedata = new JSONParser();
    
    /**
     * The list that addData draws. The parsers replace it, and the header listeners sort it in
     * place, so the row order on screen always follows this list's current order.
     */
    List<DaySalesObject> parsedObject;
	ArrayList<DaySalesObject>  parsedObjectinstancereport;
    /**
     * Case-insensitive name order, so "apple" comes before "Banana" although plain compareTo would
     * put the capital letter first.
     */
    public static Comparator<DaySalesObject> StringcasenameAscComparator = new Comparator<DaySalesObject>() {
        public int compare(DaySalesObject app1, DaySalesObject app2) {
            String stringName1 = app1.getName();
            String stringName2 = app2.getName();
            //ascending order
            return stringName1.compareToIgnoreCase(stringName2);
            }
    };
    
    public static Comparator<DaySalesObject> StringcasenameDseComparator = new Comparator<DaySalesObject>() {
        public int compare(DaySalesObject app1, DaySalesObject app2) {
            String stringName1 = app1.getName();
            String stringName2 = app2.getName();
            //descending order
            return stringName2.compareToIgnoreCase(stringName1);
            }
    };
    
    
    
    /**
     * Orders rows by retailer id as a number, largest first. Each id must parse as a decimal
     * integer, or Integer.valueOf throws NumberFormatException. With ids "9" and "10", 10 comes
     * before 9.
     */
    public class DateComparatorfordaysalesforretailerdesc implements Comparator<DaySalesObject> {
        @Override
        public int compare(final DaySalesObject lhs, final DaySalesObject rhs) {
        	Integer distance = Integer.valueOf(lhs.getRetailerMemberid());
        	Integer distance1 = Integer.valueOf(rhs.getRetailerMemberid());
        	return (distance1.compareTo(distance) < 0 ? -1 : (distance1.compareTo(distance) > 0 ? +1 : 0));
        }
    }
    
    /**
     * Same numeric retailer-id order, smallest first. With ids "9" and "10", 9 comes before 10.
     */
    public class DateComparatorfordaysalesforretailer implements Comparator<DaySalesObject> {
        @Override
        public int compare(final DaySalesObject lhs, final DaySalesObject rhs) {
        	Integer distance = Integer.valueOf(lhs.getRetailerMemberid());
        	Integer distance1 = Integer.valueOf(rhs.getRetailerMemberid());
        	return (distance.compareTo(distance1) < 0 ? -1 : (distance.compareTo(distance1) > 0 ? +1 : 0));
        }
    }

    
    /**
     * Orders retailer ids as text, not numbers. "10" comes before "9" because the character '1'
     * sorts below '9'.
     */
    public static Comparator<DaySalesObject> StringcaseretaileridAscComparator = new Comparator<DaySalesObject>() {
        public int compare(DaySalesObject app1, DaySalesObject app2) {
            String stringName1 = app1.getRetailerMemberid();
            String stringName2 = app2.getRetailerMemberid();
            //ascending order
            return stringName1.compareToIgnoreCase(stringName2);
            }
    };
    
    public static Comparator<DaySalesObject> StringcaseretailerDseComparator = new Comparator<DaySalesObject>() {
        public int compare(DaySalesObject app1, DaySalesObject app2) {
            String stringName1 = app1.getRetailerMemberid();
            String stringName2 = app2.getRetailerMemberid();
            //descending order
            return stringName2.compareToIgnoreCase(stringName1);
            }
    };

    
	@Override
	protected void onCreate (Bundle savedInstanceState){
	super.onCreate(savedInstanceState);
	setContentView(R.layout.daysalesreportlist);
	// Login values saved elsewhere under "LOGIN". Any missing key comes back as null, and idset
	// later becomes the memid request parameter.
	prefsloginsepearte = getSharedPreferences("LOGIN", 0);
	nameset = prefsloginsepearte.getString("name", null);
	balanceset = prefsloginsepearte.getString("balance", null);
	mobileset = prefsloginsepearte.getString("mobile", null);
	idset = prefsloginsepearte.getString("id", null);
	typeset = prefsloginsepearte.getString("type", null);
	SharedPreferences prefs = getSharedPreferences("DAYREPORT", 0);  	
		// Taken once, when the activity is created, so every request from this instance carries
		// the same time value in the device's default locale.
		timeStamp = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().getTime());
	   // Report filters saved under "DAYREPORT": date range and retailer member id. Each is null
	   // when absent and is sent as the from_date, to_date and rmemid parameters.
	   fromdate=  prefs.getString("FROMDATE", null);
	   todate=  prefs.getString("TODATE", null);
	   edittext=  prefs.getString("EDIT", null);
    
	namesort = (TextView)findViewById(R.id.namesort);
	stocksort = (TextView)findViewById(R.id.stocksort);
	disptotal = (LinearLayout)findViewById(R.id.disptotal);
	totalamountnew = (TextView)findViewById(R.id.totalamount);
	totalstocknew = (TextView)findViewById(R.id.totalstock);
	 grandtotal= (TextView) findViewById(R.id.grandtotal);
	 stockvalue= (TextView) findViewById(R.id.stocktotal);
	 parsedObjectinstancereport = new ArrayList<DaySalesObject>(); 
	 amountsort = (TextView)findViewById(R.id.amountsort);
	 retailersort = (TextView)findViewById(R.id.retailersort);
	 parsedObject = new ArrayList<DaySalesObject>();   
	 
	 // Stock header toggle. With stockretailer at 0 it sorts by stock, largest first, and sets the
	 // flag to 1. The next click sorts smallest first and sets it back to 0.
	 stocksort.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 if (stockretailer == 0){
					 	// removeAllViews clears the header row too, so addHeaders must run again
					 	// before addData re-adds the rows.
					 	tl.removeAllViews();
					 	 if (parsedObject != null) {
			                    Collections.sort(parsedObject, new DateComparator1salesforstock());
			                    addHeaders();
			  	                addData();
			  	                stockretailer=1;
			                }
						}
						else {
							tl.removeAllViews();
							   
							 	 if (parsedObject != null) {
					                    Collections.sort(parsedObject, new DateComparatorfordaysalesforstock());
					                    addHeaders();
					  	                addData();
				                    stockretailer=0;
					                }
							}
				
			}
		});
	 
	 // Amount header toggle. The first click (amountretailer 0) sorts by amount, largest first,
	 // and the second click sorts smallest first.
	 amountsort.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (amountretailer == 0){
			 	tl.removeAllViews();
                Collections.sort(parsedObject, new DateComparator1());
                addHeaders();
                addData();
                amountretailer = 1;
			}
			else if (amountretailer == 1) {
				tl.removeAllViews();
				   
				    Collections.sort(parsedObject, new DateComparatorfordaysales());
	                addHeaders();
                    addData();
                    amountretailer = 0;
			}
			
		}
	});
	 
	 // Retailer header toggle. The first click sorts by numeric retailer id, largest first, and
	 // the next sorts smallest first. Each id must parse as an integer.
	 retailersort.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (clickretailer == 0){
			 	tl.removeAllViews();
                Collections.sort(parsedObject, new DateComparatorfordaysalesforretailerdesc());
                addHeaders();
                addData();
                clickretailer = 1;
			}
			else if (clickretailer == 1) {
				tl.removeAllViews();
				   
				    Collections.sort(parsedObject, new DateComparatorfordaysalesforretailer());
	                addHeaders();
                    addData();
                    clickretailer = 0;
			}
			
		}
	});
	 
	 
	 // Name header toggle. The first click sorts names A to Z ignoring case, and the next sorts Z
	 // to A.
	 namesort.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 if (click == 0){
					 	tl.removeAllViews();
	                    Collections.sort(parsedObject, StringcasenameAscComparator);
	                    addHeaders();
	                    addData();
	                    click = 1;
					}
					else if (click == 1) {
						tl.removeAllViews();
						Collections.sort(parsedObject, StringcasenameDseComparator);
					    addHeaders();
	                    addData();
	                    click = 0;
					}
				
			}
		});
	// tl is assigned after the listeners are registered. This works because listeners only run on
	// a click, after onCreate has returned.
	tl = (TableLayout) findViewById(R.id.daysalestable);
	sessionid=idset;
	sino = new ArrayList<String> ();
	retailerid = new ArrayList<String> ();
	name = new ArrayList<String> ();
	Amount = new ArrayList<String> ();
	stock = new ArrayList<String> ();
	gradntotal = new ArrayList<String> ();
	filterResponse = new ArrayList<FilterResponse>();
	// Starts the report download. parsedObject stays the empty list created above until the task
	// replaces it.
	new scrollingnotification().execute();
	}
	String balanceset,nameset,mobileset;
	String sessionid;

	@Override
	protected void onDestroy() {
		// A rotation while loading destroys this window; its dialog goes with it, so the old
		// task's later dismiss finds nothing to remove.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
	 /**
	  * Fetches the report off the main thread and then draws the table. Parsing runs in
	  * doInBackground, and drawing in onPostExecute, on the main thread.
	  */
	 public class scrollingnotification extends AsyncTask<String,String,String>{

			/**
			 * Before starting background thread Show Progress Dialog
			 * */

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// The dialog cannot be cancelled, which keeps the header listeners from sorting
				// parsedObject while the background thread may still be replacing it.
				pDialog = new ProgressDialog(DaySalesReport.this);
				pDialog.setMessage("Processing");
				pDialog.setIndeterminate(false);
				pDialog.setCancelable(false);
				pDialog.show();
			}

			@Override
			protected String doInBackground(String... args) {
				// Building Parameters
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("memid", idset));
				params.add(new BasicNameValuePair("from_date", fromdate));
				params.add(new BasicNameValuePair("to_date", todate));
				params.add(new BasicNameValuePair("time",timeStamp));
				params.add(new BasicNameValuePair("rmemid", edittext));

				// getting JSON string from URL
				JSONObject jsoner = updatedata.makeHttpRequest(url_header,"POST", params);
				try {
					// getJSONArray throws when "Day Report" is absent, and a null reply throws as
					// well. The catch below then skips both parsers, leaving parsedObject as the
					// empty list and the totals unset.
					Amountval = jsoner.getJSONArray("Day Report");
					if (jsoner != null){
						// Replaces parsedObject with the parsed rows. The second parser sets
						// rcnumber and rcamount and posts them to the totals views.
						parsedObject = returnParsedJsonObject(jsoner.toString());
						returnParsedJsonObjectfordashboard(jsoner.toString());
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(String file_url){
				// Runs on the main thread after doInBackground, so the rcamount, rcnumber and
				// parsedObject values written there are visible here.
				pDialog.dismiss();
				
				grandtotal.setText("Total Amount:"+rcamount);
				stockvalue.setText("Total Stock:"+rcnumber);
			    // Both parsers return a list rather than null, so this branch runs after every
			    // load, and an empty result shows the "No Data Found" text through addData.
			    if (parsedObject != null){
			    	addHeaders();
			    	addData();	
			    }
			}

		}
	  LinearLayout disptotal ;
		 String  total;
			    JSONObject jsoner;
			    JSONArray Amountval = null;
			    
			    String jsobject;
			    String rcnumber,rcamount;
			    ProgressDialog progressDialog;
	@SuppressLint("NewApi")
	public void addHeaders() {
	        tr = new TableRow(getApplicationContext());
	        tr.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	        tr.setBackgroundResource(R.drawable.tableborder);
	         TextView slNo = new TextView(getApplicationContext());
	        slNo.setText("S.NO");

	        slNo.setTextColor(Color.RED);
	        slNo.setTextSize(14);
	        slNo.setGravity(Gravity.CENTER);
	        slNo.setBackgroundResource(R.drawable.tableborder);
	        slNo.setTypeface(Typeface.DEFAULT,Typeface.BOLD);
	        slNo.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	        slNo.setPadding(15, 7, 15, 5);
	        tr.addView(slNo);
	        TextView compNo = new TextView(getApplicationContext());
	        compNo.setText("RMEMID");

	        compNo.setTextColor(Color.RED);
	        compNo.setTextSize(14);
	        compNo.setGravity(Gravity.CENTER);
	        compNo.setBackgroundResource(R.drawable.tableborder);
	        compNo.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	        compNo.setPadding(15, 7, 15, 5);
	        compNo.setTypeface(Typeface.DEFAULT,Typeface.BOLD);
	        tr.addView(compNo);
	         TextView customerName = new TextView(getApplicationContext());
	        customerName.setText("NAME");

	        customerName.setTextColor(Color.RED);
	        customerName.setTextSize(14);
	        customerName.setBackgroundResource(R.drawable.tableborder);
	        customerName.setTypeface(Typeface.DEFAULT,Typeface.BOLD);
	        customerName.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	        customerName.setPadding(15, 7, 15, 5);

	        tr.addView(customerName);

	         TextView CompAttendDate = new TextView(getApplicationContext());

	        CompAttendDate.setText("STOCK");

	        CompAttendDate.setTextColor(Color.RED);

	        CompAttendDate.setTextSize(14);

	        CompAttendDate.setGravity(Gravity.RIGHT);

	        CompAttendDate.setBackgroundResource(R.drawable.tableborder);

	        CompAttendDate.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

	        CompAttendDate.setPadding(15, 7, 15, 5);
	        CompAttendDate.setTypeface(Typeface.DEFAULT,Typeface.BOLD);

	        tr.addView(CompAttendDate);

	         TextView Compdate = new TextView(getApplicationContext());

	        Compdate.setText("AMOUNT");
	        Compdate.setGravity(Gravity.RIGHT);
	        Compdate.setTextColor(Color.RED);

	        Compdate.setTextSize(14);

	        Compdate.setBackgroundResource(R.drawable.tableborder);

	        Compdate.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

	        Compdate.setPadding(15, 7, 15, 5);
	        Compdate.setTypeface(Typeface.DEFAULT,Typeface.BOLD);

	        tr.addView(Compdate);

	        // An empty bordered sixth cell closes the header row. Data rows have only five cells.
	        LinearLayout dlinearLayout = new LinearLayout(getApplicationContext());
	        dlinearLayout.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	       
	        dlinearLayout.setBackgroundResource(R.drawable.tableborder);
	        tr.addView(dlinearLayout);

	        // Adds the header as the next row of the table. On a cleared table it becomes the
	        // first row.
	        tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	    }
	
	/**
	 * Generic loader that calls ParentsWebService with the given URL and parameters and reacts to
	 * the status string it returns. On success it reads the result lists from ParentSession.
	 */
	public class BackGroundTask extends AsyncTask<String,Context, String>{

		List<NameValuePair> postparams = new ArrayList<NameValuePair>();

        String URL=null;

		private Context mContext;

        public BackGroundTask(String Url,Context context,List<NameValuePair> params) {
            URL=Url;
            mContext = context;
            postparams = params;
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();


           if (URL.trim().equals("https://salesportal.example/android/andr_day_sales.php")){
        	   
            } 
            
           
            
        }

        @Override
        protected String doInBackground(String... params) {
            String aStatus;
            // "FAILURE1" marks a cancelled task, and onPostExecute ignores it.
            if (isCancelled()) {

                aStatus = "FAILURE1";

            } else {


            	// Runs the web call with the stored parameters. getOfferDetails supplies the
            	// status string that onPostExecute tests.
            	ParentsWebService aWebService = new ParentsWebService(URL,postparams,null);
                aStatus = aWebService.getOfferDetails();
                
            }


            return aStatus;
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            System.out.println("result"+result);
            
            // Three outcomes: "FAILURE1" does nothing, "FAILURE" offers Retry or Cancel, and
            // "SUCCESS" for the day-sales URL rebuilds the table data. Any other string falls
            // through with no action.
            if (!result.trim().equals("FAILURE1"))
            {
                if (result.trim().equals("FAILURE")) {



                    final AlertDialog alertDialog = new AlertDialog.Builder(DaySalesReport.this).create();
                    alertDialog.setTitle("Failed!");
                    alertDialog.setMessage("Error occured");
                    alertDialog.setButton2("Retry", new DialogInterface.OnClickListener()  {
    					
    					public void onClick(DialogInterface dialog, int which) {
    						
    						// Retry starts a fresh task with the same URL, context and parameters,
    						// because an AsyncTask instance cannot be executed twice.
    						new BackGroundTask(URL, mContext,postparams).execute();
    						alertDialog.dismiss();
    						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    						

    					}
    				});

                    alertDialog.setButton("Cancel", new DialogInterface.OnClickListener() {
    					
    					public void onClick(DialogInterface dialog, int which) {
    						
    						alertDialog.dismiss();
    						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    						
    					}
    				});
                    alertDialog.show();
                     
                   } 
                   
               
                else if (result.trim().equals("SUCCESS") && URL.trim().equals("https://salesportal.example/android/andr_day_sales.php")) {
                    // Reads the parallel result lists from ParentSession. Entry i of each list
                    // belongs to the same record.
                    tl = (TableLayout) findViewById(R.id.daysalestable);
                	addHeaders();
                	sino =  ParentSession.sno;
    				retailerid = ParentSession.retailerid;
    				name = ParentSession.namefor;
    				Amount = ParentSession.recamount;
    				stock = ParentSession.stock;
    				
    				

    				// The loop runs to Amount.size(), so sino, name, retailerid and stock must
    				// each hold at least as many entries, or get(i) throws
    				// IndexOutOfBoundsException.
    				for (int i = 0; i < Amount.size(); i++) {
    					FilterResponse f = new FilterResponse();

    					f.sino = sino.get(i);
    					f.name = name.get(i);
    					f.retailerid = retailerid.get(i);
    					f.amount = Amount.get(i);
    					f.req_amount=stock.get(i);

    					filterResponse.add(f);

    				}
    				selectedArrow = false;
    				// Puts filterResponse in serial-number order and leaves selectedArrow false,
    				// so the next btn_sort click sorts by amount.
    				sortBalanceinDec();
    				addData();
    				
    				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }
        }
}
    /**
     * Handles btn_sort by flipping between an amount sort and a serial-number sort of
     * filterResponse, then redrawing the header and rows.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sort:
                if (!selectedArrow) {
                    selectedArrow = true;
                    tl.removeAllViews();
                    // Amounts are compared as strings, so "100" sorts before "20" because '1' is
                    // below '2'.
                    Collections.sort(filterResponse, new Comparator<FilterResponse>() {
                        @Override
                        public int compare(FilterResponse lhs, FilterResponse rhs) {
                            return lhs.amount.compareTo(rhs.amount);
                        }
                    });
                    addHeaders();
                    addData();
                } else {
                    selectedArrow = false;
                    tl.removeAllViews();
                    sortBalanceinDec();
                    addHeaders();
                    addData();
                }
                break;
        }
    }
	
	String memid;
	/**
	 * Volley-based fetch of the same report. It posts through AppController's request queue, and
	 * the listener runs on the main thread.
	 */
	private void statususercomplaintlist(String user, String fromdate, String todate,String time,String retailerid){
	       pDialog = new ProgressDialog(DaySalesReport.this);
	       pDialog.setMessage("Loading...");
	       pDialog.setIndeterminate(false);
	       // Unlike the AsyncTask dialog, this one can be cancelled with the back key.
	       pDialog.setCancelable(true);
	       pDialog.show();
		// The request posts a fixed member id and empty from and to dates. Only time and
		// retailerid come from the arguments.
		String mem_id = "10147";
     final String from_date = ""; 
		
     final String to_date = "";
		final String mobile = retailerid;
		Map<String,String> params = new HashMap<String,String>();
	      params.put("memid",mem_id);
	      params.put("from_date",from_date);
	      params.put("to_date",to_date);
	      params.put("time",time);
	      params.put("rmemid",mobile);
	      
	      // The endpoint is the base_url string resource plus the script name.
	      CustomJsonObjRequest obj = new CustomJsonObjRequest(Method.POST , getResources().getString(R.string.base_url) +"andr_day_sales.php",
	              params, new Response.Listener<JSONObject>() {

	  @Override
	  public void onResponse(JSONObject json) {
		  Log.d("dayslesreponse", ""+json.toString());
		 parsedObject = returnParsedJsonObject(json.toString());
		 parsedObject = returnParsedJsonObjectfordashboard(json.toString());
		 addHeaders();
	     addData();
	     grandtotal.setText(total);
	     
	    pDialog.dismiss();
	  
	  }

	                }, new Response.ErrorListener() {

	  @Override
	  public void onErrorResponse(VolleyError arg0) {
	  
	   // The error path only logs the message through VolleyLog.
	   VolleyLog.d("volley", "Error: " + arg0.getMessage());
	 

	          }
	      }) {

	      };	      
	      AppController.getInstance().addToRequestQueue(obj);
	      
	      
	   }
		/**
		 * Turns the "Day Report" array into DaySalesObject rows, one per array element that
		 * parses.
		 */
		private List<DaySalesObject> returnParsedJsonObject(String result) {

			List<DaySalesObject> jsonObject = new ArrayList<DaySalesObject>();
			JSONObject resultObject = null;
			JSONArray jsonArray = null;
	try {
	resultObject = new JSONObject(result);
	System.out.println("AdminList testing " + resultObject.toString());

	// optJSONArray returns null when the key is missing or not an array, and the method then
	// returns an empty list.
	jsonArray = resultObject.optJSONArray("Day Report");
	} 
	catch (JSONException e) {
	e.printStackTrace();
	}
	if (jsonArray != null) {
	int i;
		for (i = 0; i < jsonArray.length(); i++) {
	try {
	// Each element has its own try block, so an element missing a field or holding a non-numeric
	// Stock or Amount is skipped and the rest are kept.
	JSONObject jsonChildNode = jsonArray.getJSONObject(i);
	 String retailermemid = jsonChildNode.getString("RetailerMemID");
	 String name = jsonChildNode.getString("Name");
	// getInt also accepts numeric strings, so "12" and 12 both give 12, while "12a" throws and
	// drops the element.
	Integer stock = jsonChildNode.getInt("Stock");
	Integer amount = jsonChildNode.getInt("Amount");

	DaySalesObject newItemObject = new DaySalesObject(name,amount, retailermemid,"", stock,"","");

	Log.d("response admin", ""+newItemObject);

	jsonObject.add(newItemObject);
	} catch (JSONException e) {

	e.printStackTrace();
	}
	
	}
	}
	return jsonObject;
	}

	  /**
	   * Reads the "Grand Total" array into rcnumber and rcamount and posts them to the totals
	   * views. The returned list only collects newItemObject, which stays null, once per entry.
	   */
	  private ArrayList<DaySalesObject> returnParsedJsonObjectfordashboard(String result) {

			ArrayList<DaySalesObject>jsonObject = new ArrayList<DaySalesObject>();
			JSONObject resultObject = null;
			JSONArray jsonArray = null;
			DaySalesObject newItemObject =null;
	try {
	resultObject = new JSONObject(result);
	System.out.println("AdminList testing " + resultObject.toString());

	jsonArray = resultObject.optJSONArray("Grand Total");
	} 
	catch (JSONException e) {
	e.printStackTrace();
	}
	if (jsonArray != null) {
	int i;
	
	for (i = 0; i < jsonArray.length(); i++) {
		
	try {
	JSONObject jsonChildNode = jsonArray.getJSONObject(i);
	// With several entries, each one overwrites both fields, so the last entry's totals are the
	// ones that remain.
	rcnumber = jsonChildNode.getString("TotalStock");
	Log.d("totalstcopk", ""+rcnumber);
	 rcamount = jsonChildNode.getString("TotalAmount");
	  // The totals text views are updated on the main thread, as the caller runs on a worker.
	  runOnUiThread(new Runnable() {
		  public void run() {
			  totalamountnew.setText("Total Amount:"+rcamount);
			  totalstocknew.setText("Total Stock:"+rcnumber);
		  }
	  });

	Log.d("response admin", ""+newItemObject);

	// Adds the null newItemObject, so a two-entry array yields a list of two nulls.
	jsonObject.add(newItemObject);
	 
	} 
	catch (JSONException e) {
	e.printStackTrace();
	}
	
	}
	}
	return jsonObject;
	}
@SuppressLint("NewApi")
public void addData() {
	// An empty list shows the "No Data Found" view, and the loop below then adds no rows.
	if (parsedObject.size() == 0) {
		NoData = (TextView)findViewById(R.id.RequestnodataCoutput);
	     NoData.setTextColor(Color.BLUE);
	     NoData.setVisibility(View.VISIBLE);
	     NoData.setBackgroundResource(R.drawable.tableborder);
	     NoData.setTypeface(Typeface.DEFAULT,Typeface.BOLD);
	     NoData.setText("No Data Found");
		}
		for (int i = 0; i < parsedObject.size(); i++) {
			tr = new TableRow(getApplicationContext());
			 tr.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		     tr.setBackgroundResource(R.drawable.tableborder);
		    
		    	 		     
		        // The serial number is the row position plus one, so after a sort it numbers the
		        // rows 1, 2, 3 down the screen and does not stay with a record.
		        int autoincre = i+1;
		       slno = new TextView(this);
		       slno.setText(Integer.toString(autoincre));

		        slno.setTextColor(Color.BLACK);
		        slno.setTextSize(12);

		        slno.setGravity(Gravity.CENTER);

		        slno.setBackgroundResource(R.drawable.tableborder);

		        slno.setTypeface(Typeface.DEFAULT,Typeface.BOLD);
		        slno.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		        slno.setPadding(15, 5, 15, 5);
		        tr.addView(slno);
		        
		        
		        RetailerIDfor = new TextView(this);

		        RetailerIDfor.setText(parsedObject.get(i).getRetailerMemberid());

		        RetailerIDfor.setTextColor(Color.BLACK);
		        RetailerIDfor.setGravity(Gravity.CENTER);

		        RetailerIDfor.setTextSize(12);
		        RetailerIDfor.setBackgroundResource(R.drawable.tableborder);
		        RetailerIDfor.setPadding(15, 5, 15, 5);
		        RetailerIDfor.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		        RetailerIDfor.setTypeface(Typeface.DEFAULT,Typeface.BOLD);

		        tr.addView(RetailerIDfor);
		        
		        Namefor = new TextView(this);
		        Namefor.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
		         Namefor.setText(parsedObject.get(i).getName());
		         Namefor.setTextSize(12);
		         Namefor.setBackgroundResource(R.drawable.tableborder);
		         Namefor.setTextColor(Color.BLUE);
		         Namefor.setTypeface(Typeface.DEFAULT,Typeface.BOLD);
		         Namefor.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		         Namefor.setPadding(15, 5, 15, 5);
		       
		         tr.addView(Namefor);
		         
		        Amountfor = new TextView(this);
		        // This cell shows stock and the next one shows amount, matching the STOCK then
		        // AMOUNT header order.
		        Amountfor.setText(String.valueOf(parsedObject.get(i).getStock()));
		        Amountfor.setTextSize(12);
		        Amountfor.setBackgroundResource(R.drawable.tableborder);
		        Amountfor.setPadding(15, 5, 15, 5);
		        Amountfor.setTextColor(Color.BLACK);
		        Amountfor.setGravity(Gravity.RIGHT);
		        
		        Amountfor.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		       Amountfor.setTypeface(Typeface.DEFAULT,Typeface.BOLD);

		       tr.addView(Amountfor);
		       
		       stockfor = new TextView(this);
		       stockfor.setText(String.valueOf(parsedObject.get(i).getAmount()));
		       stockfor.setTextSize(12);
		       stockfor.setGravity(Gravity.RIGHT);
		       stockfor.setBackgroundResource(R.drawable.tableborder);
		       stockfor.setPadding(15, 5, 15, 5);
		       stockfor.setTextColor(Color.BLACK);
		       stockfor.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		       stockfor.setTypeface(Typeface.DEFAULT,Typeface.BOLD);
		       tr.addView(stockfor);
		       // The totals panel is made visible while the last row is being built, so it only
		       // appears when there is at least one row.
		       if(parsedObject.size()-1 ==i){
			    	  disptotal.setVisibility(View.VISIBLE);
			      }
		       ShapeDrawable border = new ShapeDrawable(new RectShape());

				border.getPaint().setStyle(Paint.Style.STROKE);

				border.getPaint().setColor(Color.LTGRAY);
		       
		       tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
			
	}
	
	 /**
	  * Sorts filterResponse by serial-number text. Because the first argument is named rhs, the
	  * result is ascending: "1", "10", "2".
	  */
	 private void sortBalanceinDec() {
	        Collections.sort(filterResponse, new Comparator<FilterResponse>() {
	            @Override
	            public int compare(FilterResponse rhs, FilterResponse lhs) {
	                return rhs.sino.compareTo(lhs.sino);
	            }
	        });

	    }
	 
	 /**
	  * Same ascending serial-number text order, with "10" before "2".
	  */
	 private void sortBalanceinDASC() {
	        Collections.sort(filterResponse, new Comparator<FilterResponse>() {
	            @Override
	            public int compare(FilterResponse lhs, FilterResponse rhs) {
	                return lhs.sino.compareTo(rhs.sino);
	            }
	        });
	    }
	 

	
	 /**
	  * Stock order, smallest first, reducing Integer.compareTo to -1, 0 or +1.
	  */
	 public class DateComparatorfordaysalesforstock implements Comparator<DaySalesObject> {
	        @Override
	        public int compare(final DaySalesObject lhs, final DaySalesObject rhs) {
	        	Integer distance = lhs.getStock();
	        	Integer distance1 = rhs.getStock();
	        	return (distance.compareTo(distance1) < 0 ? -1 : (distance.compareTo(distance1) > 0 ? +1 : 0));
	        }
	         }
	 
	 /**
	  * Stock order, largest first, because the comparison is reversed. Stocks 5 and 8 give 8 then
	  * 5.
	  */
	 public class DateComparator1salesforstock implements Comparator<DaySalesObject> {
	        @Override
	        public int compare(final DaySalesObject lhs, final DaySalesObject rhs) {
	        	Integer distance = lhs.getStock();
	        	Integer distance1 = rhs.getStock();
	        	return (distance1.compareTo(distance) < 0 ? -1 : (distance1.compareTo(distance) > 0 ? +1 : 0));
	        }
	         }

	 
	 /**
	  * Amount order, smallest first. Amounts 300 and 120 give 120 then 300.
	  */
	 public class DateComparatorfordaysales implements Comparator<DaySalesObject> {
	        @Override
	        public int compare(final DaySalesObject lhs, final DaySalesObject rhs) {
	        	Integer distance = lhs.getAmount();
	        	Integer distance1 = rhs.getAmount();
	        	return (distance.compareTo(distance1) < 0 ? -1 : (distance.compareTo(distance1) > 0 ? +1 : 0));
	        }
	         }
	 
	 /**
	  * Amount order, largest first. Amounts 300 and 120 give 300 then 120.
	  */
	 public class DateComparator1 implements Comparator<DaySalesObject> {
	        @Override
	        public int compare(final DaySalesObject lhs, final DaySalesObject rhs) {
	        	Integer distance = lhs.getAmount();
	        	Integer distance1 = rhs.getAmount();
	        	return (distance1.compareTo(distance) < 0 ? -1 : (distance1.compareTo(distance) > 0 ? +1 : 0));
	        }
	         }
	 
	 /**
	  * Toggles for the stock, amount and retailer headers. Each starts at 0, so the first click on
	  * each sorts largest first, and each click flips the value between 0 and 1.
	  */
	 int stockretailer=0;
	 int amountretailer=0;
	 int clickretailer=0;
}
