/*
 * Shows a notification menu with four buttons for reaching the distributor, under a custom black
 * action bar that holds a dashboard icon, a fixed title and the stored balance. The SMS, device
 * and gtalk buttons set a matching notify flag on the Sessiondata singleton and then open
 * Filldetails. The device and gtalk buttons first check a Sessiondata value and show an alert
 * instead when that value is empty or the text "null". The call button dials the number held in
 * Sessiondata, and the login values are read from the LOGIN preferences once, in onCreate.
 */
package com.sydalor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class Discontacts extends ActionBarActivity {
	Button sms,call,device,gtalk;
	
	TextView tt ,tt1,distextview;
;
	ImageView dashboard;
	/**
	 * Read from the LOGIN preferences in onCreate; of the three, only balanceset is shown, in tt1.
	 */
	String nameset,balanceset,mobileset;;
	 SharedPreferences prefsloginsepearte;
	String smscall;
	ActionBar actionBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notificationfordistributor);
		try
		{
			sms = (Button) findViewById(R.id.sms);
			call = (Button) findViewById(R.id.call);
			device = (Button) findViewById(R.id.notificationnew);
			gtalk = (Button) findViewById(R.id.gtlknotification);
			actionBar = getSupportActionBar();
			prefsloginsepearte = getSharedPreferences("LOGIN",MODE_PRIVATE);	
			nameset = prefsloginsepearte.getString("name", null);
			balanceset = prefsloginsepearte.getString("balance", null);
			mobileset = prefsloginsepearte.getString("mobile",null);
		
			
			distextview = (TextView) findViewById(R.id.distextview);
			distextview.setSelected(true);
			Log.d("headervalues", ""+Sessiondata.getInstance().getHeadervalues());
			
			// The header is shown only when it is non-null and non-empty; otherwise the view is
			// set to GONE so it takes no layout space.
			if(Sessiondata.getInstance().getHeadervalues() != null && !Sessiondata.getInstance().getHeadervalues().equals(""))
			{
				distextview.setVisibility(View.VISIBLE);
				distextview.setText(Sessiondata.getInstance().getHeadervalues());
			}
			else
			{
				distextview.setVisibility(View.GONE);
			}
			
	getSupportActionBar().setHomeButtonEnabled(true);
    LayoutInflater mInflater = LayoutInflater.from(this);

    actionBar.setDisplayShowCustomEnabled(true);
    actionBar.setDisplayShowHomeEnabled(true);
    actionBar.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
    View mCustomView = mInflater.inflate(R.layout.notificationnewlayout, null);
	actionBar.setCustomView(mCustomView);
	
	// setCustomView must come first, because the dashboard icon and both title views are looked up
	// inside the custom view.
	dashboard = (ImageView)actionBar.getCustomView().findViewById(R.id.dashboardcustomnew);   
	dashboard.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Sync validation on the session is reset to 0 before the dashboard opens.
			Sessiondata.getInstance().setSyncvalidation(0);
			Intent dash = new Intent(getApplicationContext(),DashboardActivity.class);
			startActivity(dash);
		}
	});

	tt = (TextView) actionBar.getCustomView().findViewById(R.id.searchfieldnew);
	tt.setGravity(Gravity.LEFT);
	tt.setText("Notification");

	
	 tt1 = (TextView) actionBar.getCustomView().findViewById(R.id.searchfielddddddnew);
	tt1.setGravity(Gravity.LEFT);
				// A null balance shows as empty text, because TextView turns null text into an
				// empty string.
				try
			{
				tt1.setText(balanceset);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			
			
			sms.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Unlike the device and gtalk buttons, SMS has no precondition: it always sets
					// its flag and opens Filldetails.
					Sessiondata.getInstance().setSmsnotify(1);
					
					Intent anddoirdnotification = new Intent(getApplicationContext(),Filldetails.class);
					startActivity(anddoirdnotification);
					}
			});	
			
			
			device.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					
					try
					{
						
						// Both the empty string and the literal text "null" count as no device
						// contact, and then only the alert appears. A null value makes equals
						// throw, which the catch below logs, so nothing opens.
						if(Sessiondata.getInstance().getDevcontacts().equals("") || Sessiondata.getInstance().getDevcontacts().equals("null" ))
						{
							alertdialogrespone();
						}
						else
						{
						
						Sessiondata.getInstance().setAndroidnotify(1);
						
						Intent anddoirdnotification = new Intent(getApplicationContext(),Filldetails.class);
						startActivity(anddoirdnotification);
						}
						
					}
					
					catch(Exception e)
					{
						e.printStackTrace();
					}
					
					}
			});
			
			
			gtalk.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					
					try
					{
						
						// Same check as the device button, but against the gtalk id; an empty or
						// "null" id shows the no-gtalk alert instead.
						if(Sessiondata.getInstance().getGtalkid().equals("") || Sessiondata.getInstance().getGtalkid().equals("null" ))
						{
							alertdialogresponeforgtalk();
						}
						else
						{
					
						Sessiondata.getInstance().setGtalknotify(1);
						
						Intent anddoirdnotification = new Intent(getApplicationContext(),Filldetails.class);
						startActivity(anddoirdnotification);
						}
						
					}
					
					catch(Exception e)
					{
						e.printStackTrace();
					}
					
					}
			});
			
			call.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					
					try
					{
					
						// The number comes from the session, not from preferences; a null value
						// builds the URI "tel:null".
						smscall = Sessiondata.getInstance().getDismbile();
						
						// ACTION_CALL places the call directly and needs the call permission.
						// Without that permission startActivity throws SecurityException, which
						// the catch logs.
						Intent callIntent = new Intent(Intent.ACTION_CALL);
					    callIntent.setData(Uri.parse("tel:"+smscall));
					    startActivity(callIntent);
						
					}
					
					catch(Exception e)
					{
						e.printStackTrace();
					}
					
					}
			});
			
			
		}
		
		catch(Exception e)
		{
			// A failure anywhere in setup stops the remaining listeners from being attached and is
			// only logged.
			e.printStackTrace();
		}
	}
	
	/**
	 * Shows a titled dialog whose single OK button only dismisses it; used when the device contact
	 * check fails.
	 */
	public void alertdialogrespone()
	{
		 AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
	        alertDialog.setTitle("Your Distributor not using Android App");
	  
	        alertDialog.setPositiveButton("OK",
	                new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int which) {
	                    	dialog.dismiss();
	                  
	                    }
	                });
	       
	 
	        // Showing Alert Message
	        alertDialog.show();
	}
	
	/**
	 * Same dialog as alertdialogrespone but with the gtalk title; used for a missing gtalk id.
	 */
	public void alertdialogresponeforgtalk()
	{
		 AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
	        alertDialog.setTitle("Your Distributor has no gtalk Device");
	 
	        alertDialog.setPositiveButton("OK",
	                new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int which) {
	                    	dialog.dismiss();
	                  
	                    }
	                });
	       
	 
	        // Showing Alert Message
	        alertDialog.show();
	}
	

	@Override
	  public boolean onOptionsItemSelected(MenuItem item) {
	    int id = item.getItemId();
	    return super.onOptionsItemSelected(item);
	  }
	
	

}
