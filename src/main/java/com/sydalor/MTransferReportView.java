/*
 * Shows a report of transfers fetched from a server, using login details and filter values kept in
 * shared preferences. onCreate, and onConfigurationChanged after a rotation, pick a layout by
 * orientation and start one of two AsyncTasks: Recharge for the portrait list or Rechargeland for
 * the landscape table. Each task posts the same parameters through JSONParser on a background
 * thread and leaves the reply in jsoner. On the main thread, returnParsedJsonObject turns that
 * reply into a new shared jsonObject list of Tranferobjectclass rows. Portrait wraps that list in
 * an MTTransferReportAdapter, and header taps reorder it in place with the static comparators;
 * landscape instead draws a TableLayout through addHeaders and then addData.
 */
package com.sydalor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.android.volley.Request;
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

public class MTransferReportView extends Activity{
	ListView lis;
	private ProgressDialog pDialog;
	/**
	 * Raw server reply, written by a task's doInBackground and read in its onPostExecute; Recharge
	 * skips parsing when it is null.
	 */
	JSONObject jsoner;
	String fromdate,todate,mobno,versioncode;
	String mobileset,idset,nameset,balanceset,typeset;
	String numberset;
	String id;
	String timeStamp;
	String timestamp;
	 /**
	  * Shared HTTP helper that both AsyncTasks call from their background threads.
	  */
	 JSONParser updatedata = new JSONParser();
	 /**
	  * Set only by Recharge. The header tap handlers use it to redraw the list, and the handlers
	  * registered in onCreate return early while it is still null.
	  */
	 MTTransferReportAdapter jsonCustomAdapter ;
	String devicetoekn;
	 
	/**
	 * Endpoint both AsyncTasks post to; the Volley path in statususercomplaintlist builds its own
	 * URL from the base_url string resource.
	 */
	private static String url_balance = "https://www.transfer-portal.example/android/andr_mt_transfer_report.php";
	/**
	 * Rows from the last parse. returnParsedJsonObject swaps in a new list on each call, and the
	 * header taps sort this list in place before telling the adapter to redraw.
	 */
	List<Tranferobjectclass> jsonObject = new ArrayList<Tranferobjectclass>();
	
	/**
	 * Device token sent as the deviceid parameter by every request here; devicetoekn holds the
	 * same Sessiondata value but is not sent.
	 */
	String token;
	String type,autotext;
	/**
	 * Landscape table. addHeaders and addData append rows to it, so only a table from a fresh
	 * setContentView starts empty.
	 */
	TableLayout tl;
	TableRow tr;
	
	TextView slno;
	TextView Comp_closing_date;
	TextView Complaintno;
	TextView customername;
	TextView Complaintdate;
	TextView Comp_attending_date;
	TextView Details;
	TextView tvgone;
	TextView NoData;
	TextView status;
	
	/**
	 * Column header views that act as sort buttons. They must be looked up again after every
	 * setContentView, because the old views leave the screen.
	 */
	TextView datefortransfer,memberidfortrasnfer,namefortrasnfer;
	SharedPreferences prefsloginsepearte;
	
	/**
	 * Arrow icons beside the headers, set to show the direction the last tap applied.
	 */
	ImageView ascendingarrowcasename,ascendingarrowdateformemberid,namereport;
	/**
	 * Sort toggles where 1 means the next tap applies the first direction and 0 the other. Member
	 * id and name start ascending, and date starts descending; dateforsession is not read here.
	 */
	int memfortransfer=1,datefortrasnfededr=1,namefortrasnfersession=1,dateforsession=1;
	/**
	 * List the tasks hand to the adapter or table; after a successful parse it is the same object
	 * as jsonObject.
	 */
	List<Tranferobjectclass> parsedObject;
	 /**
	  * Reads the signed-in member from the LOGIN preferences, takes the device token, then builds
	  * the screen for the current orientation and starts that orientation's fetch. The sort
	  * listeners are attached after the branch so both layouts get them, which needs each layout
	  * to contain the three header TextViews and the three arrow ImageViews.
	  */
	 @Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			// Any key missing from LOGIN reads as null. Of these values, only id and type feed
			// request parameters, as memid and type; name, balance and mobile are read but not
			// sent.
			prefsloginsepearte=getSharedPreferences("LOGIN", Context.MODE_PRIVATE);
				 nameset = this.prefsloginsepearte.getString("name", null);
				 balanceset = this.prefsloginsepearte.getString("balance", null);
				 mobileset = this.prefsloginsepearte.getString("mobile", null);
				 idset = this.prefsloginsepearte.getString("id", null);
				 typeset=this.prefsloginsepearte.getString("type", null);
				 id=idset;
		// Taken from the Sessiondata singleton and sent as deviceid; a null here is passed on as
		// is.
		token = Sessiondata.getInstance().getDevicetoken();	
			parsedObject = new ArrayList<Tranferobjectclass>();
			
			// timeStamp is written twice here and again in each branch below. Only the last value,
			// plain HH:mm:ss such as 14:05:09, reaches the time parameter.
			SimpleDateFormat sdfDate = new SimpleDateFormat("HH:mm:ss");
			timeStamp = sdfDate.format(Calendar.getInstance().getTime());
			SimpleDateFormat dtf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			timeStamp = dtf.format(Calendar.getInstance().getTime());
			
	      // Portrait shows a ListView fed by an adapter; any other orientation gets the table
	      // layout.
	      if(getResources().getConfiguration().orientation== Configuration.ORIENTATION_PORTRAIT){
			 setContentView(R.layout.transferlay);
			lis=(ListView)findViewById(R.id.listReport);
			tvgone=(TextView)findViewById(R.id.tvgone);
			 memberidfortrasnfer=(TextView)findViewById(R.id.memberidfortrasnfer);
				namefortrasnfer=(TextView)findViewById(R.id.namefortrasnfer);
				
				datefortransfer=(TextView)findViewById(R.id.datefortransfer);
			  timeStamp = new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());
	    	 // Both orientations read the filters MTTransferReport saves in "MYPAYMENTSTRANSFERREPORT".
	    	 SharedPreferences prefs1 = MTransferReportView.this.getSharedPreferences("MYPAYMENTSTRANSFERREPORT",MTransferReportView.MODE_PRIVATE);
	            // NUMBER, FROMDATE, TODATE and AUTOTEXT become the mob_number, from_date, to_date
	            // and rmemid parameters. TYPE is read into type, but the requests send typeset
	            // from LOGIN instead.
	            mobno = prefs1.getString("NUMBER", null);
	          fromdate = prefs1.getString("FROMDATE", null);
	          todate = prefs1.getString("TODATE", null);
	          type = prefs1.getString("TYPE", null);
	          autotext = prefs1.getString("AUTOTEXT", null);
	          
	          Log.d("fromdatfortrasnfer", ""+fromdate);
	          Log.d("todatfortrasnfer", ""+todate);
	          
	       
	      	// Read before execute so the values are set when the background thread builds its
	      	// parameters.
	      	devicetoekn = Sessiondata.getInstance().getDevicetoken();
	      	 versioncode = Sessiondata.getInstance().getVersioncode();
	      	 
	    		// Recharge runs the POST off the main thread and fills lis when the reply arrives.
	    		new Recharge().execute();
			
	      }
	      else{
	 // Landscape repeats the portrait reads but has no ListView or tvgone; Rechargeland draws rows
	 // into tl instead.
	 Log.d("landcallingfromoncreate", "calling");
	 setContentView(R.layout.transferlandnew);

		 tl = (TableLayout) findViewById(R.id.maintable);
		 memberidfortrasnfer=(TextView)findViewById(R.id.memberidfortrasnfer);
		 namefortrasnfer=(TextView)findViewById(R.id.namefortrasnfer);
		 datefortransfer=(TextView)findViewById(R.id.datefortransfer);
		 timeStamp = new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());
	    	 SharedPreferences prefs1 = MTransferReportView.this.getSharedPreferences("MYPAYMENTSTRANSFERREPORT",MTransferReportView.MODE_PRIVATE);
	            mobno = prefs1.getString("NUMBER", null);
	          fromdate = prefs1.getString("FROMDATE", null);
	          todate = prefs1.getString("TODATE", null);
	          type = prefs1.getString("TYPE", null);
	          autotext = prefs1.getString("AUTOTEXT", null);
	          
	          Log.d("fromdatfortrasnfer", ""+fromdate);
	          Log.d("todatfortrasnfer", ""+todate);
	          
	       
	      	devicetoekn = Sessiondata.getInstance().getDevicetoken();
	      	 versioncode = Sessiondata.getInstance().getVersioncode();
	      	 
	    	// Rechargeland draws the header row and one row per transfer into tl once the reply
	    	// arrives.
	    	new Rechargeland().execute();
	      }
			ascendingarrowdateformemberid=(ImageView)findViewById(R.id.ascendingarrowdateformemberid);
 			namereport=(ImageView)findViewById(R.id.namereport);
 			ascendingarrowcasename=(ImageView)findViewById(R.id.ascendingarrowcasename); 		   
			// Member id sort: the first tap sorts A to Z and clears the flag, the next sorts Z to
			// A and sets it again, alternating from then on.
			memberidfortrasnfer.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
                // Until Recharge finishes there is no adapter, and in landscape none is ever made,
                // so the tap does nothing and the flag keeps its state.
                if (jsonCustomAdapter == null) return;
                if(memfortransfer == 1)
                 {                 	
                     Collections.sort(jsonObject,StringMemidAscComparator);
                     jsonCustomAdapter.notifyDataSetChanged();
                     memfortransfer = 0;
                     ascendingarrowdateformemberid.setImageResource(R.drawable.ascendingarrow);
                 }
                 else if(memfortransfer == 0)
                 {
                     Collections.sort(jsonObject, StringMemidDescComparator);
                     jsonCustomAdapter.notifyDataSetChanged();
                     memfortransfer = 1;
                     ascendingarrowdateformemberid.setImageResource(R.drawable.descendingarrow);
                 }
			}
		});
			// Date sort starts the other way: the first tap puts the largest date string first and
			// shows the descending arrow.
			datefortransfer.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (jsonCustomAdapter == null) return;
					if(datefortrasnfededr==1){
					 Collections.sort(jsonObject, StringdateDescComparator);
                     jsonCustomAdapter.notifyDataSetChanged();
                     datefortrasnfededr=0;
                   ascendingarrowcasename.setImageResource(R.drawable.descendingarrow);
					
				}else if(datefortrasnfededr==0){
			 Collections.sort(jsonObject, StringdateAscComparator);
                     jsonCustomAdapter.notifyDataSetChanged();
                     datefortrasnfededr=1;
                     ascendingarrowcasename.setImageResource(R.drawable.ascendingarrow);
					
				}
			}		
			});
			// Name sort toggles like member id, ascending on the first tap; the arrow image shows
			// the direction just applied.
			namefortrasnfer.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (jsonCustomAdapter == null) return;
					if(namefortrasnfersession==1){
	                         Collections.sort(jsonObject,StringNameAscComparator);
	                         jsonCustomAdapter.notifyDataSetChanged();
	                         namefortrasnfersession = 0;
	                         namereport.setImageResource(R.drawable.ascendingarrow);
	                     }else if(namefortrasnfersession == 0){
 	                         Collections.sort(jsonObject,StringNameDescComparator);
	                         jsonCustomAdapter.notifyDataSetChanged();
	                         namefortrasnfersession = 1;
	                         namereport.setImageResource(R.drawable.descendingarrow);
	                     }
					
					
				}
			});
		
		}
	 /**
	  * Android calls this instead of recreating the activity only when the activity handles the
	  * configuration change itself. setContentView drops the old views, so each branch finds its
	  * views again and rereads the report filters before its fetch.
	  */
	 @Override
		public void onConfigurationChanged(Configuration newConfig) {
			
			super.onConfigurationChanged(newConfig);
			Log.d("callingfrommehotd", "calling");
			 // Portrait after a rotation fetches the report again rather than reusing the rows
			 // already loaded.
			 if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ){
				 setContentView(R.layout.transferlay);
				 
				 
					Log.d("callingfromoncreate", "calling");
					
					lis=(ListView)findViewById(R.id.listReport);
					tvgone=(TextView)findViewById(R.id.tvgone);
					
					memberidfortrasnfer=(TextView)findViewById(R.id.memberidfortrasnfer);
					namefortrasnfer=(TextView)findViewById(R.id.namefortrasnfer);
					
					datefortransfer=(TextView)findViewById(R.id.datefortransfer);
					ascendingarrowdateformemberid=(ImageView)findViewById(R.id.ascendingarrowdateformemberid);
					 namereport=(ImageView)findViewById(R.id.namereport);
					ascendingarrowcasename=(ImageView)findViewById(R.id.ascendingarrowcasename);
					
					
					SimpleDateFormat sdfDate = new SimpleDateFormat("HH:mm:ss");
					timeStamp = sdfDate.format(Calendar.getInstance().getTime());
					
					 SharedPreferences prefs1 = MTransferReportView.this.getSharedPreferences("MYPAYMENTSTRANSFERREPORT",MTransferReportView.MODE_PRIVATE);
			            mobno = prefs1.getString("NUMBER", null);
			          fromdate = prefs1.getString("FROMDATE", null);
			          todate = prefs1.getString("TODATE", null);
			          type = prefs1.getString("TYPE", null);
			          autotext = prefs1.getString("AUTOTEXT", null);
			          
			          Log.d("fromdatfortrasnfer", ""+fromdate);
			          Log.d("todatfortrasnfer", ""+todate);
			          
			       
			      	devicetoekn = Sessiondata.getInstance().getDevicetoken();
			      	 versioncode = Sessiondata.getInstance().getVersioncode();
			      	// The new ListView stays empty until Recharge's onPostExecute gives it a new
			      	// adapter.
			      	new Recharge().execute();
			      
	        
		    
		                // Re-registers the same three sort toggles on the new header views. The
		                // flag fields carry over, so the next tap continues from the last
		                // direction applied.
		                memberidfortrasnfer.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
				                if(memfortransfer == 1)
				                 {                 	
				                     Collections.sort(jsonObject,StringMemidAscComparator);
				                     jsonCustomAdapter.notifyDataSetChanged();
				                     memfortransfer = 0;
				                     ascendingarrowdateformemberid.setImageResource(R.drawable.ascendingarrow);
				                 }
				                 else if(memfortransfer == 0)
				                 {
				                     Collections.sort(jsonObject, StringMemidDescComparator);
				                     jsonCustomAdapter.notifyDataSetChanged();
				                     memfortransfer = 1;
				                     ascendingarrowdateformemberid.setImageResource(R.drawable.descendingarrow);
				                 }
								
								
							}
						});
							datefortransfer.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									if(datefortrasnfededr==1){
									 Collections.sort(jsonObject, StringdateDescComparator);
					                     jsonCustomAdapter.notifyDataSetChanged();
					                     datefortrasnfededr=0;
					                     ascendingarrowcasename.setImageResource(R.drawable.descendingarrow);
										
									}else if(datefortrasnfededr==0){
								 Collections.sort(jsonObject, StringdateAscComparator);
					                     jsonCustomAdapter.notifyDataSetChanged();
					                     datefortrasnfededr=1;
					                     ascendingarrowcasename.setImageResource(R.drawable.ascendingarrow);
										 
									}
									
								}		
							});
							namefortrasnfer.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									if(namefortrasnfersession==1){
					                         Collections.sort(jsonObject,StringNameAscComparator);
					                         jsonCustomAdapter.notifyDataSetChanged();
					                         namefortrasnfersession = 0;
					                         namereport.setImageResource(R.drawable.ascendingarrow);
					                     }else if(namefortrasnfersession == 0){
				 	                         Collections.sort(jsonObject,StringNameDescComparator);
					                         jsonCustomAdapter.notifyDataSetChanged();
					                         namefortrasnfersession = 1;
					                         namereport.setImageResource(R.drawable.descendingarrow);
					                     }
									
									
								}
							});
			      
			 }
			 
			 else  if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ){
				 
		            // Landscape rebuilds the table from an empty tl. parsedObject is reset so that
		            // an empty list is on hand until the reply arrives.
		            setContentView(R.layout.transferlandnew);
		            Log.d("lanconfigmethod", "method");
		              tl = (TableLayout) findViewById(R.id.maintable);
		             
		            timeStamp = new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());
			    	 SharedPreferences prefs1 = MTransferReportView.this.getSharedPreferences("MYPAYMENTSTRANSFERREPORT",MTransferReportView.MODE_PRIVATE);
			            mobno = prefs1.getString("NUMBER", null);
			          fromdate = prefs1.getString("FROMDATE", null);
			          todate = prefs1.getString("TODATE", null);
			          type = prefs1.getString("TYPE", null);
			          autotext = prefs1.getString("AUTOTEXT", null);
			          
			          Log.d("fromdatfortrasnfer", ""+fromdate);
			          Log.d("todatfortrasnfer", ""+todate);
			          
			       
			      	devicetoekn = Sessiondata.getInstance().getDevicetoken();
			      	 versioncode = Sessiondata.getInstance().getVersioncode();
			        parsedObject = new ArrayList<Tranferobjectclass>();
			      	new Rechargeland().execute();
				 
				 
			 }
			 
		}
	 @Override
		protected void onResume() {
			super.onResume();
			
		}
	 /**
	  * Volley version of the fetch. It shows its own ProgressDialog, posts the parameters, and on
	  * a reply parses the rows and sets a new adapter on lis. The adapter and list in the reply
	  * handler are locals that hide the fields of the same names, so the jsonCustomAdapter field
	  * keeps its old value. The error path only writes a log line.
	  */
	 private void statususercomplaintlist( String id, String type,String rmemid,
			 String user, String fromdate, String todate,String tokedndat) {
			 pDialog = new ProgressDialog(this);
				pDialog.setMessage("Loading...");
				pDialog.setIndeterminate(false);
				pDialog.setCancelable(true);
				pDialog.show();     	 
		 
		   
		    	 
		    	 Log.d("memid", "" + id);
				 Log.d("type", "" + type);
				 Log.d("rmemid", "" + rmemid);
				 Log.d("mob_number", "" + user);
				 Log.d("from_date", "" + fromdate);
				 Log.d("to_date", "" + todate);
				 
		    	 // Same keys as the AsyncTask requests, except that there is no time value and the
		    	 // request goes to andr_transfer_report_new.php.
		    	 Map<String, String> params = new HashMap<String, String>();
		    	 params.put("memid",id);
				 params.put("type",type);
				 params.put("rmemid",rmemid);
				 
				 params.put("mob_number",user);
				 params.put("from_date",fromdate);
				 params.put("to_date",todate);
				 params.put("deviceid", token);
				 params.put("version",Sessiondata.getInstance().getVersioncode());
					
					
					CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST,getResources().getString(R.string.base_url)+"andr_transfer_report_new.php",params,
								new Response.Listener<JSONObject>() {
									@Override
									public void onResponse(JSONObject json) {
										
										Log.d("transferreport", "" + json.toString());
										List<Tranferobjectclass> parsedObject = returnParsedJsonObject(json.toString());
										MTTransferReportAdapter jsonCustomAdapter = new MTTransferReportAdapter(MTransferReportView.this, parsedObject);
									 lis.setAdapter(jsonCustomAdapter);
								         pDialog.dismiss();
									}
								}, new Response.ErrorListener() {

									@Override
									public void onErrorResponse(VolleyError arg0) {
									
										VolleyLog.d("volley", "Error: " + arg0.getMessage());
										
									}
								})
						{
							

						};
						// The request queue runs the request off the main thread and calls either
						// listener back on the main thread.
						AppController.getInstance().addToRequestQueue(obj);
		    	
				
			
		}
	 
	 /**
	  * Parses the reply into rows and returns the new jsonObject list, which it also stores in the
	  * field. A reply that is not JSON, or that has no array under "Transfer Report", gives an
	  * empty list and, in portrait, a centred "No Report to Show" message.
	  */
	 private List<Tranferobjectclass> returnParsedJsonObject(String result){
	        jsonObject=new ArrayList<Tranferobjectclass>();
	        JSONArray jsonArray = null;
	        try {
	            JSONObject resultObject = new JSONObject(result);
	            System.out.println("AdminList testing "+resultObject.toString());
	            jsonArray = resultObject.optJSONArray("Transfer Report"); 
	        } catch (JSONException e) {
	            e.printStackTrace();
	        } 
	        if(jsonArray==null){
	        	// Only the portrait layout binds tvgone, so the message appears only there; in
	        	// landscape, addData reports the empty result.
	        	if((getResources().getConfiguration().orientation)==Configuration.ORIENTATION_PORTRAIT){
	        	 tvgone.setVisibility(View.VISIBLE);
	        	 tvgone.setText("No Report to Show");
	        	 tvgone.setGravity(Gravity.CENTER_HORIZONTAL);
	        	}
	        	}
	        	
	        if(jsonArray!=null)
	        {       
	        // Each element must carry all eight string keys. getString throws for a missing key
	        // and that element is skipped. The serial number comes from the array position i+1, so
	        // if the middle element of three fails, the rows are numbered 1 and 3.
	        for (int i = 0; i < jsonArray.length(); i++) {
	            JSONObject jsonChildNode;
	            try {
	                jsonChildNode = jsonArray.getJSONObject(i);
	                String name =jsonChildNode.getString("Name");
					String memberid =jsonChildNode.getString("Member_id");
					String type =jsonChildNode.getString("Date");
					String mobile =jsonChildNode.getString("Amount");
					String status =jsonChildNode.getString("Remarks");
					String requestid =jsonChildNode.getString("Request_id");
					String Transfer_Memid =jsonChildNode.getString("Transfer_Memid");
					String revert    =jsonChildNode.getString("Revert");
	                // The Date value goes in as the second argument and Amount as the fifth,
	                // following the constructor's order.
	                Tranferobjectclass newItemObject = new Tranferobjectclass(String.valueOf(i+1),type,  memberid,
	                		name, mobile, status,  requestid,  Transfer_Memid, revert);
	                Log.d("response admin", "" + newItemObject);
	                jsonObject.add(newItemObject);                
	            } catch (JSONException e) {
	                e.printStackTrace();
	            }
	        } 
	        }
	        return jsonObject;
	      
	    }
	 
		 /**
		  * Fills tl from parsedObject, so addHeaders has to run first for the header row to sit on
		  * top. With no rows it shows a bold blue "No Data Found" cell. Otherwise it hides that
		  * cell and adds one row per item with six cells: serial number, date, name, member id,
		  * amount and request id.
		  */
		 @SuppressLint("NewApi")
		public void addData() {
			 
			 Log.d("parsdelist", ""+parsedObject.size());

				 // An empty list lands here, whether the reply had no array or every element
				 // failed to parse.
				 if(parsedObject.size()==0)
		            {
					 NoData =(TextView)findViewById(R.id.tranodataCoutput);
					 NoData.setTextColor(Color.BLUE);
					 NoData.setVisibility(View.VISIBLE);
					 NoData.setBackgroundResource(R.drawable.tableborder);
					 NoData.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
					 NoData.setText("No Data Found");     	
		            }
		            else
		            {    
		            	NoData =(TextView)findViewById(R.id.tranodataCoutput);
						 NoData.setVisibility(View.GONE);
		            	// Serial numbers are counted here from the list position i+1, starting at
		            	// 1.
		            	for(int i=0;i<parsedObject.size();i++){
						
		        			Log.e("values", "-->date : " + parsedObject.get(i).getDate());
		        			Log.e("values1", "-->name : " + parsedObject.get(i).getName());
		        			Log.e("values2", "-->amount : " + parsedObject.get(i).getAmount());
		        			Log.e("values3", "-->refid : " + parsedObject.get(i).getRequetsid());
		        			Log.e("values3", "-->remark : " + parsedObject.get(i).getRemarks());
		        			// Each row is a new TableRow held in the tr field, replacing the
		        			// previous reference; the earlier row stays in tl.
		        			tr = new TableRow(this);
		                    tr.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		                    tr.setBackgroundResource(R.drawable.tableborder);
		                    int autoincre=i+1;
		                    
		                    slno = new TextView(this);
		                   slno.setText(Integer.toString(autoincre));
		                    slno.setTextColor(Color.BLACK);
		                    slno.setTextSize(12);
		                    slno.setBackgroundResource(R.drawable.tableborder);
		                    slno.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		                    slno.setLayoutParams(new  TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		                    slno.setPadding(15, 5, 15, 5);
		                     tr.addView(slno);
		                     Comp_closing_date = new TextView(this);
		                     Comp_closing_date.setText(parsedObject.get(i).getDate());
		                     Comp_closing_date.setTextColor(Color.BLACK);
		                     Comp_closing_date.setTextSize(12);
		                     Comp_closing_date.setBackgroundResource(R.drawable.tableborder);
		                     Comp_closing_date.setPadding(15, 5, 15, 5);
		                     Comp_closing_date.setLayoutParams(new  TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		                     Comp_closing_date.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		                     tr.addView( Comp_closing_date);
		                     
		                     Complaintno = new TextView(this);
		                     Complaintno.setText(parsedObject.get(i).getName());
		                     Complaintno.setTextSize(12);
		                     Complaintno.setBackgroundResource(R.drawable.tableborder);
		                     Complaintno.setPadding(15, 5, 15, 5);
		                     Complaintno.setTextColor(Color.BLACK);
		                     Complaintno.setLayoutParams(new  TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		                     Complaintno.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		                     tr.addView(Complaintno);
		                     
		                     customername = new TextView(this);
		                     customername.setText(parsedObject.get(i).getMemberid());
		                    customername.setTextSize(12);
		                     customername.setBackgroundResource(R.drawable.tableborder);
		                     customername.setTextColor(Color.BLACK);
		                     customername.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		                     customername.setLayoutParams(new  TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		                     
		                     customername.setPadding(15, 5, 15, 5);
		                   
		                     tr.addView(customername);	     
		                 
		                     Complaintdate = new TextView(this);
		                     Complaintdate.setText(parsedObject.get(i).getAmount());
		                     Complaintdate.setTextSize(12);
		                     Complaintdate.setBackgroundResource(R.drawable.tableborder);
		                     Complaintdate.setPadding(15, 5, 15, 5);
		                     Complaintdate.setTextColor(Color.BLACK);
		                     Complaintdate.setLayoutParams(new  TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		                     Complaintdate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		                     tr.addView(Complaintdate);
		                     
		                     Comp_attending_date = new TextView(this);
		                     Comp_attending_date.setText(parsedObject.get(i).getRequetsid());
		                     Comp_attending_date.setTextColor(Color.BLACK);
		                     Comp_attending_date.setTextSize(12);
		                     Comp_attending_date.setBackgroundResource(R.drawable.tableborder);
		                     Comp_attending_date.setPadding(15, 5, 15, 5);
		                     Comp_attending_date.setLayoutParams(new  TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		                     Comp_attending_date.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		                     tr.addView( Comp_attending_date);
		                      
		                     ShapeDrawable   border = new ShapeDrawable(new RectShape());
		                     border.getPaint().setStyle(Paint.Style.STROKE);
		                     border.getPaint().setColor(Color.LTGRAY);
		                     // Rows are appended, so calling this twice on the same table adds
		                     // every row twice.
		                     tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));

					}
		        			
		        			
		        			
		        		}
		            }

			/**
			 * Appends one bold red header row to tl, with captions for serial number, date, name,
			 * member id and amount, followed by further cells.
			 */
			public void addHeaders() {
		      
		        tr = new TableRow(this);
		        tr.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		        tr.setBackgroundResource(R.drawable.tableborder);
		        
		        TextView slNo = new TextView(this);
		        slNo.setText("Sl.NO");
		        
		        slNo.setTextColor(Color.RED);
		        slNo.setTextSize(16);
		      
		        slNo.setBackgroundResource(R.drawable.tableborder);
		        slNo.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		        slNo.setLayoutParams(new  TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		        slNo.setPadding(15, 7, 15, 7);
		        
		        tr.addView(slNo);
		         LinearLayout  dlinearLayout = new LinearLayout(this);
		        dlinearLayout.setLayoutParams(new  TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		        dlinearLayout.setBackgroundResource(R.drawable.tableborder);
		        TextView date = new TextView(this);
		        date.setText("DATE");
		        date.setTextColor(Color.RED);
		        date.setTextSize(16);
		        date.setLayoutParams(new  TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		        date.setPadding(15, 7, 15, 5);
		        date.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		        tr.addView(date);
		        TextView customerName = new TextView(this);
		        customerName.setText("NAME");
		        customerName.setTextColor(Color.RED);
		        customerName.setTextSize(16);
		        customerName.setBackgroundResource(R.drawable.tableborder);
		        customerName.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		        customerName.setLayoutParams(new  TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		        customerName.setPadding(15, 7, 15,7);
		        tr.addView(customerName);
		        TextView Compdate = new TextView(this);
		        Compdate.setText("MEM ID");
		        
		        Compdate.setTextColor(Color.RED);
		        Compdate.setTextSize(16);
		        Compdate.setBackgroundResource(R.drawable.tableborder);
		        Compdate.setLayoutParams(new  TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		        Compdate.setPadding(15, 7, 15, 7);
		        Compdate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		        tr.addView(Compdate);
		        
		        
		        TextView CompAttendDate = new TextView(this);
		        CompAttendDate.setText("AMOUNT");
		        CompAttendDate.setTextColor(Color.RED);
		        CompAttendDate.setTextSize(16);
		        CompAttendDate.setBackgroundResource(R.drawable.tableborder);
		        CompAttendDate.setLayoutParams(new  TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		        CompAttendDate.setPadding(15, 7, 15, 7);
		        CompAttendDate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		        tr.addView(CompAttendDate);
		        
		        TextView remarks = new TextView(this);
	            remarks.setText("REMARKS");
	            remarks.setTextColor(Color.RED);
	            remarks.setTextSize(16);
	            remarks.setBackgroundResource(R.drawable.tableborder);
	            remarks.setLayoutParams(new  TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
	            remarks.setPadding(15, 7, 15, 7);
	            remarks.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
	            tr.addView(remarks);
	            
	            TextView requestdetails = new TextView(this);
	            remarks.setText("REQUEST_ID");
	            remarks.setTextColor(Color.RED);
	            remarks.setTextSize(16);
	            remarks.setBackgroundResource(R.drawable.tableborder);
	            remarks.setLayoutParams(new  TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
	            
	            remarks.setPadding(15, 7, 15, 7);
	            remarks.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
	            tr.addView(requestdetails);
		        
	           
	          
		        tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
		        
		    }
		    /**
		     * Landscape fetch: shows a dialog that cannot be cancelled, posts the report filters
		     * on a background thread, then parses the reply and draws the table on the main
		     * thread.
		     */
		    public class Rechargeland extends AsyncTask<String, String, String> {
		        private ProgressDialog taskDialog;
		        @Override
		        protected void onPreExecute() {
		            super.onPreExecute();
		            // pDialog is shared with the other fetches. taskDialog keeps this task's own
		            // dialog, so onPostExecute dismisses the dialog this task showed even if
		            // another fetch has since replaced pDialog.
		            pDialog = new ProgressDialog(MTransferReportView.this);
		            taskDialog = pDialog;
		            pDialog.setMessage(" Processing ...");
		            pDialog.setIndeterminate(false);
		            pDialog.setCancelable(false);
		            pDialog.show();

		        }

		       @Override
		        protected String doInBackground(String... args) {
		             // memid and type come from the LOGIN preferences, while rmemid, the dates and
		             // the mobile number come from the report filters. Any value missing from
		             // preferences is passed as null.
		             List<NameValuePair> params = new ArrayList<NameValuePair>();
		             params.add(new BasicNameValuePair("memid", idset));
		             params.add(new BasicNameValuePair("type", typeset));
		             params.add(new BasicNameValuePair("rmemid",autotext));
		             params.add(new BasicNameValuePair("from_date", fromdate));
		             params.add(new BasicNameValuePair("to_date", todate));
		             params.add(new BasicNameValuePair("mob_number", mobno));
		             params.add(new BasicNameValuePair("deviceid", token));
		             params.add(new BasicNameValuePair("version", versioncode));
		             params.add(new BasicNameValuePair("time", timeStamp));
		             
		            // The reply is kept in jsoner rather than returned; AsyncTask makes the write
		            // visible to onPostExecute.
		            jsoner = updatedata.makeHttpRequest(url_balance, "POST", params); 
		            
		            return null;
		        }

		        @Override
		        protected void onPostExecute(String file_url) {
		        	// parsedObject becomes the newly parsed jsonObject list, which addData then
		        	// reads.
		        	parsedObject=returnParsedJsonObject(jsoner.toString());
		        	
		        	addHeaders();
		        	addData();
		        	
		        	Log.d("pasredobjresposne1", ""+parsedObject.size());
		        	 // dismiss can throw IllegalArgumentException when the dialog's window is no
		        	 // longer attached, for example after the activity has gone. The exception is
		        	 // logged and ignored.
		        	 try {
		        	     taskDialog.dismiss();
		        	 } catch (IllegalArgumentException e) {
		        	     e.printStackTrace();
		        	 }
		        	
		        	
		        }
		    }
	 /**
	  * Portrait fetch: the dialog handling and request match Rechargeland, but the result feeds a
	  * new MTTransferReportAdapter on lis.
	  */
	 public class Recharge  extends AsyncTask<String, String, String> {
	        private ProgressDialog taskDialog;
	        @Override
	        protected void onPreExecute() {
	            super.onPreExecute();
	            pDialog = new ProgressDialog(MTransferReportView.this);
	            taskDialog = pDialog;
	            pDialog.setMessage(" Processing ...");
	            pDialog.setIndeterminate(false);
	            pDialog.setCancelable(false);
	            pDialog.show();

	        }

	       @Override
	        protected String doInBackground(String... args) {
	             List<NameValuePair> params = new ArrayList<NameValuePair>();
	             params.add(new BasicNameValuePair("memid", idset));
	             params.add(new BasicNameValuePair("type", typeset));
	             params.add(new BasicNameValuePair("rmemid",autotext));
	             params.add(new BasicNameValuePair("from_date", fromdate));
	             params.add(new BasicNameValuePair("to_date", todate));
	             params.add(new BasicNameValuePair("mob_number", mobno));
	             params.add(new BasicNameValuePair("deviceid", token));
	             params.add(new BasicNameValuePair("version", versioncode));
	             params.add(new BasicNameValuePair("time", timeStamp));
	             
	            jsoner = updatedata.makeHttpRequest(url_balance, "POST", params); 
	            
	            return null;
	        }

	        @Override
	        protected void onPostExecute(String file_url) {
	        	// A null reply leaves parsedObject as it was, so the list shows the rows loaded
	        	// before, or none on the first load.
	        	if(jsoner!=null){
	        	parsedObject=returnParsedJsonObject(jsoner.toString());
	        	}
	        	         	
	        	 
	        	 // The field adapter is replaced on every load. The sort taps use it and sort
	        	 // jsonObject, which after a parse is this same list.
	        	 jsonCustomAdapter = new MTTransferReportAdapter(MTransferReportView.this, parsedObject);
	        	 lis.setAdapter(jsonCustomAdapter);
	        	  try {
	        	      taskDialog.dismiss();
	        	  } catch (IllegalArgumentException e) {
	        	      e.printStackTrace();
	        	  }
	        	
	        }
	    }
	
	 /**
	  * Member id, Z to A, ignoring case. Ids compare as text, so "9" comes before "10" because '9'
	  * is greater than '1'. A null id would throw NullPointerException during the sort.
	  */
	 public static Comparator<Tranferobjectclass> StringMemidDescComparator = new Comparator<Tranferobjectclass>() {

		    

		    public int compare(Tranferobjectclass app1, Tranferobjectclass app2) {

		        String stringName1 = app1.getMemberid();

		        String stringName2 = app2.getMemberid();

		     

		      //descending order

		        return stringName2.compareToIgnoreCase(stringName1);     

		    }

		};
		
		 /**
		  * Member id, A to Z, ignoring case; as text, "10" comes before "9".
		  */
		 public static Comparator<Tranferobjectclass> StringMemidAscComparator = new Comparator<Tranferobjectclass>() {
		        public int compare(Tranferobjectclass app1, Tranferobjectclass app2) {
		            String stringName1 = app1.getMemberid();
		            String stringName2 = app2.getMemberid();
		            //ascending order
		            return stringName1.compareToIgnoreCase(stringName2);     
		        }
		    };
		    /**
		     * Name, Z to A, ignoring case. "alice" and "Alice" compare equal, and Collections.sort
		     * is stable, so those two rows keep their current order.
		     */
		    public static Comparator<Tranferobjectclass> StringNameDescComparator = new Comparator<Tranferobjectclass>() {
			    

			    public int compare(Tranferobjectclass app1, Tranferobjectclass app2) {

			        String stringName1 = app1.getName();

			        String stringName2 = app2.getName();

			     

			      //descending order

			        return stringName2.compareToIgnoreCase(stringName1);     

			    }

			};
			
			 /**
			  * Name, A to Z, ignoring case, with the same tie rule as the descending name
			  * comparator.
			  */
			 public static Comparator<Tranferobjectclass> StringNameAscComparator = new Comparator<Tranferobjectclass>() {
			        public int compare(Tranferobjectclass app1, Tranferobjectclass app2) {
			            String stringName1 = app1.getName();
			            String stringName2 = app2.getName();
			            //ascending order
			            return stringName1.compareToIgnoreCase(stringName2);     
			        }
			    };
			     /**
			      * Dates are compared as text, so earliest first holds only when the strings put
			      * year, month and day first with fixed widths. For example, "2/01" sorts after
			      * "10/01".
			      */
			     public static Comparator<Tranferobjectclass> StringdateAscComparator = new Comparator<Tranferobjectclass>() {
		      
		        public int compare(Tranferobjectclass app1, Tranferobjectclass app2) {
		            String stringName1 = app1.getDate();
		            String stringName2 = app2.getDate();
		            //ascending order
		            return stringName1.compareToIgnoreCase(stringName2);     
		        }
		    };
			
            /**
             * Reverse of StringdateAscComparator; the date header's first tap uses this one.
             */
            public static Comparator<Tranferobjectclass> StringdateDescComparator = new Comparator<Tranferobjectclass>() {
			    

			    public int compare(Tranferobjectclass app1, Tranferobjectclass app2) {

			        String stringName1 = app1.getDate();

			        String stringName2 = app2.getDate();

			     

			      //descending order

			        return stringName2.compareToIgnoreCase(stringName1);     

			    }

			};
}
