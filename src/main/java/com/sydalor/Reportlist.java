/*
 * Binds a list of ReportListObject records to recycled rows of the rechargedupview layout. Each
 * row shows eight text fields from the record at its position. Tapping a row's complaint view
 * stores that row's request id in the shared requstid field and opens a yes/no confirmation
 * dialog. Another path posts a request id to the server's andr_new_request.php. parseJsonpp then
 * copies each returned msg into the shared id field before alertdialogrespone shows it as a dialog
 * title, so id must be set before those dialogs are built. Every dialog except alertdialog's is
 * built on the Context given to the constructor.
 */
package com.sydalor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Reportlist extends BaseAdapter {
	AlertDialog alertDialog;
	private ProgressDialog pDialog;
	String  requstid,id;
	Activity contextActivityABC = null;
	private boolean visible = true;
	private LayoutInflater lInflater;
	private List<ReportListObject> listStorage;
	ViewHolder listViewHolder;
	 Context con;

	/**
	 * The inflater is fetched once from con and reused by every getView call. The list is read for
	 * its size in getCount and indexed by position in getView.
	 */
	public Reportlist(Context con, List<ReportListObject> parsedObject) {
		lInflater = (LayoutInflater) con
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.con = con;
		listStorage = parsedObject;
	}

	@Override
	public int getCount() {
		return listStorage.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A null convertView means no row is being recycled, so the layout is inflated and its
		// views are looked up once and cached as the row's tag. Recycled rows take that tag and
		// skip the findViewById calls.
		if (convertView == null) {

			listViewHolder = new ViewHolder();
			// inflate the layout
			convertView = lInflater.inflate(R.layout.rechargedupview, parent,
					false);
			listViewHolder.sino = (TextView) convertView
					.findViewById(R.id.rechargesinodetails);
			listViewHolder.status = (TextView) convertView
					.findViewById(R.id.rechargestatus);
			listViewHolder.amount = (TextView) convertView
					.findViewById(R.id.rechargeamount);
			listViewHolder.requestid = (TextView) convertView
					.findViewById(R.id.rechargerequest);
			listViewHolder.newtork = (TextView) convertView
					.findViewById(R.id.rechargenetwork);
			listViewHolder.date = (TextView) convertView
					.findViewById(R.id.rechargedate);
			listViewHolder.requestcomplaint = (TextView) convertView
					.findViewById(R.id.requestcomplaint);
			listViewHolder.opid = (TextView) convertView
					.findViewById(R.id.rechargeopid);
			listViewHolder.number = (TextView) convertView
					.findViewById(R.id.rechargenumber);
			
			convertView.setTag(listViewHolder);
		} else {
			listViewHolder = (ViewHolder) convertView.getTag();
		}

		Log.d("trace", "" + listStorage.get(position).getSino());

		// setting the text
		listViewHolder.sino.setText(listStorage.get(position).getSino());
		listViewHolder.status.setText(listStorage.get(position).getStatus());
		listViewHolder.amount.setText(listStorage.get(position).getAmount());
		listViewHolder.requestid.setText(listStorage.get(position)
				.getRequestID());
		listViewHolder.newtork.setText(listStorage.get(position).getNewtork());
		listViewHolder.date.setText(listStorage.get(position).getDate());
		listViewHolder.opid.setText(listStorage.get(position).getOpid());
		listViewHolder.number.setText(listStorage.get(position).getNumber());
		// The listener is set again on every bind because rows are recycled. The final position
		// captured here ties a tap to the record now shown, not to what the row displayed before.
		listViewHolder.requestcomplaint
				.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						// requstid is one field shared by all rows, so it holds the request id of
						// the most recently tapped row.
						requstid = listStorage.get(position).getRequestID();
						
						alertdialogforinactive();
					}
				});
		

		return convertView;
	}
	/**
	 * Builds the confirmation on con; either button closes it, and NO cancels the dialog rather
	 * than dismissing it.
	 */
	public void alertdialogforinactive() {	
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(con);
		alertDialog.setTitle("Are you sure you want to reverse payment");
		
		alertDialog.setIcon(R.drawable.warning);
		
		
			alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {  
			        public void onClick(DialogInterface dialog,int which) {  
			            
			        }  
			    });  
			alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {  
			        public void onClick(DialogInterface dialog,int which) {  
			            dialog.cancel();  
			        }  
			    });  
		alertDialog.show();
   }
	
	/**
	 * Takes its title from whatever id holds at call time, with a single OK button.
	 */
	public void alertdialogresponeww() {	
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(con);
		alertDialog.setTitle(id);
			alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {  
			        public void onClick(DialogInterface dialog,int which) {  
			        
			            
			        }  
			    });  
		
		alertDialog.show();
}

	/**
	 * Shows a cancelable progress dialog, then queues a POST of request_id to base_url plus
	 * andr_new_request.php on the app-wide Volley queue. Volley delivers the JSON reply to
	 * onResponse on the main thread, where it is turned into dialogs; errors are only logged.
	 */
	private void statususercomplaintlist(String user) {
		pDialog = new ProgressDialog(con);
		pDialog.setMessage("Procesing...");
		pDialog.setIndeterminate(false);
		pDialog.setCancelable(true);
		pDialog.show();
		  Map<String, String> params = new HashMap<String, String>();  
	        
	        params.put("request_id", user);  
	        CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST,
	        		con.getResources().getString(R.string.base_url)+"andr_new_request.php", params,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject json) {

						Log.d("userreposeforfullstatmenttable", "" + json.toString());
						
						parseJsonpp(json);
						
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						VolleyLog.d("volley", "Error: " + error.getMessage());
						
						
					}
				}) {

			
		};

		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(obj);

	}
	
	/**
	 * Expects a top-level Response array. For each element its msg string replaces id and a dialog
	 * is shown at once, so an array of three objects opens three dialogs with the last on top. A
	 * missing key throws JSONException, which ends the loop but leaves any dialogs already shown.
	 */
	private void parseJsonpp(JSONObject json) {
		try {
			JSONArray opParams = json.getJSONArray("Response");

			for (int i = 0; i < opParams.length(); i++) {

				JSONObject obj = opParams.getJSONObject(i);
				Log.d("objvalue", "" + obj);
				
				id=obj.getString("msg");
				
				alertdialogrespone();	

				
				
			}
		} catch (JSONException e) {
			e.printStackTrace();

		}

	}
	
	public void alertdialogrespone() {	
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(con);
		alertDialog.setTitle(id);
			alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {  
			        public void onClick(DialogInterface dialog,int which) {  
			        
			        dialog.dismiss();
			            
			        }  
			    });  
		
		alertDialog.show();
}
	
	
	/**
	 * Holds the row's views so a recycled row skips repeated lookups.
	 */
	static class ViewHolder {
		TextView sino, status, amount, requestid, newtork, date,
				requestcomplaint, number,opid;
	}

	    /**
	     * Unlike the other dialogs, this one is built on contextActivityABC and is shown only
	     * while visible is true.
	     */
	    public void alertdialog()		
	    {			
	         alertDialog = new AlertDialog.Builder(contextActivityABC).create();	
	        // Setting Dialog Title    		
	        alertDialog.setTitle("Are you sure you want to complaint?");			
	        alertDialog.setIcon(R.drawable.warning);
	        // Setting the buttons; the second call replaces the first
	        alertDialog.setButton("YES", new DialogInterface.OnClickListener() {			
	                        public void onClick(DialogInterface dialog, int which) {	
	                            				            }	      			
	                    });
	        alertDialog.setButton("NO", new DialogInterface.OnClickListener() {			
	                        public void onClick(DialogInterface dialog, int which) {	
	                        	dialog.cancel();				            }	      			
	                    });
	        // Showing Alert Message		
	        if(visible)	
	        {		
	        alertDialog.show();			
	        }		
	    }
	    
	  	
	    /**
	     * Sets visible back to true, the flag alertdialog checks before showing.
	     */
	    protected void onResume() {		
		        visible = true;	
		    }
	   
}
