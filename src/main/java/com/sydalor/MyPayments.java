/*
 * Shows a payments-report form: it reads the login values from the "LOGIN" preferences and, based
 * on the numeric account type, shows either the date rows directly or a category spinner that
 * controls the sub-account and date rows. The two date buttons are static, so the static nested
 * date-picker fragments can write the chosen date into them. Sub-account pickers are dialogs that
 * list strings from Sessiondata, filter them as the user types, and write the pick into the
 * autocomplete field. Submitting stores the dates and type in "MYPAYMENTS" and starts
 * MyPaymentDupview. BackGroundTask posts parameters through ParentsWebService and reacts to the
 * status string it returns.
 */
package com.sydalor;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class MyPayments extends Fragment{
	 LinearLayout autocompletetextview,fromdate,todate;
	 /**
	  * Login values copied from the "LOGIN" preferences in onCreateView; each is null when its key
	  * is absent. typeset is parsed as an int to pick the layout and is also saved as TYPE on
	  * submit, and typevalue holds the label of the last chosen category.
	  */
	 String nameset,typevalue,balanceset,mobileset,idset,typeset,parentset;
	 /**
	  * year, month and day hold the date taken once in onCreateView. Submit resets both buttons to
	  * this date, not to the current date.
	  */
	 int year;
	 int month;
	 int day;
	 EditText inputSearch;
	 Button rechargereport;
	 Spinner subaaclist;
	 /**
	  * Static so the static nested picker fragments can reach them without a fragment reference;
	  * they point at the views of the most recently created layout.
	  */
	 static Button datepicker1,datepicker2;
	 Calendar c;
	 SharedPreferences prefs,prefsloginsepearte;
		ImageView intakespinnerimage;
		AutoCompleteTextView intakespinner,subacctypeslistvalues;
		List<ReportListownData> mList;
		JSONObject json_data;
		String autoformat4,returnString,autoformattext;

		Set<String> setcateogry;
		ProgressDialog progressDialog;
		ArrayList<String> subacclistdata,subdatavalues,suboth;
		/**
		 * adapterfordialog is replaced each time a sub-account dialog opens, and that dialog's
		 * TextWatcher filters the adapter that is current when the user types.
		 */
		ArrayAdapter<String> subdatalistvalues,adapterfordialog,subothadapt,subaclistdapat;
		List<String> samplecateogry;
int position;
ReportlistAdapterforown owndataadpter;
BackGroundTask mTask = null;

	/**
	 * Returns true to consume a first, non-repeated Back press; for every other key it returns
	 * whatever the hosting activity's onKeyDown returns.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back key sends the whole task to the background instead of closing it
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
	    	getActivity().moveTaskToBack(true);
	        return true;}
	    // Any other key is handled by the activity
	    return super.getActivity().onKeyDown(keyCode, event);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View rootView = inflater.inflate(R.layout.my_payments, container, false);
		prefsloginsepearte = getActivity().getSharedPreferences("LOGIN", Context.MODE_PRIVATE);
		nameset = prefsloginsepearte.getString("name", null);
		balanceset = prefsloginsepearte.getString("balance", null);
		mobileset = prefsloginsepearte.getString("mobile", null);
		idset = prefsloginsepearte.getString("id", null);
		typeset = prefsloginsepearte.getString("type",null);
		parentset = prefsloginsepearte.getString("parent",null);
		datepicker1=(Button)rootView.findViewById(R.id.mypaymentstdatePick1);
		datepicker2=(Button)rootView.findViewById(R.id.mypaymentsdatePick2);
		
		 fromdate=(LinearLayout) rootView.findViewById(R.id.fromdate);
		 todate=(LinearLayout) rootView.findViewById(R.id.todate);
		 
		
		intakespinnerimage=(ImageView) rootView.findViewById(R.id.intakespinnerimage);
		   rechargereport=(Button) rootView.findViewById(R.id.mypaymentBtn);
		   subaaclist=(Spinner) rootView.findViewById(R.id.subacctypes);
			 intakespinner=(AutoCompleteTextView) rootView.findViewById(R.id.intakespinner);
			 autocompletetextview=(LinearLayout) rootView.findViewById(R.id.autocompletetextview);

		 	prefs = getActivity().getSharedPreferences("yourPrefsKey", Context.MODE_PRIVATE);

		  	 mList= Sessiondata.getInstance().getDatasend();
			 subacclistdata = new ArrayList<String>();
			 subdatavalues = new ArrayList<String>();
			 suboth = new ArrayList<String>();

		   // Calendar months are zero-based, so month is shown as month + 1 with no zero padding:
		   // the 5th of March has month 2 and is shown as YYYY-3-5.
		   c = Calendar.getInstance();
		    year = c.get(Calendar.YEAR);
		    month = c.get(Calendar.MONTH);
		    day = c.get(Calendar.DAY_OF_MONTH);

		// set current date into the date buttons
		datepicker1.setText(new StringBuilder()
					.append(year).append("-")
					.append((month + 1)).append("-")
					.append(day));

		// Both buttons start at today, so the from and to dates are filled in even if the user
		// never opens a picker.
		datepicker2.setText(new StringBuilder()
				.append(year).append("-")
				.append((month + 1)).append("-")
				.append(day));

		datepicker1.setOnClickListener(new View.OnClickListener() {

		@Override
			public void onClick(View v) {
				FromDatePickerDialog(v);
			}
		});
		// A type above 3 hides the category spinner and shows the date rows at once; 3 or below
		// shows the spinner instead. A null or non-numeric typeset makes parseInt throw
		// NumberFormatException, which is caught, so the layout's own visibility stays.
		try {
			if (Integer.parseInt(typeset) > 3) {
				subaaclist.setVisibility(View.GONE);

				fromdate.setVisibility(View.VISIBLE);
				todate.setVisibility(View.VISIBLE);
				
			}
			else{
				subaaclist.setVisibility(View.VISIBLE);


				
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		 subaaclist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View arg1,
						int arg2, long arg3) {
					// Matches on the visible label text, so these strings must equal the spinner
					// entries exactly. "Select" hides the sub-account and date rows without
					// changing typevalue.
					if (parent.getSelectedItem().toString().equals("Select")) {
						autocompletetextview.setVisibility(View.GONE);
						fromdate.setVisibility(View.GONE);
						 todate.setVisibility(View.GONE);
					}
				 else if (parent.getSelectedItem().toString().equals("My Report")) {
						typevalue=parent.getSelectedItem().toString();
						autocompletetextview.setVisibility(View.GONE);
						
						fromdate.setVisibility(View.VISIBLE);
						todate.setVisibility(View.VISIBLE);

					}  else if (parent.getSelectedItem().toString().equals("Own Sub Acs")) {


												// With a threshold of 3, suggestions from
												// owndataadpter appear only after three characters
												// are typed.
												intakespinner.setThreshold(3);
												intakespinner.setAdapter(owndataadpter);
												intakespinner
														.setOnItemClickListener(new AdapterView.OnItemClickListener() {

															@Override
															public void onItemClick(AdapterView<?> parent,
																	View view, int position, long id) {

															}
														});
							

						typevalue=parent.getSelectedItem().toString();
							autocompletetextview.setVisibility(View.VISIBLE);
						fromdate.setVisibility(View.VISIBLE);
						todate.setVisibility(View.VISIBLE);
						intakespinner.setText("");
							
					}else if (parent.getSelectedItem().toString().equals("Other's Sub Acs")) {
						// Other's Sub Acs shows the same rows as Own Sub Acs but sets no adapter,
						// so its value comes from the dialog opened by the image next to the
						// field.
						typevalue=parent.getSelectedItem().toString();
							autocompletetextview.setVisibility(View.VISIBLE);
						fromdate.setVisibility(View.VISIBLE);
						todate.setVisibility(View.VISIBLE);
					} 

				else {
						
						// Any unlisted label keeps the dates visible but hides the sub-account row
						// and leaves typevalue as it was.
						autocompletetextview.setVisibility(View.GONE);
						fromdate.setVisibility(View.VISIBLE);
						todate.setVisibility(View.VISIBLE);

					}
					// Runs after every selection, so a sub-account picked under one category is
					// not carried into another.
					intakespinner.setText("");
				}
						
						

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					
				}

				});

		// The image opens the dialog that matches the current category; it does nothing for any
		// other label.
		intakespinnerimage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (subaaclist.getSelectedItem().toString()
						.equals("Own Sub Acs")) {

					showstatusliabilechange();
				} else if (subaaclist.getSelectedItem().toString()
						.equals("Other's Sub Acs")) {

					showstatusliabilechangeforother();
				}
			}
		});

		 datepicker2.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							ToDatePickerDialog(v);

						}

					});

		 rechargereport.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The buttons hold today's date from creation and after each reset, so
						// these messages show only if the button text has been emptied.
						if (datepicker1.getText().toString()
								.equals("")) {
							Toast.makeText(getActivity().getApplicationContext(), "Select From Date",
									Toast.LENGTH_SHORT).show();
						} else if (datepicker2.getText().toString()
								.equals("")) {
							Toast.makeText(getActivity().getApplicationContext(), "Select To Date",
									Toast.LENGTH_SHORT).show();

						} else {
							SharedPreferences prefs = getActivity().getSharedPreferences(
									"MYPAYMENTS", Context.MODE_PRIVATE);
							SharedPreferences.Editor edit = prefs
									.edit();

							// Only the two date strings and the login type are stored; typevalue
							// and the chosen sub-account are not written here.
							edit.putString("FROMDATE", datepicker1
									.getText().toString());
							edit.putString("TODATE", datepicker2
									.getText().toString());
							edit.putString("TYPE", typeset);
							// commit writes synchronously, so the values are saved before
							// MyPaymentDupview is started below.
							edit.commit();
							// Resets both buttons to the date captured in onCreateView, so
							// returning to this screen shows that date again.
							datepicker1.setText(new StringBuilder()
									.append(year).append("-")
									.append((month + 1)).append("-")
									.append(day));

							datepicker2.setText(new StringBuilder()
									.append(year).append("-")
									.append((month + 1)).append("-")
									.append(day));

							Intent report = new Intent(getActivity(),MyPaymentDupview.class);
							startActivity(report);

						}
					}
		 });

	 return rootView;
	}

	// date picker dialog
	public void FromDatePickerDialog(View v) {
		// Shown through the child fragment manager under the tag "datePicker", the same tag
		// ToDatePickerDialog uses.
		DialogFragment newFragment = new FromDatePickerFragment();
		newFragment.show(getChildFragmentManager(), "datePicker");

	}
	 /**
	  * Opens a cancelable dialog listing the strings from Sessiondata's getSubaccforno; tapping a
	  * row copies its text into intakespinner and dismisses the dialog.
	  */
	 public void showstatusliabilechange() {
		    Dialog dialog = new Dialog(getActivity());
			
		      dialog.setContentView(R.layout.fragment_liability);
		      dialog.setTitle("Pick your selection");
				dialog.setCancelable(true);
					
				// A new list each time, so opening the dialog again does not add duplicate
				// entries.
				subdatavalues = new ArrayList<String>();
				 subdatavalues.addAll(Sessiondata.getInstance().getSubaccforno());
					adapterfordialog = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_list_item_1);
					adapterfordialog.addAll(subdatavalues);
		         final ListView liability = (ListView)dialog.findViewById(R.id.listviewliability);	
				 inputSearch = (EditText)dialog. findViewById(R.id.inputSearch);

				liability.setAdapter(adapterfordialog);
		       liability.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		           @Override
					public void onItemClick(AdapterView<?>arg0, View arg1, int arg2, long arg3) {
					// Reads the row through the ListView, so the position refers to the filtered
					// list rather than the full list.
					String selectedFromList=liability.getItemAtPosition(arg2).toString();
					intakespinner.setText(selectedFromList);
					dialog.dismiss();
				
			
					
			      }
			 
			}); 
		// Each edit passes the whole search text to the adapter's filter, which narrows the
		// visible rows; clearing the text shows every entry again.
		inputSearch.addTextChangedListener(new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence cs, int arg1, int arg2,
		int arg3) {
		// When user changed the Text
		adapterfordialog.getFilter().filter(cs);
		
		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1,
		int arg2, int arg3) {
		
		}

		@Override
		public void afterTextChanged(Editable arg0) {
		}
		});
		

				
				
				
				  dialog.show();
		}	
	 
	 /**
	  * Same dialog as showstatusliabilechange but filled from getSubaccforothreport; both methods
	  * share adapterfordialog and inputSearch, so only the dialog opened last is filtered
	  * correctly.
	  */
	 public void showstatusliabilechangeforother() {
		    Dialog dialog = new Dialog(getActivity());

		      dialog.setContentView(R.layout.fragment_liability);
		      dialog.setTitle("Pick your selection");
				dialog.setCancelable(true);
				
				subdatavalues = new ArrayList<String>(); 
				subdatavalues.addAll(Sessiondata.getInstance().getSubaccforothreport());
					adapterfordialog = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_list_item_1);
					adapterfordialog.addAll(subdatavalues);
		         final ListView liability = (ListView)dialog.findViewById(R.id.listviewliability);	
				 inputSearch = (EditText)dialog. findViewById(R.id.inputSearch);
				
				liability.setAdapter(adapterfordialog);
		       liability.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		           @Override
					public void onItemClick(AdapterView<?>arg0, View arg1, int arg2, long arg3) {
					String selectedFromList=liability.getItemAtPosition(arg2).toString();
					intakespinner.setText(selectedFromList);
					dialog.dismiss();
				
			
					
			   }
			 
			}); 
		inputSearch.addTextChangedListener(new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence cs, int arg1, int arg2,
		int arg3) {
		// When user changed the Text
		adapterfordialog.getFilter().filter(cs);
		
		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1,
		int arg2, int arg3) {
		
		}

		@Override
		public void afterTextChanged(Editable arg0) {
		}
		});
		

				
				
				
				  dialog.show();
		}	


	public void ToDatePickerDialog(View v) {
		DialogFragment newFragment = new ToDatePickerFragment();
		newFragment.show(getChildFragmentManager(), "datePicker");
	}

	// date picker fragment
	public static class FromDatePickerFragment extends DialogFragment
		implements DatePickerDialog.OnDateSetListener {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
	// Use the current date as the default date in the picker

		final Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);

	// Create a new instance of DatePickerDialog and return it
	return new DatePickerDialog(getActivity(), this, year, month, day);
	}

	/**
	 * month is zero-based here too, hence the + 1, giving the same unpadded year-month-day text as
	 * onCreateView.
	 */
	public void onDateSet(DatePicker view, int year, int month, int day) {
	// Show the chosen date on the from-date button
		datepicker1.setText(year + "-" + (month + 1) + "-"
				+ day);

	}
	}

	// date picker fragment
	public static class ToDatePickerFragment extends DialogFragment
		implements DatePickerDialog.OnDateSetListener {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
	// Use the current date as the default date in the picker
		final Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
	// Create a new instance of DatePickerDialog and return it
	return new DatePickerDialog(getActivity(), this, year, month, day);
	}

	public void onDateSet(DatePicker view, int year, int month, int day) {
	// Show the chosen date on the to-date button
	datepicker2.setText(year + "-" + (month + 1) + "-"
		+ day);
	}
	}

	/**
	 * Posts postparams to URL on a worker thread and turns the status string into UI feedback:
	 * FAILURE shows a retry dialog, SUCCESS may show a toast, and any other value is ignored.
	 */
	public class BackGroundTask extends AsyncTask<String, Context, String> {
		List<NameValuePair> postparams = new ArrayList<NameValuePair>();

		String URL = null;
		private Context mContext;

		/**
		 * Keeps the caller's list, replacing the empty one from the field initializer, and reuses
		 * it unchanged on retry.
		 */
		public BackGroundTask(String postUrl, Context context,
				List<NameValuePair> params) {
			URL = postUrl;
			mContext = context;
			postparams = params;

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			if (URL.trim().equals("https://recharge.example/android/andr_my_payments.php")) {
			
			}
		}

		@Override
		protected String doInBackground(String... params) {
			String aStatus = "";
			// A task cancelled before its work starts returns FAILURE1 without calling the web
			// service, and onPostExecute shows nothing for that value.
			if (isCancelled()) {

				aStatus = "FAILURE1";
			} else {
				ParentsWebService aWebService = new ParentsWebService(URL,
						postparams, mContext);

				// getOfferDetails runs on the background thread, and the string it returns is the
				// only status passed to onPostExecute.
				aStatus = aWebService.getOfferDetails();

			}

			return aStatus;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			
			System.out.println("result"+result);

			// Results are trimmed before comparing, so surrounding whitespace from the service
			// does not change which branch runs.
			if (result.trim().equals("FAILURE1")) {
				// cancelled task: nothing to show
			} else if (result.trim().equals("FAILURE")) {
				final AlertDialog alertDialog = new AlertDialog.Builder(
						mContext).create();
				alertDialog.setTitle("Failed!");
				alertDialog.setMessage("Error occured");
				alertDialog.setButton2("Retry",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// An AsyncTask instance can execute only once, so Retry builds a
								// fresh task with the same URL, context and parameters.
								BackGroundTask mTask = new BackGroundTask(
										URL, mContext, postparams);
								mTask.execute();

								alertDialog.dismiss();

							}
						});

				alertDialog.setButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

								alertDialog.dismiss();
							}

						});
				alertDialog.show();
			} else if (result.trim().equals("SUCCESS")) {

					// The success toast appears only for this one URL and shows the static
					// ParentSession.report text.
					if (URL.trim().equals("https://recharge.example/android/andr_my_payments.php")) {
					Toast.makeText(getActivity().getApplicationContext(),ParentSession.report , Toast.LENGTH_LONG).show();
				}
			}
		}
	}
}
