/*
 * Binds ReportListObject records to recycled rechargedupview rows. Tapping a row's complaint view
 * sends that row's request id to the server straight away. statususercomplaintlist shows a
 * progress dialog, posts request_id to andr_new_request.php through the shared Volley queue, and
 * dismisses the dialog in both callbacks. parseJsonpp then copies each returned msg into the id
 * field and shows it through alertdialogrespone. The requstid, id and pDialog fields are shared by
 * all rows, so each tap overwrites the previous values.
 */
package com.sydalor;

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

public class Reportlistadap extends BaseAdapter {

	private ProgressDialog pDialog;
	String  requstid,id;
	private LayoutInflater lInflater;
	private List<ReportListObject> listStorage;
	ViewHolder listViewHolder;
	 Context con;

	public Reportlistadap(Context con, List<ReportListObject> parsedObject) {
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
		// Returns the position, not the record; callers index their own list to get the record.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Only a fresh row is inflated and has its views looked up; a recycled row reuses the
		// ViewHolder stored in its tag.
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
		listViewHolder.requestid.setText(listStorage.get(position).getRequestID());
			
		listViewHolder.newtork.setText(listStorage.get(position).getNewtork());
		listViewHolder.date.setText(listStorage.get(position).getDate());
		listViewHolder.opid.setText(listStorage.get(position).getOpid());
		listViewHolder.number.setText(listStorage.get(position).getNumber());
		// The listener is reset on each bind so a recycled row posts the request id of the record
		// it now shows, captured through the final position.
		listViewHolder.requestcomplaint
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						requstid = listStorage.get(position).getRequestID();
						Log.d("rid",""+requstid);


						statususercomplaintlist(requstid);
					}
				});

		return convertView;
	}
	
	/**
	 * pDialog is replaced on each call. Both callbacks below dismiss it, and Volley runs them on
	 * the main thread.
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
						// Closing the progress dialog first means it ends whether or not the reply
						// yields any message.
						pDialog.dismiss();
						
						parseJsonpp(json);
						
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Errors close the progress dialog and are only logged, so no message
						// dialog appears.
						pDialog.dismiss();
						VolleyLog.d("volley", "Error: " + error.getMessage());
						
						
					}
				}) {

			
		};

		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(obj);

	}

	
	/**
	 * Builds a confirmation on con; either button closes it, with NO cancelling rather than
	 * dismissing.
	 */
	public void alertdialog() {	
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(con);
		alertDialog.setTitle("Are you sure you want to complaint?");
		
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
	 * Expects a top-level Response array; each element's msg replaces id and opens its own dialog,
	 * so two elements give two stacked dialogs. A JSONException ends the loop, and dialogs already
	 * shown stay open.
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
	
	/**
	 * Reads id at call time, so it runs right after parseJsonpp sets id. OK dismisses the dialog.
	 */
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
	 * Holds the row's views so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		TextView sino, status, amount, requestid, newtork, date,
				requestcomplaint, number,opid;
	}
}
