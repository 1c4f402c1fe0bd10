/*
 * Builds a stock payment form with an amount, an email prefilled from the NAMEFORPAYU preferences,
 * a stock type spinner, a terms checkbox and up to five remark lines. The remarks and the
 * spinner's choices come from the Sessiondata singleton, and choosing a stock type writes a
 * payment code back to it. The pay button checks the fields in a fixed order and stops at the
 * first failure with a toast. When every check passes, it saves the email, puts the email and
 * amount into Sessiondata and opens PaymentSecond.
 */
package com.sydalor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaymentFragment extends Fragment {
	public static final String TAG = PaymentFragment.class.getSimpleName();
	public static PaymentFragment newInstance() { return new PaymentFragment(); }
	
	ActionBar actionBar;
	JSONParser updatedata = new JSONParser();
	TextView tt ,tt1,distextview;
	;
	ImageView dashboard;
	
	private static String url_header = "https://www.vendor.example/android/header.php";

	String balance,balanced;
	String nameset,mobileset,balanceset,typeset,idset,remarkasvalue,header,emailforpayu,timeStamp;
	ArrayAdapter<String> apyadapt ;
	ArrayList<instanceReport> jsonObject ;
	instanceReport newItemObject = null;
	String[] remarksaarray;
	Spinner patype;
	CheckBox chekvalue;
	TextView array1,array2,array3,array4,array5;
	EditText amount,email;
	SharedPreferences prefsloginsepearte;
	ArrayList<String> paytypevalues;
	SharedPreferences prefs;
	SharedPreferences.Editor edit;
	JSONObject jsoner;
	;
	JSONArray  Amount = null;
	Button paybutton;
	private boolean running;
	
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {
	  View rootView = inflater.inflate(
	      R.layout.debitcardactive, container, false);
	 try {
			prefsloginsepearte = getActivity().getSharedPreferences("LOGIN",getActivity().MODE_PRIVATE);	
			nameset = prefsloginsepearte.getString("name", null);
			balanceset = prefsloginsepearte.getString("balance", null);
			mobileset = prefsloginsepearte.getString("mobile",null);
			idset = prefsloginsepearte.getString("id",null);
			typeset = prefsloginsepearte.getString("type",null);
			// Example: "A\r\n\r\nB" splits into "A" and "B". A null remarks value becomes one
			// empty part, so index 0 still exists for the log line.
			remarkasvalue = Sessiondata.getInstance().getRemarksvalues();
			// Remarks are separated by blank lines
			remarksaarray = remarkasvalue == null ? new String[]{""} : remarkasvalue.split("\\r\\n\\r\\n");
			Log.d("remakrsvalue", ""+remarksaarray[0]);
			
			// The pattern is year/month/day with 24-hour time, formatted in the device's default
			// time zone.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			String currentDateandTime = sdf.format(Calendar.getInstance().getTime());
			timeStamp = currentDateandTime ;
		
	  
	  chekvalue = (CheckBox) rootView.findViewById(R.id.checkbox);
	  amount = (EditText) rootView.findViewById(R.id.amountedittext);
	  email = (EditText) rootView.findViewById(R.id.emailedittext);
	  paybutton = (Button) rootView.findViewById(R.id.pay);
	  patype = (Spinner) rootView.findViewById(R.id.patype);
	  array1 = (TextView) rootView.findViewById(R.id.array1);
	  array2 = (TextView) rootView.findViewById(R.id.array2);
	  array3 = (TextView) rootView.findViewById(R.id.array3);
	  array4 = (TextView) rootView.findViewById(R.id.array4);
	  array5 = (TextView) rootView.findViewById(R.id.array5);
	  
	  paytypevalues = new ArrayList<String>();
		// The placeholder sits at index 0, and the pay button compares the selected text with this
		// exact string to detect that no type was chosen.
		paytypevalues.add("Select Stock type");
		if (Sessiondata.getInstance().getPaytypesvalue() != null) paytypevalues.addAll(Sessiondata.getInstance().getPaytypesvalue());
		apyadapt = new ArrayAdapter<String>( getActivity(), android.R.layout.simple_spinner_dropdown_item, paytypevalues);
		patype.setAdapter(apyadapt);
		
			// Reuses the field for the separate NAMEFORPAYU file, which is where the pay button
			// saves the email.
			prefsloginsepearte = getActivity().getSharedPreferences("NAMEFORPAYU",getActivity().MODE_PRIVATE);	
			emailforpayu = prefsloginsepearte.getString("emailforpayu", null);
	
		// The length test fills the labels only when there are at least six parts, which keeps
		// indexes 1 to 5 in range; part 0 is never shown. Example: seven parts fill array1 to
		// array5 with parts 1 to 5 and drop part 6. Every pass sets the same five values.
		for(int i = 0 ; i< remarksaarray.length && remarksaarray.length > 5; i++)
		{
			array1.setText(remarksaarray[1]);
			array2.setText(remarksaarray[2]);
			array3.setText(remarksaarray[3]);
			array4.setText(remarksaarray[4]);
			array5.setText(remarksaarray[5]);
		}
		
	if(emailforpayu != null)
	{
		email.setText(emailforpayu);
	}
	else
	{
		email.setText("");
	}
	
		patype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			  @Override 
			  public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id){
				  
					  // Only these two labels map to a code, MPO and PO. Any other item, including
					  // the placeholder, leaves the previous payment type in Sessiondata
					  // unchanged.
					  if(parent.getSelectedItem().toString().equals("Money Transfer Stock"))
					  {
						  Sessiondata.getInstance().setPaymenttype("MPO");
					  }
					  else if(parent.getSelectedItem().toString().equals("Normal Stock"))
					  {
						  Sessiondata.getInstance().setPaymenttype("PO");
					  }
			  }
			  @Override 
			  public void onNothingSelected(AdapterView<?> parent){
		  }
	  });
	  
		
		paybutton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The checks run in this order, and only the first one that fails shows its toast.
				if(amount.getText().toString().equals(""))
				{
					Toast.makeText(getActivity(), "Enter Amount", Toast.LENGTH_SHORT).show();
				}
				else if(email.getText().toString().equals(""))
				{
					Toast.makeText(getActivity(), "Enter email id", Toast.LENGTH_SHORT).show();
				}
				else if(patype.getSelectedItem().toString().equals("Select Stock type"))
				{
					Toast.makeText(getActivity(), "Please Select Stock Type", Toast.LENGTH_SHORT).show();
				}
				else if(!chekvalue.isChecked())
				{
					Toast.makeText(getActivity(), "Please Accept Terms and conditions ", Toast.LENGTH_SHORT).show();
				}
				else if(isBelowMinimum(amount.getText().toString()))
				{
					Toast.makeText(getActivity(), "Amount Should be greater than 100", Toast.LENGTH_SHORT).show();
				}
				
				
				else
				{
			
					// Saving the email here is what prefills it the next time the form opens;
					// commit writes it synchronously.
					prefs = getActivity().getSharedPreferences("NAMEFORPAYU",getActivity().MODE_PRIVATE);
					edit = prefs.edit();
			    edit.putString("emailforpayu",email.getText().toString());
			    edit.commit();
					Sessiondata.getInstance().setEmailidforpayu(email.getText().toString());
					Sessiondata.getInstance().setAmountforpayu(amount.getText().toString());
					
					Log.d("paymentype", "" +Sessiondata.getInstance().getPaymenttype());
					
					
					
					// The amount and email reach PaymentSecond only through Sessiondata, not as
					// intent extras.
					Intent payuv = new Intent(getActivity(),PaymentSecond.class);
					startActivity(payuv);
			
				}
				
			}
		});
		
		
	 
	 }
	 catch(Exception e)
	 {
		// A failure anywhere above is only logged, and the view is still returned, possibly with
		// some listeners unset.
		e.printStackTrace();
	 }
	 
	return rootView;
	}
	
	/**
	 * Text that does not parse as a number counts as below the minimum and so blocks payment.
	 * Example: "99.5" is rejected, "100" passes because it is not below 100, and "abc" is
	 * rejected.
	 */
	private static boolean isBelowMinimum(String value) {
		try {
			return Double.parseDouble(value) < 100;
		} catch (NumberFormatException e) {
			return true;
		}
	}
	
}
