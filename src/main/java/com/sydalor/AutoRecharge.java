/*
 * Fragment that sends a mobile top-up for a typed number and amount and shows a table of recent
 * recharge results. The recharge button validates the input, asks for confirmation, then posts a
 * multipart request through the addcustomer task. That task parses the JSON reply into
 * ParentSession fields, a status dialog and report rows. Report rows pass through the shared
 * Sessiondata singleton into parsedObject, and addData renders parsedObject after
 * tl.removeAllViews() and addHeaders(). Number pickers fill the number field from saved contacts
 * or the device call log, removing formatting and a leading country prefix. The refresh button
 * reloads the report with scrollingnotify.
 */
package com.sydalor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.Vector;

import org.apache.http.NameValuePair;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also listens to its own slide-down animation. Dialog listeners, handler runnables and AsyncTask
 * callbacks all share the fields below, so most state is set in one method and read in another.
 */
public class AutoRecharge extends Fragment implements Animation.AnimationListener
{
	/**
	 * These are static, so every instance of the fragment shares them, and each onCreateView
	 * points them at the newest inflated view. Recharge requests read the number and amount
	 * straight from these fields when they are sent.
	 */
	static EditText numberEditText,amountEditText;
	/**
	 * The first group is copied from the "LOGIN" preferences in onCreateView; nameset is reused
	 * later to hold the balance text. timestamp (HH:mm:ss) is refreshed on each recharge click,
	 * while timeStamp (full date and time) is fixed when the view is created and is sent with
	 * report requests.
	 */
	String typeset,parentset,returnString,nameset,mobileset,balanceset,idset,passwordset,memid,number,amount,timeStamp,namepassset,timestamp,types,Status,status,phonetext;
	Animation animSideDown;
	EditText autonumtext,autoamttext,searchdata;
	Button recharge,refreshbtn;
	RelativeLayout autolayout;
	LinearLayout daysalestable;
	SharedPreferences appSharedPrefs;
	Gson gson;
	/**
	 * Parallel lists filled row by row by setCallLogs; the call-log dialog itself is driven by the
	 * CallData entries in list.
	 */
	private ArrayList<String> conNames,conNumbers,conTime,conDate,conType;
	Cursor curLog,phones,managedCursor,resulttemp;
	Button btn_pass_clear,btn_pass_clearamount,btnClrAmnt,btnClrNumb;
	ProgressDialog progressDialog;
	String incoming,format5;
	/**
	 * Saved contacts restored from default preferences in onCreateView; LoadContact appends to the
	 * same list, and showchange builds its picker adapter from it.
	 */
	List<SelectedUser> selectUsers,temp;
	SimpleCursorAdapter mAdapter;
	Cursor email;
	MatrixCursor mMatrixCursor;
	/**
	 * Accumulates report rows parsed by scrollingnotification, scrollingnotify and addcustomer
	 * before they are handed to Sessiondata with setReportdata.
	 */
	ArrayList<instanceReport> jsonObject;
	instanceReport newItemObject = null;
	SelectedUser obj;
	private ProgressDialog pDialog;
	/**
	 * Endpoint for scrollingnotification, which posts through JSONParser; scrollingnotify posts to
	 * the same address, built as a literal.
	 */
	private static String url_header = "https://www.mobiletopup.example/android/header.php";
	SharedPreferences prefs;
	ListView listadata;
	SearchView search;
	ImageView contacts,clrNum,clrAmnt,callogimages;
	TableRow tr;
	TableLayout tl;
	TextView NoData;
	JSONObject json_data;
	ImageView callcare;
	private boolean running;
	boolean runningfortask;
	instancereportadapt reportadapt;
	AlertDialog alertDialog;
	SharedPreferences.Editor edit;
	/**
	 * The list addData renders; every redraw path first reassigns it from
	 * Sessiondata.getInstance().getReportdata(), so it follows whatever the singleton holds.
	 */
	List<instanceReport> parsedObject;
	ContentResolver resolver;
	private IntentFilter mIntentFilter;
	/**
	 * The three action strings are registered in mIntentFilter in onCreateView.
	 */
	public static final String mBroadcastStringAction = "com.truiton.broadcast.string";
	public static final String mBroadcastIntegerAction = "com.truiton.broadcast.integer";
	public static final String mBroadcastArrayListAction = "com.truiton.broadcast.arraylist";
	private static final String TAG = "BroadcastTest";
	private Intent intent;
	SearchView inputSearch;
	TextView TextView03,amountforinstance,statusforinstance,numberforinstance,opidforinstance,networkforinstannce,slno,mTitleTextView;
	SharedPreferences prefsloginsepearte;
	/**
	 * PICK_CONTACT and REQUEST_CODE_PICK_CONTACTS share the value 1; onActivityResult switches on
	 * PICK_CONTACT only.
	 */
	private static final int PICK_CONTACT = 1; 
	private static final int REQUEST_CODE_PICK_CONTACTS = 1;
	private Uri uriContact;
	private String contactID;     // contacts unique ID
	private String callType = null;
	private String phoneNumber = null;
	JSONArray result1 = null,Amount = null;
	JSONObject jObj = null,responsejson,jsoner,re,re1; 
	JSONObject re2 = null;
	private String callDate = null;
	/**
	 * One map per call-log row built by getCallHistory, keyed by the name, date, duration, isRead
	 * and typee strings declared below.
	 */
	Vector <HashMap<String,Object>> mCallHostory = new Vector<HashMap<String,Object>>();
	private String name = "name";
	private String date = "date";
	private String duration = "duration";
	private String isRead = "is_read";
	private String typee = "type";
	JSONParser updatedata = new JSONParser();
	private String callDuration = null;
	private Date callDateTime = null;
	ListView report;
	/**
	 * Delay in milliseconds between runs of mHandlerTask, which reposts itself.
	 */
	private static final int INTERVAL = 3000; 
	private List<CallData> list = new ArrayList<CallData>();
	CallData calldata;
	Handler mHandler = new Handler();
	List<CallData> arraycalldata;
	Firebase basefire ;
	SelectedUserAdapter adapter;
	CustomAdapterNew adapterr;
	final Handler     handler = new Handler();
	Timer             timer = new Timer();
	BackGroundTask    mTask=null;
	/**
	 * Hands every broadcast to updateUI. updateUI looks only at the hosting activity's intent, not
	 * at the intent delivered here.
	 */
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			updateUI(intent);
		}
	};
	List<SelectedUser> carsList;
	Type type;
	/**
	 * Delay in milliseconds used by scheduleSendLocation for both the first run and each repeat.
	 */
	private final int FIVE_SECONDS=5000;
	/* Move to background when press back key */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean backPressedAtFragment = false;

		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			backPressedAtFragment = true;
			getActivity().moveTaskToBack(true);
		} else {
			backPressedAtFragment = super.getActivity().onKeyDown(keyCode, event);
		}

		return backPressedAtFragment;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		final View rootView = inflater.inflate(R.layout.autorecharge,
				container, false);	
		// All setup runs in one try block. An exception stops the wiring at that point, is only
		// logged, and the partly wired rootView is still returned.
		try{

			// Missing keys come back as null and are later sent as-is in request parameters.
			prefsloginsepearte=getActivity().getSharedPreferences("LOGIN",Context.MODE_PRIVATE);
			nameset=prefsloginsepearte.getString("name", null);
			balanceset=prefsloginsepearte.getString("balance", null);
			mobileset=prefsloginsepearte.getString("mobile", null);
			idset=prefsloginsepearte.getString("id", null);
			typeset=prefsloginsepearte.getString("type", null);
			parentset=prefsloginsepearte.getString("parent", null);
			passwordset=prefsloginsepearte.getString("pass", null);
			namepassset=prefsloginsepearte.getString("namepass", null);

			Log.d("username",""+namepassset);

			numberEditText = (EditText) rootView.findViewById(R.id.autonumtext);
			amountEditText = (EditText) rootView.findViewById(R.id.autoamttext);
			TextView03 = (TextView) rootView.findViewById(R.id.TextView03);
			daysalestable=(LinearLayout) rootView.findViewById(R.id.notfoundtable);
			callogimages=(ImageView) rootView.findViewById(R.id.callogimages);
			refreshbtn = (Button) rootView.findViewById(R.id.refreshbtn);
			memid=ParentSession.id;
			intent=new Intent(getActivity(),BroadcastService.class);
			mIntentFilter = new IntentFilter();
			mIntentFilter.addAction(mBroadcastStringAction);
			mIntentFilter.addAction(mBroadcastIntegerAction);
			mIntentFilter.addAction(mBroadcastArrayListAction);
			jsonObject=new ArrayList<instanceReport>();
			types=ParentSession.type;
			// Pattern yyyy/MM/dd HH:mm:ss in the device's default time zone; this value does not
			// change until the view is recreated.
			timeStamp = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().getTime());
			callogimages.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					showchangeforlog();
				}
			});
			running=true;
			parsedObject=new ArrayList<instanceReport>();
			type = new TypeToken<List<SelectedUser>>() { }.getType();
			arraycalldata = new ArrayList<CallData>() ; 
			conNames = new ArrayList<String>();
			conNumbers = new ArrayList<String>();
			conTime = new ArrayList<String>();
			conDate = new ArrayList<String>();
			conType = new ArrayList<String>();
			// Cursor over the device call log. It stays open in the field, and setCallLogs reads
			// it each time the call-log dialog is opened.
			curLog = CallLogHelper.getAllCallLogs(getActivity().getContentResolver());
			NoData=(TextView) rootView.findViewById(R.id.autorecahrge);
			tl = (TableLayout) rootView.findViewById(R.id.autodaysales);
			parsedObject=new ArrayList<instanceReport>();
			// Shows whatever report rows the singleton already holds, so rows fetched earlier
			// survive the view being recreated.
			parsedObject =Sessiondata.getInstance().getReportdata();
			// The order of these three calls matters. Clearing first stops rows from piling up,
			// and the header row has to be added before the data rows so it sits at the top.
			tl.removeAllViews();
			addHeaders();
			addData();
			// A refresh drops the local and shared report lists before scrollingnotify fetches and
			// redraws a fresh report.
			refreshbtn.setOnClickListener(new View.OnClickListener() 
			{
				public void onClick(View v)
				{
					if(parsedObject!=null)
					{
						parsedObject.clear();
					}
					Sessiondata.getInstance().setReportdata(null);
					try {
						new scrollingnotify().execute();
					} catch (Exception e) {
					
						e.printStackTrace();
					}
				}
			});
			recharge = (Button) rootView.findViewById(R.id.autorechargeBtn);
			autolayout = (RelativeLayout) rootView.findViewById(R.id.autolayout);
			contacts = (ImageView) rootView.findViewById(R.id.contacts);
			clrNum=(ImageView) rootView.findViewById(R.id.btn_clear);
			clrAmnt=(ImageView) rootView.findViewById(R.id.btnClrAmnt);
			
			
			// Saved contacts are stored as a Gson JSON list under "MyObject" in the default
			// preferences, and the TypeToken in type gives Gson the element class.
			appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
			gson = new Gson();
			String json = appSharedPrefs.getString("MyObject", "");
			carsList= (List<SelectedUser>) gson.fromJson(json,type);
		     selectUsers = new ArrayList<SelectedUser>();
			// If nothing usable is stored, Gson gives null here and selectUsers stays an empty
			// list instead of null, so the contact picker can still be built.
			if(carsList!=null){
				selectUsers.addAll(carsList);
				
			}
		
			numberEditText.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {

					// start is the position where the edit happened, not the text length. For
					// example, typing the first digit into an empty field gives start 0, so the
					// button stays hidden. Typing the second digit gives start 1 and shows it.
					// Deleting back to position 0 hides it again.
					if(start > 0){
						clrNum.setVisibility(View.VISIBLE);
					}else{
						clrNum.setVisibility(View.GONE);
					}



				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});
			amountEditText.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {

					// Same position-based rule as the number field, here for the amount clear
					// button.
					if(start > 0){
						clrAmnt.setVisibility(View.VISIBLE);
					}else{
						clrAmnt.setVisibility(View.GONE);
					}



				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});
			clrNum.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Setting empty text fires the watcher with start 0, which hides the clear
					// button again.
					numberEditText.setText("");
				}
			});

			clrAmnt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					amountEditText.setText("");
				}
			});
			resolver=getActivity().getContentResolver();
			animSideDown = AnimationUtils.loadAnimation(getActivity().getApplicationContext(),
					R.anim.slide_down);
			// Column layout for contact rows built by ListViewContactsLoader. "_id" is the id
			// column that cursor adapters expect.
			mMatrixCursor = new MatrixCursor(new String[] {"_id","name","photo","details"});
			// Starts with no cursor; ListViewContactsLoader later swaps in mMatrixCursor. name,
			// photo and details are mapped to the three views in ly_layout in that order.
			mAdapter = new SimpleCursorAdapter(getActivity(), R.layout.ly_layout,null,
					new String[] {"name","photo","details"},
					new int[] {R.id.tv_name,R.id.iv_photo,R.id.tv_details}, 0);
			// The listener is attached before startAnimation so the start and end callbacks are
			// delivered for this run.
			animSideDown.setAnimationListener(this);
			autolayout.setVisibility(View.VISIBLE);
			autolayout.startAnimation(animSideDown);
			contacts.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View arg0) 
				{
					showchange();

				}
			});
			// Checks run in order and stop at the first failure: empty number, number shorter than
			// 6 characters, empty amount, amount below 1. For example, number "12345" fails the
			// length check. Amount "0" fails the last check. Amount "abc" makes parseInt throw;
			// the outer catch logs it and no toast is shown.
			recharge.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					try{
						// Captured at click time and sent as the "time" part by addcustomer.
						timestamp = new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());
						String noval = numberEditText.getText().toString();
						String amountval =  amountEditText.getText().toString();

						// The empty test trims the text, but the length test on noval does not. So
						// "     " (five spaces) gets the "Enter Mobile Number" message, while
						// "12345 " passes the length check.
						if(numberEditText.getText().toString().trim().equals(""))
						{
							Toast.makeText(getActivity().getApplicationContext(), "Enter Mobile Number",Toast.LENGTH_SHORT).show();
						}
						else if(noval.length()<6)
						{
							Toast.makeText(getActivity().getApplicationContext(), "Please Enter valid mobile number",Toast.LENGTH_SHORT).show();
						}
						else if(amountEditText.getText().toString().trim().equals(""))
						{
							Toast.makeText(getActivity().getApplicationContext(), "Enter Amount",Toast.LENGTH_SHORT).show();
						}
						else if(Integer.parseInt(amountval)<1)
						{
							Toast.makeText(getActivity().getApplicationContext(), "Amount must be greater than or equal to 1",Toast.LENGTH_SHORT).show();
						}
						else
						{

							// Dropping the old report first means the table shows only rows from
							// the coming response once it is redrawn.
							if(parsedObject!=null)
							{
								parsedObject.clear();
								Sessiondata.getInstance().setReportdata(null);
							}
							try {
								// Nothing is sent yet; the request starts only when the user
								// accepts this confirmation dialog.
								showLocationDialogerror();

							} catch (Exception e) {
							
								e.printStackTrace();
							}
						}	

					}catch(Exception e1){
							e1.printStackTrace();
					}	

				}

			});

		}
		catch(Exception e)
		{
		
			e.printStackTrace();
		}

		return rootView;
	}
	@Override
	public void onAnimationEnd(Animation arg0) {

		// No work is done when the slide-down animation ends.
		if (arg0 == animSideDown)
		{
		}
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {

	}

	@Override
	public void onAnimationStart(Animation arg0) {

	}

	
	 /**
	  * Builds the call-log picker dialog. The list is filled from curLog through setCallLogs, and
	  * tapping a row puts the cleaned number into the number field and closes the dialog.
	  */
	 private void showchangeforlog() {
		  
		  AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
		 
				View dialogView = getActivity().getLayoutInflater().inflate(R.layout.loglistview, null);
				alertDialogBuilder.setView(dialogView);
		 listadata=(ListView)dialogView.findViewById(R.id.contacts_list);

			setCallLogs(curLog);
			if(list!=null)
			{
				adapterr= new CustomAdapterNew(getActivity(),list);
			}

			listadata.setAdapter(adapterr);

			listadata.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					CallData data= (CallData)list.get(position);
					// Formatting characters are removed before the prefix rules. For example, "+91
					// (12) 345-67890" becomes "+911234567890", and the "+91" rule then leaves
					// "1234567890".
					String format4 = data.getCallnumber().replace("(","")
							.replace(")","")
							.replace("-","")
							.replace(" ","");
					// Prefixes are tested longest first so "+91" is removed before the bare "+"
					// rule; the "+" rules replace every occurrence, while the "91" rule strips only
					// the leading pair, and only from numbers longer than ten digits.
					if(format4.startsWith("+91"))
					{
						format5	=	format4.replace("+91","");
					}
					else if(format4.startsWith("+"))
					{
						format5	=	format4.replace("+","");
					}
					else if(format4.startsWith("91") && format4.length() > 10)
					{
						format5	=	format4.substring(2);
					}
					else if(format4.startsWith(""))
					{
						format5	=	format4.replace("","");
					}

					Log.d("formatfirst", ""+format5);
					// The watcher is also fired here, but the explicit check below shows the clear
					// button whenever text was set, whatever start the watcher saw.
					numberEditText.setText(format5);

					if(numberEditText.getText().toString().length()>0){
						clrNum.setVisibility(View.VISIBLE);
					}   
					alertDialog.dismiss();
					
				}
			}); 
			 // Stored in the field so the row click listener, created earlier, can dismiss this
			 // dialog.
			 alertDialog = alertDialogBuilder.create();
		        alertDialog.setCancelable(true);
		        alertDialog.show();
		        listadata=(ListView)dialogView.findViewById(R.id.contacts_list);

				 listadata.setAdapter(adapterr);
	 }

	 
	 
	 /**
	  * Reads the whole call log newest first (DATE DESC). Each row becomes a HashMap in
	  * mCallHostory, with "Unknown" in place of a null or blank cached name, and a CallData entry
	  * is also added to list.
	  */
	 public void getCallHistory(){      
		   if (Build.VERSION.SDK_INT >= 23) {
		         String strOrder = CallLog.Calls.DATE + " DESC";
		         managedCursor = getActivity().getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, strOrder); 
		   }
		   else{
		         String strOrder = android.provider.CallLog.Calls.DATE + " DESC";

		         managedCursor = getActivity().getContentResolver().query(CallLog.Calls.CONTENT_URI,null, 
		                    null, null, strOrder); 
		   }    
    managedCursor.moveToFirst();               
    do{             
       HashMap <String,Object> mTemp = new HashMap<String, Object>();              
       String nameTemp =  managedCursor.getString(managedCursor.getColumnIndex(android.provider.CallLog.Calls.CACHED_NAME));               
       if(nameTemp == null || nameTemp.equalsIgnoreCase(""))              
       {                     
           mTemp.put(name,"Unknown");               
        }              
        else              
        {                     
           mTemp.put(name,nameTemp);              
         } 

        // Call dates are epoch milliseconds and are stored as long values in the map.
        long dateTemp = managedCursor.getLong(managedCursor.getColumnIndex(android.provider.CallLog.Calls.DATE));      
        mTemp.put(date,dateTemp);

          long durationTemp = managedCursor.getLong(managedCursor.getColumnIndex(android.provider.CallLog.Calls.DURATION));      
         mTemp.put(duration,durationTemp);


         long IS_READ = managedCursor.getLong(managedCursor.getColumnIndex(android.provider.CallLog.Calls.IS_READ));      
         mTemp.put(isRead,IS_READ);

         int typeTemp = managedCursor.getInt(managedCursor.getColumnIndex(android.provider.CallLog.Calls.TYPE));
         mTemp.put(typee,typeTemp);
         mCallHostory.add(mTemp);
         calldata = new CallData(typee, phoneNumber, date, duration);
         list.add(calldata);
      }while(managedCursor.moveToNext()); 
    Log.e("Check", "Data");
   }   
	 /**
	  * Builds CallData entries from the call log newest first, with the date shown as dd-MMM-yyyy
	  * HH:mm. The type code is mapped to a label: for example, a stored "2" matches OUTGOING_TYPE
	  * and gives "OUTGOING". Codes other than outgoing, incoming or missed leave the label null.
	  */
	 public void getCallDetails() {
         if (Build.VERSION.SDK_INT >= 23) {
	         String strOrder = CallLog.Calls.DATE + " DESC";
	         managedCursor = getActivity().getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, strOrder); 
	   }
	   else{
	         String strOrder = android.provider.CallLog.Calls.DATE + " DESC";

	         managedCursor = getActivity().getContentResolver().query(CallLog.Calls.CONTENT_URI,null, 
	                    null, null, strOrder); 
	   }    
 // Column indexes are looked up once before the loop, because the columns are the same for every
 // row.
 int number = managedCursor.getColumnIndex(CallLog.Calls.NUMBER); 
 int type = managedCursor.getColumnIndex(CallLog.Calls.TYPE);
 int date = managedCursor.getColumnIndex(CallLog.Calls.DATE);


 int duration = managedCursor.getColumnIndex(CallLog.Calls.DURATION);
 Log.d("name", "name");

 // moveToNext on a fresh cursor moves to the first row, so the loop covers every row and does
 // nothing when the log is empty.
 while (managedCursor.moveToNext()) {
       phoneNumber = managedCursor.getString(number);
       callType = managedCursor.getString(type);
       callDate = managedCursor.getString(date);
       SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
       String dateString = formatter.format(new Date(Long.parseLong(callDate)));
       callDateTime = new Date(Long.valueOf(callDate));
       callDuration = managedCursor.getString(duration);
       String dir = null;
       int dircode = Integer.parseInt(callType);
       switch (dircode) {
           case CallLog.Calls.OUTGOING_TYPE:
              dir = "OUTGOING";
              break;

           case CallLog.Calls.INCOMING_TYPE:
              dir = "INCOMING";
              break;

           case CallLog.Calls.MISSED_TYPE:
              dir = "MISSED";
              break;
           }
           calldata = new CallData(dir, phoneNumber, dateString, callDuration);
           list.add(calldata);
        }

        // This cursor is closed here, unlike the one kept in curLog.
        managedCursor.close(); 
  }
	 /**
	  * Walks the given cursor forward from its current position. It adds a CallData to list for
	  * each row, using "Unknown" for a null cached name and a dd-MMM-yyyy HH:mm date built from
	  * the epoch milliseconds.
	  */
	 private void setCallLogs(Cursor curLog) {
  		 
 		 
	 		if (curLog != null) {
	 		while (curLog.moveToNext()) {
	 			String callNumber = curLog.getString(curLog.getColumnIndex(CallLog.Calls.NUMBER));

	 			conNumbers.add(callNumber);

	 			String callName = curLog.getString(curLog.getColumnIndex(CallLog.Calls.CACHED_NAME));
	 				 if(callName==null)
	 				{
	 					conNames.add("Unknown");
	 				}
	 				else
	 				{
	 					conNames.add(callName);
	 				}
	 			String callDate = curLog.getString(curLog.getColumnIndex(CallLog.Calls.DATE));
	 			SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
	 		    String dateString = formatter.format(new Date(Long.parseLong(callDate)));
	 		    Log.d("calldate", ""+dateString);
	 			 // Type "1" is CallLog.Calls.INCOMING_TYPE. Any other type, including missed
	 			 // calls, is labelled "Outgoing" in the CallData.
	 			 if(curLog.getString(curLog.getColumnIndex(CallLog.Calls.TYPE)).equals("1"))
	 		         {
	 		          incoming = "Incoming";
	 		          conType.add("Incoming");
	 		         }
	 		    else
	 		    {
	 		    	incoming = "Outgoing";
	 		     }	                
	 		       conType.add("Outgoing");
	 		       String duration = curLog.getString(curLog.getColumnIndex(CallLog.Calls.DURATION));
	 		       conTime.add(duration);
	 		       calldata = new CallData(incoming,callNumber,dateString,duration);
	 		       list.add(calldata);
	 		}
 		}
 		}



	/**
	 * Opens the saved-contact picker. The SearchView passes each query change to adapter.filter,
	 * and tapping a row writes the cleaned phone number into the number field and closes the
	 * dialog.
	 */
	private void showchange() {
		adapter =new SelectedUserAdapter(selectUsers,getActivity()); 
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
		View dialogView = getActivity().getLayoutInflater().inflate(R.layout.listview, null);
		alertDialogBuilder.setView(dialogView);
		listadata=(ListView)dialogView.findViewById(R.id.contacts_list);
		search=(SearchView)dialogView.findViewById(R.id.searchView);

		listadata.setAdapter(adapter);
		// Returning false from both callbacks lets the SearchView keep its default handling;
		// filtering happens on every text change, not on submit.
		search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			@Override
			public boolean onQueryTextSubmit(String arg0) {
				return false;
			}

			@Override
			public boolean onQueryTextChange(String arg0) {
				adapter.filter(arg0);
				return false;
			}
		});
		listadata.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, 
					int i, long l) 
			{


				Log.e("search", "here---------------- listener");

				SelectedUser data = (SelectedUser) selectUsers.get(i);
				Log.d("i values", "" + data.getPhone());
				String format4 = data.getPhone().replace("(","")
						.replace(")","")
						.replace("-","")
						.replace(" ","");
				// Unlike the call-log picker, there is no bare "+" rule here. A "91" prefix is
				// removed only from numbers longer than ten characters: for example,
				// "911234567890" (12 characters) becomes "1234567890", while a 10-character number
				// starting with 91 is kept as it is.
				if(format4.startsWith("+91"))
				{

					format5	=	format4.replace("+91","");
				}
				else if(format4.startsWith("91") && format4.length() > 10)
				{
					format5	=	format4.substring(2);
				}
				else if(format4.startsWith(""))
				{
					format5	=	format4.replace("","");
				}

				Log.d("formatfirst", ""+format5);
				numberEditText.setText(format5);
				if(numberEditText.getText().toString().length()>0){
					clrNum.setVisibility(View.VISIBLE);
				}
				alertDialog.dismiss(); 


			}
		});
		// Fast scrolling adds a drag thumb for long contact lists.
		listadata.setFastScrollEnabled(true);
		alertDialog = alertDialogBuilder.create();
		alertDialog.setCancelable(true);
		alertDialog.show();

	}
	/**
	 * Shows the outcome held in status, number and amount, which BackGroundTask copies from
	 * ParentSession. Pressing OK redraws the report table from Sessiondata, clears both inputs and
	 * shows the balance saved in LOGIN preferences in RechargeFragmentNavigation.tt1.
	 */
	private void openAlertdup(View v) {

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
		alertDialogBuilder.setTitle("Auto Recharge");

		alertDialogBuilder.setMessage("Status :"+"\t\t"+status+"\n\n"
				+"Number :"+"\t\t"+number+"\n\n"
				+"Amount :"+"\t\t"+amount);

		alertDialogBuilder.setPositiveButton(
				"Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) 
					{
						parsedObject = Sessiondata.getInstance().getReportdata();
						tl.removeAllViews();
						addHeaders();
						addData();
						numberEditText.setText("");
						amountEditText.setText("");
						prefsloginsepearte=getActivity().getSharedPreferences("LOGIN",Context.MODE_PRIVATE);
						nameset=prefsloginsepearte.getString("balance", null);
						RechargeFragmentNavigation.tt1.setText(nameset);

					}
				});
		// Showing Alert Dialog
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}



	/**
	 * Confirmation dialog for the thread-based submit path. Submit shows a progress dialog, waits
	 * 3000 ms on a new thread, builds the recharge parameters from the current field values and
	 * session data, and hands them to a BackGroundTask. The progress dialog is dismissed on both
	 * the error path and the normal path.
	 */
	private void  openAlert(View v) {

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
		alertDialogBuilder.setTitle("Confirm");
		alertDialogBuilder.setMessage("Number is :"+"\t\t"+numberEditText.getText().toString()+"\n\n"+"Amount is :"+"\t\t"+amountEditText.getText().toString());
		alertDialogBuilder.setPositiveButton(
				"Submit", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) 
					{
						try {

							progressDialog = ProgressDialog.show(getActivity(),"", "Processing...");
							if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
							}
							new Thread() {
								public void run() {
									ArrayList<NameValuePair> postParameters;
									try {
										sleep(3000);
										Log.d("autoname", ""+namepassset);
										postParameters = new ArrayList<NameValuePair>();
										// The parameter names match those addcustomer sends as
										// multipart parts, so both submit paths send the same
										// fields to the same endpoint.
										postParameters.add(new BasicNameValuePair("send",idset));
										postParameters.add(new BasicNameValuePair("number",numberEditText.getText().toString()));
										postParameters.add(new BasicNameValuePair("amount",amountEditText.getText().toString()));
										postParameters.add(new BasicNameValuePair("network","auto"));
										postParameters.add(new BasicNameValuePair("deviceid",Sessiondata.getInstance().getDevicetoken()));
										Log.d("devicetoken", ""+Sessiondata.getInstance().getDevicetoken());
										postParameters.add(new BasicNameValuePair("version",Sessiondata.getInstance().getVersioncode()));
										postParameters.add(new BasicNameValuePair("time",timestamp));
										postParameters.add(new BasicNameValuePair("username",namepassset));
										postParameters.add(new BasicNameValuePair("password",passwordset));
										postParameters.add(new BasicNameValuePair("report","Yes"));
										System.out.println("result"+numberEditText.getText().toString());
										System.out.println("result"+amountEditText.getText().toString());

									} catch (Exception exc) {
										// If building the parameters fails, the thread stops here
										// without starting any request.
										Log.e("tag", exc.getMessage());
										progressDialog.dismiss();
										return;
									}
									try {

										mTask = new BackGroundTask("https://www.mobiletopup.example/keyw_and_app_new.php", getActivity(), postParameters);
										mTask.execute();
										numberEditText.setText("");
										amountEditText.setText("");

									} catch (Exception e) {
									
									}
									progressDialog.dismiss();
								};
							}.start();

						} catch (Exception e) {
						
							e.printStackTrace();
						}

					}
				});

		alertDialogBuilder.setNegativeButton("No",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				dialog.cancel();
			}
		});

		// Showing Alert Dialog
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	/**
	 * Two-step lookup: first the contact's _ID from uriContact, then that contact's numbers of
	 * type TYPE_MOBILE. The ? placeholder is bound to contactID through the selection arguments
	 * rather than joined into the query text.
	 */
	private void retrieveContactNumber() {
		searchdata.getText().toString();

		// Using the contact uri to get the contact id
		Cursor cursorID = getActivity().getContentResolver().query(uriContact,
				new String[]{ContactsContract.Contacts._ID},
				null, null, null);

		// If the first query returns no row, contactID keeps its previous value for the second
		// query.
		if (cursorID.moveToFirst()) {
			contactID = cursorID.getString(cursorID.getColumnIndex(ContactsContract.Contacts._ID));
		}

		cursorID.close();

		// Using the contact id to get the mobile number
		Cursor cursorPhone = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
				ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ? AND "
						+ ContactsContract.CommonDataKinds.Phone.TYPE + " = "
						+ ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE,
				new String[]{contactID},
				null);

		if (cursorPhone.moveToFirst()) {
			cursorPhone.getString(cursorPhone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
		}

		cursorPhone.close();
	}

	/**
	 * Handles the result of a contact pick. When HAS_PHONE_NUMBER is "1", the contact's phone rows
	 * are queried by its id.
	 */
	@Override
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);

		switch (reqCode) {
		case PICK_CONTACT:
			if (resultCode == Activity.RESULT_OK) {
				Uri contactData = data.getData();
				Cursor c = getActivity().managedQuery(contactData, null, null, null, null);
				if (c.moveToFirst()) {
					String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
					String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
					// The contacts provider reports HAS_PHONE_NUMBER as "1" when the contact has
					// at least one number.
					if (hasPhone.equalsIgnoreCase("1")) {
						Cursor phones = getActivity().getContentResolver().query(
								ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
								ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id,
								null, null);
						phones.moveToFirst();
					}
					c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
				}
			}
			break;
		}
	}

	/**
	 * Posts memid and type to header.php under the base_url string resource through the app-wide
	 * Volley queue. A response goes to parseJsonforheader; a failure is only logged.
	 */
	private void attemptSignInforhrader(String user, String phone) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("memid", user);
		params.put("type", phone);
		CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST,
				getResources().getString(R.string.base_url) + "header.php", params,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject json) {
						Log.d("userreposeforresponse", "" + json.toString());
						parseJsonforheader(json);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						VolleyLog.d("volley", "Error: " + error.getMessage());
					}
				}) {
		};
		AppController.getInstance().addToRequestQueue(obj);
	}

	/**
	 * Each element's "header" value is stored in Sessiondata and shown in TextView03. When the
	 * array has several entries, the last one is what remains on screen.
	 */
	private void parseJsonforheader(JSONObject json) {
		try {
			JSONArray opParams = json.getJSONArray("Header");
			for (int i = 0; i < opParams.length(); i++) {
				JSONObject obj = opParams.getJSONObject(i);
				Log.d("objvalue", "" + obj);
				String id = obj.getString("header");
				Sessiondata.getInstance().setHeadervalues(id);
				TextView03.setText(Sessiondata.getInstance().getHeadervalues());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows a progress dialog, posts memid to andr_starcare.php, and on a response passes the JSON
	 * to parseJson, which places the call, before the dialog is dismissed.
	 */
	private void attemptSignIn(String user) {
		final ProgressDialog Dialog = new ProgressDialog(getActivity());
		Dialog.setMessage("Connecting to customer care service");
		Dialog.show();
		Map<String, String> params = new HashMap<String, String>();
		params.put("memid", user);
		CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST,
				getResources().getString(R.string.base_url) + "andr_starcare.php", params,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject json) {
						Log.d("userreposeforresponse", "" + json.toString());
						parseJson(json);
						Dialog.dismiss();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						VolleyLog.d("volley", "Error: " + error.getMessage());
					}
				}) {
		};
		AppController.getInstance().addToRequestQueue(obj);
	}

	/**
	 * Logs the activity's extras and its "counter" extra as a list of instanceReport; no view is
	 * changed.
	 */
	private void updateUI(Intent intent) {
		Bundle b = getActivity().getIntent().getExtras();
		Log.d("bundle", "" + b);
		List<instanceReport> questions = new ArrayList<instanceReport>();
		questions = (ArrayList<instanceReport>) getActivity().getIntent().getSerializableExtra("counter");
		Log.d("counterclass", "" + questions);
	}

	/**
	 * For each "care" entry in the "Star Care" array, starts a direct call to that number with
	 * ACTION_CALL, which needs the CALL_PHONE permission. An array with several entries starts
	 * several call activities.
	 */
	private void parseJson(JSONObject json) {
		try {
			JSONArray opParams = json.getJSONArray("Star Care");
			for (int i = 0; i < opParams.length(); i++) {
				JSONObject obj = opParams.getJSONObject(i);
				Log.d("objvalue", "" + obj);
				String phNo = obj.getString("care");
				Log.e("PhoneNumber", "PhoneNumber" + phNo);
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				callIntent.setData(Uri.parse("tel:" + phNo));
				startActivity(callIntent);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs one POST through ParentsWebService and reacts to the status string it returns. The URL
	 * and parameter list are kept in the task, so the Retry button can start a new task with the
	 * same request.
	 */
	public class BackGroundTask extends AsyncTask<String, Context, String> {
		String URL = null;
		List<NameValuePair> postparams=new ArrayList<NameValuePair>();
		private Context mContext;

		public BackGroundTask(String URL1, Context c,List<NameValuePair> values) {
			URL = URL1;
			mContext = c;
			postparams = values;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (URL.trim().equals("https://www.mobiletopup.example/keyw_and_app_new.php")) {

			}
		}

		@Override
		protected String doInBackground(String... params) {
			String aStatus = null;
			// A task cancelled before this point skips the request; "FAILURE1" makes onPostExecute
			// do nothing.
			if (isCancelled()) {
				aStatus = "FAILURE1";

			} else {
				ParentsWebService aWebService = new ParentsWebService(URL,postparams, mContext);
				aStatus = aWebService.getOfferDetails();
				Log.d("auto", ""+aStatus);				
			}
			return aStatus;
		}

		@Override
		protected void onPostExecute(String result) 
		{
			super.onPostExecute(result);
			try {
				System.out.println("result"+result);
			
				// A null result makes trim throw; the catch below logs it and no dialog is shown.
				if (!result.trim().equals("FAILURE1")) 
				{

					if (result.trim().equals("FAILURE")) {
						final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
						alertDialog.setTitle("Failed!");
						alertDialog.setMessage("Error occured");
						alertDialog.setButton2("Retry",
								new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// An AsyncTask can run only once, so a retry needs a new task with
								// the same URL, context and parameters.
								new BackGroundTask(URL, mContext,postparams)
								.execute();
								alertDialog.dismiss();
								getActivity().setRequestedOrientation(4);
							}
						});
						alertDialog.setButton("Cancel",
								new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								alertDialog.dismiss();
								getActivity().setRequestedOrientation(4);
							} 
						});
						alertDialog.show();
					}
					else if (result.trim().equals("SUCCESS"))
					{

						// Only the recharge endpoint has a result dialog. Its values are read from
						// ParentSession fields, which the web service call is expected to fill
						// before returning "SUCCESS".
						if(URL.trim().equals("https://www.mobiletopup.example/keyw_and_app_new.php"))
						{

							String value = ParentSession.responsestatus;
							Log.e("values","--->"+value);
							status = ParentSession.responsestatus;
							number = ParentSession.responsenumber;
							amount = ParentSession.responseamt;
							String responsetxid = ParentSession.responsetxid;
							String balance = ParentSession.balance;
							try{
								openAlertdup(getView());
							}catch(Exception e1){
								e1.printStackTrace();
							}



						}


					}
				}


			} 
			catch (Exception e) 
			{
			
				e.printStackTrace();
			}

		}

	}

	/**
	 * Renders parsedObject into tl, one row per item, with cells for network, number, amount,
	 * status and operator id in the same order as addHeaders. A null or empty list instead shows
	 * the "No Data Found" panel and hides nothing else.
	 */
	public void addData() {

		Log.d("parsedobj", ""+parsedObject);
		if (parsedObject == null || parsedObject.size() == 0) {	

			daysalestable.setVisibility(View.VISIBLE);
			NoData.setVisibility(View.VISIBLE);

			NoData.setTextColor(Color.BLUE);
			NoData.setBackgroundResource(R.drawable.tableborder);
			NoData.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

			NoData.setText("No Data Found");
		}
		else {
			// The not-found panel is hidden whenever there is data, so it never appears together
			// with the rows.
			daysalestable.setVisibility(View.GONE);
			NoData.setVisibility(View.GONE);

			if (parsedObject != null) {
				for (int i = 0; i < parsedObject.size(); i++) {


					tr = new TableRow(getActivity());
					ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
					tr.setLayoutParams(params);
					tr.setBackgroundResource(R.drawable.tableborder);

					int data = i + 1;
					networkforinstannce = new TextView(getActivity());
					networkforinstannce.setText(parsedObject.get(i).getRcnetwork());
					networkforinstannce.setTextSize(12);
					networkforinstannce.setBackgroundResource(R.drawable.tableborder);
					networkforinstannce.setPadding(15, 5, 15, 5);
					networkforinstannce.setTextColor(Color.BLACK);
					networkforinstannce.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
					networkforinstannce.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
					tr.addView(networkforinstannce);



					numberforinstance = new TextView(getActivity());
					numberforinstance.setText(parsedObject.get(i).getRcnumber());
					numberforinstance.setTextColor(Color.BLACK);
					numberforinstance.setTextSize(12);
					numberforinstance.setBackgroundResource(R.drawable.tableborder);
					numberforinstance.setPadding(15, 5, 15, 5);
					numberforinstance.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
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
					amountforinstance.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
					amountforinstance.setPadding(15, 5, 15, 5);
					tr.addView(amountforinstance);


					statusforinstance= new TextView(getActivity());
					statusforinstance.setText(parsedObject.get(i).getRcstatus());
					statusforinstance.setTextSize(12);
					statusforinstance.setBackgroundResource(R.drawable.tableborder);
					statusforinstance.setPadding(15, 5, 15, 5);
					// Status text is coloured dark green for "SUCCESS", red for "FAILED" and gold
					// for "PENDING". Any other value, compared case-sensitively, keeps the default
					// text colour.
					if(parsedObject.get(i).getRcstatus().equals("SUCCESS"))
					{
						statusforinstance.setTextColor(Color.parseColor("#006400"));

					}
					else if(parsedObject.get(i).getRcstatus().equals("FAILED"))
					{
						statusforinstance.setTextColor(Color.RED);

					}
					else if(parsedObject.get(i).getRcstatus().equals("PENDING"))
					{
						statusforinstance.setTextColor(Color.parseColor("#FFD700"));
					}
					statusforinstance.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
					statusforinstance.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
					tr.addView(statusforinstance);



					// Newlines in the operator id are removed so each table row stays a single
					// line high.
					String opidformat = parsedObject.get(i).getRcopid().toString().replace("\n","");
					opidforinstance = new TextView(getActivity());
					opidforinstance.setText(opidformat);
					opidforinstance.setTextSize(12);
					opidforinstance.setBackgroundResource(R.drawable.tableborder);
					opidforinstance.setPadding(15, 5, 15, 5);
					opidforinstance.setTextColor(Color.BLACK);
					opidforinstance.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
					opidforinstance.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
					tr.addView(opidforinstance);


					ShapeDrawable border = new ShapeDrawable (new RectShape());
					border.getPaint().setStyle(Paint.Style.STROKE);
					border.getPaint().setColor(Color.LTGRAY); 

					tl.addView(tr, new TableLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));



				}
			}
		}

	}
	/**
	 * Adds the header row: five red labels in the same column order addData uses, plus an empty
	 * bordered LinearLayout as a sixth cell. It does not clear tl, so callers remove old views
	 * first.
	 */
	public void addHeaders() {
		tr = new TableRow(getActivity());
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		tr.setLayoutParams(params);
		tr.setBackgroundResource(R.drawable.tableborder);


		TextView Compdate = new TextView(getActivity());
		Compdate.setText("NETWORK");
		Compdate.setTextColor(Color.RED);
		Compdate.setTextSize(16);
		Compdate.setBackgroundResource(R.drawable.tableborder);
		Compdate.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		Compdate.setPadding(15, 7, 15, 5);
		Compdate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		tr.addView(Compdate);

		TextView compNo = new TextView(getActivity());
		compNo.setText("NUMBER");
		compNo.setTextColor(Color.RED);
		compNo.setTextSize(16);
		compNo.setBackgroundResource(R.drawable.tableborder);
		compNo.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		compNo.setPadding(15, 7, 15, 5);
		compNo.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		tr.addView(compNo);



		TextView customerName = new TextView(getActivity());
		customerName.setText("AMT");
		customerName.setTextColor(Color.RED);
		customerName.setTextSize(16);
		customerName.setBackgroundResource(R.drawable.tableborder);
		customerName.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		customerName.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		customerName.setPadding(15, 7, 15, 5);
		tr.addView(customerName);

		TextView CompAttendDate = new TextView(getActivity());
		CompAttendDate.setText("STATUS");
		CompAttendDate.setTextColor(Color.RED);
		CompAttendDate.setTextSize(16);
		CompAttendDate.setBackgroundResource(R.drawable.tableborder);
		CompAttendDate.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		CompAttendDate.setPadding(15, 7, 15, 5);
		CompAttendDate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		tr.addView(CompAttendDate);

		TextView OPID = new TextView(getActivity());
		OPID.setText("OPID");
		OPID.setTextColor(Color.RED);
		OPID.setTextSize(16);
		OPID.setBackgroundResource(R.drawable.tableborder);
		OPID.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		OPID.setPadding(15, 7, 15, 5);
		OPID.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		tr.addView(OPID);

		LinearLayout dlinearLayout = new LinearLayout(getActivity());
		dlinearLayout.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		dlinearLayout.setBackgroundResource(R.drawable.tableborder);
		tr.addView(dlinearLayout);

		tl.addView(tr, new TableLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}
	


	
	/**
	 * Runs mHandlerTask at once on the calling thread; that run then queues itself on mHandler
	 * every INTERVAL ms.
	 */
	void startRepeatingTask()
	{
		
		    mHandlerTask.run();
	}

	/**
	 * Resets the shared headerrecharge counter to 0 and clears running when the fragment is
	 * destroyed.
	 */
	@Override
	public  void onDestroy() {
	    super.onDestroy();
	    Sessiondata.getInstance().setHeaderrecharge(0);
	    running=false;
	}


	/**
	 * Each run redraws the table from Sessiondata. When getHeaderrecharge() is above 1, the shared
	 * report is dropped first. The last step queues the next run, so it keeps repeating until the
	 * callback is removed from mHandler.
	 */
	Runnable mHandlerTask = new Runnable()
	{
		@Override 
		public void run() {
			
			Log.d("headerecharge", ""+Sessiondata.getInstance().getHeaderdirect());
			Log.d("startrepeatingtask", "repeatingtask");
			Log.d("startrepeatingtask", "repeatingtask");
			if(Sessiondata.getInstance().getHeaderrecharge()>1){
				Log.d("firstonc", "conditon1");
				Sessiondata.getInstance().setReportdata(null);
				parsedObject.clear();

				parsedObject =Sessiondata.getInstance().getReportdata();
				Log.d("parsedobj", ""+parsedObject.size());
				tl.removeAllViews();
				addHeaders();
				addData();
			}else{
				Log.d("seconded", "secondtion");
				parsedObject =Sessiondata.getInstance().getReportdata();
				tl.removeAllViews();
				addHeaders();
				addData();
			}

			// Posting this same Runnable again is what makes the task repeat every INTERVAL (3000
			// ms).
			mHandler.postDelayed(mHandlerTask, INTERVAL);
		}
	};

	@Override
	public void onStop(){
		super.onStop();
		running=false;
	}
	@Override
	public void onStart(){
		super.onStart();
		Log.d("startcaaling", "startcallng");
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
		Log.d("actvity", "activity");
}
	@Override
	public void onResume() {
		super.onResume();
		Log.d("resumecaaling", "resumecallng");
		Log.d("calling every time", "time");
		
	
	}
	@Override
	public void onPause() {
		super.onPause();
		Log.d("pausecaaling", "[pauecallng");
	
	}

	/**
	 * Reads the stream line by line and joins the lines without separators: for example, a body
	 * "a\nb" comes back as "ab". This does not matter for a JSON body. The input stream is closed
	 * before returning.
	 */
	private static String convertInputStreamToString(InputStream inputStream) throws IOException{
		BufferedReader bufferedReader = new BufferedReader( new InputStreamReader(inputStream));
		String line = "";
		String result = "";
		while((line = bufferedReader.readLine()) != null)
			result += line;

		inputStream.close();
		return result;

	}

	/**
	 * Waits FIVE_SECONDS, then sets running, appends the header row and data rows, and queues
	 * itself again after another FIVE_SECONDS.
	 */
	public void scheduleSendLocation() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				running = true;
				addHeaders();
				addData();
				handler.postDelayed(this, FIVE_SECONDS);
			}
		}, FIVE_SECONDS);
	}

	/**
	 * Used by addcustomer after a recharge reply. It shows status, number and amount. OK redraws
	 * the table from Sessiondata, clears both inputs and shows the balance saved in LOGIN
	 * preferences in RechargeFragmentNavigation.tt1, all inside a try; Cancel only closes the
	 * dialog.
	 */
	private void showLocationDialogstatusforrecharge() {

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Auto Recharge");
		builder.setMessage("Status :"+"\t\t"+status+"\n\n"
				+"Number :"+"\t\t"+number+"\n\n"
				+"Amount :"+"\t\t"+amount);

		String positiveText = getString(android.R.string.ok);
		builder.setPositiveButton(positiveText,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							parsedObject = Sessiondata.getInstance().getReportdata();
							tl.removeAllViews();
							addHeaders();
							addData();
							numberEditText.setText("");
							amountEditText.setText("");
							prefsloginsepearte=getActivity().getSharedPreferences("LOGIN",Context.MODE_PRIVATE);
							nameset=prefsloginsepearte.getString("balance", null);
							RechargeFragmentNavigation.tt1.setText(nameset);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
		String negativeText = getString(android.R.string.cancel);
		builder.setNegativeButton(negativeText,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		AlertDialog dialog = builder.create();
		dialog.show();
	}


	/**
	 * Fetches the report through JSONParser. It posts member id, type, the view's timeStamp, page
	 * "Recharge", report "Yes" and the app version to url_header. doInBackground turns each
	 * "Recharge Report" element into an instanceReport, and onPostExecute publishes the rows and
	 * redraws the table on the main thread.
	 */
	public class scrollingnotification extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(getActivity());
			pDialog.setMessage("Please wait While Processing ...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		protected String doInBackground(String... args) {

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("memid", idset));
			params.add(new BasicNameValuePair("type", typeset));
			params.add(new BasicNameValuePair("time", timeStamp));
			params.add(new BasicNameValuePair("page", "Recharge"));
			params.add(new BasicNameValuePair("report", "Yes"));
			params.add(new BasicNameValuePair("version", Sessiondata.getInstance().getVersioncode()));

			jsoner = updatedata.makeHttpRequest(url_header, "POST",params);
			// The shared report is emptied before parsing, so nothing stale is shown if parsing
			// fails.
			Sessiondata.getInstance().setReportdata(null);

			try {
				Amount = jsoner.getJSONArray("Header");
				for (int i = 0; i < Amount.length(); i++) {

					JSONObject obj = Amount.getJSONObject(i);

					Log.d("objvalue", "" + obj);

					Amount.getJSONObject(0);
					Amount.getJSONObject(1);

				}
			} catch (JSONException e) {
			
				e.printStackTrace();
			}
			try {
				Amount = jsoner.getJSONArray("Recharge Report");


			} catch (JSONException e1) {
			
				e1.printStackTrace();
			}
			// Each element is parsed in its own try, so one element with a missing key is skipped
			// and the rest are still added.
			for (int i = 0; i < Amount.length(); i++) {
				try {

					JSONObject jsonChildNode = Amount.getJSONObject(i);
					String rcnumber = jsonChildNode.getString("Number");
					String rcamount = jsonChildNode.getString("Amount");
					String rnetowrk = jsonChildNode.getString("Network");
					String rcstatus = jsonChildNode.getString("Status");
					String accountno = jsonChildNode.getString("Opid");

					newItemObject = new instanceReport(rcnumber, rcamount, rcstatus,rnetowrk,accountno);
					Log.d("response admin", "" + newItemObject);
					jsonObject.add(newItemObject);
					


				} catch (JSONException e) {
					
					e.printStackTrace();
				}

			}


			return null;
		}  

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String file_url) { 
			// The progress dialog from onPreExecute is closed before the redraw, whether or not
			// parsing found rows.
			pDialog.dismiss();

			try {
				Sessiondata.getInstance().setReportdata(jsonObject);
				parsedObject = Sessiondata.getInstance().getReportdata();
				tl.removeAllViews();
				addHeaders();
				addData();
			} catch (Exception e) {
			
				e.printStackTrace();
			}


		}

	}

	/**
	 * Fetches the same report as scrollingnotification, but builds the multipart POST by hand over
	 * HttpURLConnection. The raw body is stored in response, and onPostExecute parses it and
	 * redraws the table.
	 */
	class scrollingnotify extends AsyncTask<Void, String, String>
	{
		String response = "";
		ProgressDialog pddialog;
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			pddialog = new ProgressDialog(getActivity());
			pddialog.setTitle("Please Wait");
			pddialog.setMessage("While processing!!!!");
			pddialog.setCancelable(false);
			pddialog.show();
		}
		@Override
		protected String doInBackground(Void... arg0)
		{
			try {
				System.out.println("In Background...");
				// The permissive StrictMode policy applies only to the thread running this task.
				if (android.os.Build.VERSION.SDK_INT > 9) {
					StrictMode.ThreadPolicy policy1 = new StrictMode.ThreadPolicy.Builder().permitAll().build();
					StrictMode.setThreadPolicy(policy1);
				}
				int httpStatusOk = 200;
				try {
					MultipartEntity reqEntity = new MultipartEntity();

					reqEntity.addPart("memid", new StringBody(idset));
					reqEntity.addPart("type", new StringBody(typeset));
					reqEntity.addPart("time", new StringBody(timeStamp));
					reqEntity.addPart("time", new StringBody(timeStamp));
					reqEntity.addPart("page", new StringBody("Recharge"));
					reqEntity.addPart("report", new StringBody("Yes"));
					reqEntity.addPart("version",new StringBody(Sessiondata.getInstance().getVersioncode()));

					URL url=new URL("https://www.mobiletopup.example/android/header.php");
					HttpURLConnection conn=(HttpURLConnection)url.openConnection();
					// Waits up to 50 s to connect and 60 s for each read before throwing, which
					// the outer catch logs.
					conn.setReadTimeout(60000 /* milliseconds */);
					conn.setConnectTimeout(50000 /* milliseconds */);
					conn.setRequestMethod("POST");
					conn.setUseCaches(false);
					conn.setDoInput(true);
					conn.setDoOutput(true);

					conn.setRequestProperty("Connection", "Keep-Alive");
					// The length and the multipart Content-Type (which carries the part boundary)
					// come from the entity, so the server can split the parts.
					conn.addRequestProperty("Content-length", reqEntity.getContentLength()+"");
					conn.addRequestProperty(reqEntity.getContentType().getName(), reqEntity.getContentType().getValue());
					OutputStream os = conn.getOutputStream();
					reqEntity.writeTo(conn.getOutputStream());
					os.close();

					conn.connect();
					// Only HTTP 200 stores the body. Any other status stores "error", which is not
					// valid JSON and so ends in the JSONException handler in onPostExecute.
					if(conn.getResponseCode()==httpStatusOk)
					{
						response = convertInputStreamToString(conn.getInputStream());
						System.out.println("the result is "+response);
						System.out.println("Conn_ResponseCode:"+conn.getResponseCode());
						System.out.println("Conn_response_Message:"+conn.getResponseMessage());

					}
					else{
						response = "error";
						System.out.println("The result is "+response);
					}
				} catch (SocketException se) {
					se.printStackTrace();
				}

			} catch (Exception e) {
			
				e.printStackTrace();
			}
			return null;
		}
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			pddialog.dismiss();
			try {
				// If the request failed, response is still "" and this constructor throws, which
				// skips the header loop.
				responsejson = new JSONObject(response);
				System.out.println("Response" + responsejson);
				Amount = responsejson.getJSONArray("Header");
				for (int i = 0; i < Amount.length(); i++) {

					JSONObject obj = Amount.getJSONObject(i);

					Log.d("objvalue", "" + obj);

					Amount.getJSONObject(0);
					Amount.getJSONObject(1);

				}
				
			} catch (JSONException e) {
			
				e.printStackTrace();
			}
			try {
				// Report elements use the keys Number, Amount, Network, Status and Opid. The
				// recharge reply parsed by addcustomer uses RC-prefixed keys instead.
				Amount = responsejson.getJSONArray("Recharge Report");
				for (int i = 0; i < Amount.length(); i++) {
					try {

						JSONObject jsonChildNode = Amount.getJSONObject(i);
						String rcnumber = jsonChildNode.getString("Number");
						String rcamount = jsonChildNode.getString("Amount");
						String rnetowrk = jsonChildNode.getString("Network");
						String rcstatus = jsonChildNode.getString("Status");
						String accountno = jsonChildNode.getString("Opid");

						newItemObject = new instanceReport(rcnumber, rcamount, rcstatus,rnetowrk,accountno);
						Log.d("response admin", "" + newItemObject);
						jsonObject.add(newItemObject);
					} catch (JSONException e) {
						
						e.printStackTrace();
					}
				}
			
				try {
					
					// Publishing to Sessiondata first and then reading back keeps parsedObject and
					// the singleton pointing at the same report.
					Sessiondata.getInstance().setReportdata(jsonObject);
					parsedObject = Sessiondata.getInstance().getReportdata();
					tl.removeAllViews();
					addHeaders();
					addData();
				} catch (Exception e) {
				
					e.printStackTrace();
				}

			} catch (JSONException e1) {
			e1.printStackTrace();
			} catch (Exception e) {
			
				e.printStackTrace();
				Toast.makeText(getActivity(), "unable to get response from server", Toast.LENGTH_SHORT).show();
			}
		}
		
	}
	
	/**
	 * Confirmation step for the recharge button. It shows the number and amount as typed, and OK
	 * starts addcustomer, which reads the fields again when it sends.
	 */
	private void showLocationDialogerror() {

			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("Confirm");
			builder.setMessage("Number is :"+"\t\t"+numberEditText.getText().toString()+"\n\n"+"Amount is :"+"\t\t"+amountEditText.getText().toString());


			String positiveText = getString(android.R.string.ok);
			builder.setPositiveButton(positiveText,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							try{
								new addcustomer().execute();
							}catch(Exception e){
								e.printStackTrace();
							}	
						}
					});
			String negativeText = getString(android.R.string.cancel);
			builder.setNegativeButton(negativeText,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			AlertDialog dialog = builder.create();
			dialog.show();
		

	}
	
	
	/**
	 * Shows message as a notification that opens MainActivity. FLAG_ACTIVITY_CLEAR_TOP reuses an
	 * existing MainActivity in the back stack, FLAG_UPDATE_CURRENT replaces the extras of a
	 * matching pending intent, and the fixed id 0 means each notification replaces the one before
	 * it.
	 */
	private  class Firebase extends FirebaseMessagingService
	{
		private void showNotification(String message)
		{
			Intent i = new Intent(this,MainActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
			NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
					.setAutoCancel(false)
					.setContentTitle("")
					.setContentText(message)
					.setSmallIcon(R.drawable.common_google_signin_btn_icon_dark)
					.setContentIntent(pendingIntent);
			NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			manager.notify(0 /* ID of notification */, builder.build());
		}
	}

	/**
	 * Sends the recharge itself. doInBackground posts sender id, number, amount, network "auto",
	 * device token, version, click timestamp, username, password and report "Yes" as multipart
	 * parts, and keeps the raw body. onPostExecute turns the reply into ParentSession values,
	 * report rows, a status dialog and a stored balance.
	 */
	class addcustomer extends AsyncTask<Void, String, String>
	{
		String response = "";
		ProgressDialog pddialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pddialog = new ProgressDialog(getActivity());
			pddialog.setTitle("Please Wait");
			pddialog.setMessage("While processing!!!!");
			pddialog.setCancelable(false);
			pddialog.show();
		}
		@Override
		protected String doInBackground(Void... arg0) {
			try {
				System.out.println("In Background...");
				if (android.os.Build.VERSION.SDK_INT > 9)
				{
					StrictMode.ThreadPolicy policy1 = new StrictMode.ThreadPolicy.Builder().permitAll().build();
					StrictMode.setThreadPolicy(policy1);
				}
				int httpStatusOk = 200;
				try {
					MultipartEntity reqEntity = new MultipartEntity();

					reqEntity.addPart("send", new StringBody(idset));
					reqEntity.addPart("number", new StringBody(numberEditText.getText().toString()));
					reqEntity.addPart("amount", new StringBody(amountEditText.getText().toString()));
					reqEntity.addPart("network", new StringBody("auto"));
					reqEntity.addPart("deviceid", new StringBody(Sessiondata.getInstance().getDevicetoken()));
					reqEntity.addPart("version", new StringBody(Sessiondata.getInstance().getVersioncode()));
					reqEntity.addPart("time", new StringBody(timestamp));
					reqEntity.addPart("username", new StringBody(namepassset));
					reqEntity.addPart("password", new StringBody(passwordset));
					reqEntity.addPart("report", new StringBody("Yes"));

					URL url=new URL("https://www.mobiletopup.example/keyw_and_app_new.php");
					HttpURLConnection conn=(HttpURLConnection)url.openConnection();
					// Both timeouts are 80 s, longer than the report fetch, to allow for a slower
					// recharge reply.
					conn.setReadTimeout(80000 /* milliseconds */);
					conn.setConnectTimeout(80000 /* milliseconds */);
					conn.setRequestMethod("POST");
					conn.setUseCaches(false);
					conn.setDoInput(true);
					conn.setDoOutput(true);

					conn.setRequestProperty("Connection", "Keep-Alive");
					conn.addRequestProperty("Content-length", reqEntity.getContentLength()+"");
					conn.addRequestProperty(reqEntity.getContentType().getName(), reqEntity.getContentType().getValue());
					OutputStream os = conn.getOutputStream();
					reqEntity.writeTo(conn.getOutputStream());
					os.close();

					conn.connect();
					if(conn.getResponseCode()==httpStatusOk)
					{
						response = convertInputStreamToString(conn.getInputStream());
						System.out.println("the result is "+response);
						System.out.println("Conn_ResponseCode:"+conn.getResponseCode());
						System.out.println("Conn_response_Message:"+conn.getResponseMessage());

					}
					else{
						response = "error";
						System.out.println("The result is "+response);
					}
				} catch (SocketException se) {
				se.printStackTrace();
				}

			} catch (Exception e) {
			e.printStackTrace();
			}
			return null;
		}
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			pddialog.dismiss();
			
			try {
				// Status is set only by whether the body parses as JSON. The parsing below
				// overwrites it with the final outcome.
				jObj= new JSONObject(response);

				Status = "SUCCESS";

			} catch (JSONException e) {
				
				Status = "FAILURE";

			}
			try {
				JSONObject responsejson = new JSONObject(response);


				// The first element of "Response" carries txnid, amount, status and number. These
				// go into ParentSession first and are then copied into this fragment's fields for
				// the dialog.
				result1= responsejson.getJSONArray("Response");
				Log.d("rechargereposneforauto", ""+result1);
				re = result1.getJSONObject(0);
				Log.d("responeforrecharge", ""+re);
				ParentSession.responsetxid =  re.getString("txnid");
				ParentSession.responseamt = re.getString("amount");
				ParentSession.responsestatus = re.getString("status");
				ParentSession.responsenumber = re.getString("number");

				status = ParentSession.responsestatus;
				number = ParentSession.responsenumber;
				amount = ParentSession.responseamt;
				String responsetxid = ParentSession.responsetxid;
				String balance = ParentSession.balance;
				if(jObj.getJSONArray("Recharge Report").equals("Recharge Report"))
				{

					result1= jObj.getJSONArray("Recharge Report");
					// Sets the shared headerrecharge counter to 1 after a recharge reply;
					// mHandlerTask uses this counter to decide whether to drop the report before
					// redrawing.
					Sessiondata.getInstance().setHeaderrecharge(1);

					for (int i = 0; i < result1.length(); i++) {
						try {

							JSONObject jsonChildNode = result1.getJSONObject(i); 
							String rcnumber = jsonChildNode.getString("RCNumber");
							String rcamount = jsonChildNode.getString("RCAmount");
							String rnetowrk = jsonChildNode.getString("RCNetwork");
							String rcstatus = jsonChildNode.getString("RCStatus");
							String accountno = jsonChildNode.getString("RCOpid");

							newItemObject = new instanceReport(rcnumber, rcamount, rcstatus,rnetowrk,accountno);
							Log.d("response admin", "" + newItemObject);
							jsonObject.add(newItemObject);
							// The whole list is published again after each row, so Sessiondata
							// holds every row parsed so far even if a later element fails.
							Sessiondata.getInstance().setReportdata(jsonObject);
						} catch (JSONException e) {
							
							e.printStackTrace();
						}
					}
					
				}
				else{

					result1= jObj.getJSONArray("Recharge Report");
					Sessiondata.getInstance().setHeaderrecharge(1);

					for (int i = 0; i < result1.length(); i++) {
						try {

							JSONObject jsonChildNode = result1.getJSONObject(i); 
							String rcnumber = jsonChildNode.getString("RCNumber");
							String rcamount = jsonChildNode.getString("RCAmount");
							String rnetowrk = jsonChildNode.getString("RCNetwork");
							String rcstatus = jsonChildNode.getString("RCStatus");
							String accountno = jsonChildNode.getString("RCOpid");

							newItemObject = new instanceReport(rcnumber, rcamount, rcstatus,rnetowrk,accountno);
							Log.d("response admin", "" + newItemObject);
							jsonObject.add(newItemObject);
							Sessiondata.getInstance().setReportdata(jsonObject);
						} catch (JSONException e) {
							
							e.printStackTrace();
						}
					}
				
					// The status dialog is shown only from this branch, after the rows have been
					// published, so pressing OK in it redraws the table with the new rows.
					showLocationDialogstatusforrecharge();

				}
				try {
					// A balance of zero is not saved. For example, "0.00" parses to 0 and is
					// ignored, while "125.50" is written to LOGIN preferences and Sessiondata. A
					// value that is not a number throws NumberFormatException, which is caught
					// here without affecting Status.
					String balance1 = re.getString("balance");
					if(balance1 != null)
					{
						float fldBal1 = Float.parseFloat(balance1);
						if(fldBal1 != 0)
						{
							prefs = getActivity().getSharedPreferences("LOGIN",Context.MODE_PRIVATE);
							edit = prefs.edit();
							edit.putString("balance", re.getString("balance"));
							edit.commit();
							Sessiondata.getInstance().setBalance(re.getString("balance"));

						}
					}
				}
				catch(NumberFormatException e){
					e.printStackTrace();
				}

				Status = "SUCCESS";

			} catch (Exception e) {
			
				e.printStackTrace();
				// Any other failure, such as a missing "Response" key or a body that is not JSON,
				// sets FAILURE and shows the server error toast.
				Status = "FAILURE";
				Toast.makeText(getActivity(), "unable to get response from server", Toast.LENGTH_SHORT).show();

			}
		}

	}

	/**
	 * Orders CallData by its date-time text, largest first, by swapping the arguments, compared as
	 * text without regard to case. For example, "b" sorts before "a".
	 */
	public static Comparator<CallData> StringNameDescComparator = new Comparator<CallData>() { 

		public int compare(CallData app1, CallData app2) {
			CallData stringName1 = app1;
			CallData stringName2 = app2;

			return stringName2.getCalldatetime()
					.compareToIgnoreCase(stringName1.getCalldatetime());
		}
	};
	/**
	 * Same text comparison as the descending comparator, with the arguments in their normal order,
	 * so the smallest text comes first.
	 */
	public static Comparator<CallData> StringnameAscdupComparator = new Comparator<CallData>() { 

		public int compare(CallData app1, CallData app2) {
			CallData stringName1 = app1;
			CallData stringName2 = app2;

			return stringName1.getCalldatetime()
					.compareToIgnoreCase(stringName2.getCalldatetime());
		}
	};
	/**
	 * Builds one mMatrixCursor row per contact, sorted by display name. For each contact it
	 * queries the Data table by contact id and reads rows by mimetype: nickname, home/mobile/work
	 * phone from data1 by the data2 type, home/work email, organization name and title, and the
	 * photo blob. onPostExecute swaps the cursor into mAdapter and opens the picker.
	 */
	private class ListViewContactsLoader extends
	AsyncTask<Void, Void, Cursor> {

		@Override
		protected Cursor doInBackground(Void... params) {
			Uri contactsUri = ContactsContract.Contacts.CONTENT_URI;

			// Querying the table ContactsContract.Contacts to retrieve all the
			// contacts
			Cursor contactsCursor = getActivity().getContentResolver().query(
					contactsUri, null, null, null,
					ContactsContract.Contacts.DISPLAY_NAME + " ASC ");

			if (contactsCursor.moveToFirst()) {
				do {
					long contactId = contactsCursor
							.getLong(contactsCursor
									.getColumnIndex("_ID"));

					Uri dataUri = ContactsContract.Data.CONTENT_URI;

					// Querying the table ContactsContract.Data to retrieve
					// individual items like
					// home phone, mobile phone, work email etc corresponding
					// to each contact
					Cursor dataCursor = getActivity().getContentResolver()
							.query(dataUri,
									null,
									ContactsContract.Data.CONTACT_ID
									+ "=" + contactId,
									null, null);

					String displayName = "";
					String nickName = "";
					String homePhone = "";
					String mobilePhone = "";
					String workPhone = "";
					String photoPath = "2130837603";
					byte[] photoByte = null;
					String homeEmail = "";
					String workEmail = "";
					String companyName = "";
					String title = "";

					// Contacts with no Data rows add no row to the cursor.
					if (dataCursor.moveToFirst()) {
						// Getting Display Name
						displayName =
								dataCursor
								.getString(dataCursor
										.getColumnIndex(ContactsContract.Data.DISPLAY_NAME));
						do {
							// Getting NickName
							if (dataCursor
									.getString(
											dataCursor
											.getColumnIndex("mimetype"))
											.equals(ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE))
								nickName =
								dataCursor
								.getString(dataCursor
										.getColumnIndex("data1"));

							// Getting Phone numbers
							if (dataCursor
									.getString(
											dataCursor
											.getColumnIndex("mimetype"))
											.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)) {
								switch (dataCursor
										.getInt(dataCursor
												.getColumnIndex("data2"))) {
								case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
									homePhone = dataCursor.getString(dataCursor.getColumnIndex("data1"));
									break;
								case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
									mobilePhone = dataCursor.getString(dataCursor.getColumnIndex("data1"));
									break;
								case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
									workPhone = dataCursor.getString(dataCursor.getColumnIndex("data1"));
									break;
								}
							}

							// Getting EMails
							if (dataCursor
									.getString(
											dataCursor
											.getColumnIndex("mimetype"))
											.equals(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)) {
								switch (dataCursor
										.getInt(dataCursor
												.getColumnIndex("data2"))) {
								case ContactsContract.CommonDataKinds.Email.TYPE_HOME:
									homeEmail =
									dataCursor
									.getString(dataCursor
											.getColumnIndex("data1"));
									break;
								case ContactsContract.CommonDataKinds.Email.TYPE_WORK:
									workEmail =
									dataCursor
									.getString(dataCursor
											.getColumnIndex("data1"));
									break;
								}
							}

							// Getting Organization details
							if (dataCursor
									.getString(
											dataCursor
											.getColumnIndex("mimetype"))
											.equals(ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)) {
								companyName =
								dataCursor
								.getString(dataCursor
										.getColumnIndex("data1"));
								title =
								dataCursor
								.getString(dataCursor
										.getColumnIndex("data4"));
							}

							// Getting Photo
							if (dataCursor
									.getString(
											dataCursor
											.getColumnIndex("mimetype"))
											.equals(ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)) {
								photoByte =
								dataCursor
								.getBlob(dataCursor
										.getColumnIndex("data15"));

								// The photo is saved as a PNG in the app cache under the contact
								// id, so the adapter can load it from a file path. If the write
								// fails, the path is still set and the error is only logged.
								if (photoByte != null) {
									Bitmap bitmap =
											BitmapFactory.decodeByteArray(
													photoByte, 0,
													photoByte.length);

									// Getting Caching directory
									File cacheDirectory =
											getActivity()
											.getCacheDir();

									// Temporary file to store the
									// contact image
									File tmpFile =
											new File(
													cacheDirectory.getPath()
													+ "/wpta_"
													+ contactId
													+ ".png");

									// The FileOutputStream to the
									// temporary file
									try {
										FileOutputStream fOutStream =
												new FileOutputStream(
														tmpFile);

										// Writing the bitmap to the
										// temporary file as png file
										bitmap.compress(
												Bitmap.CompressFormat.PNG,
												100, fOutStream);

										// Flush the FileOutputStream
										fOutStream.flush();

										// Close the FileOutputStream
										fOutStream.close();

									} catch (Exception e) {
									
										e.printStackTrace();
									}

									photoPath =
											tmpFile.getPath();
								} 
							}

						} while (dataCursor.moveToNext());
						// Only non-empty fields are added, each followed by a newline. The mobile
						// number is added with no label, while the others get one. For example,
						// mobile "123" and work email "x" give "123\nWorkEmail : x\n".
						String details = "";

						// Concatenating various information to single
						// string
						if (homePhone != null && !homePhone.equals(""))
							details = "HomePhone : " + homePhone + "\n";
						if (mobilePhone != null && !mobilePhone.equals(""))
							details += mobilePhone + "\n";
						if (workPhone != null && !workPhone.equals(""))
							details +=
							"WorkPhone : " + workPhone + "\n";
						if (nickName != null && !nickName.equals(""))
							details += "NickName : " + nickName + "\n";
						if (homeEmail != null && !homeEmail.equals(""))
							details += "HomeEmail : " + homeEmail + "\n";
						if (workEmail != null && !workEmail.equals(""))
							details += "WorkEmail : " + workEmail + "\n";
						if (companyName != null && !companyName.equals(""))
							details += "CompanyName : " + companyName + "\n";
						if (title != null && !title.equals(""))
							details += "Title : " + title + "\n";

						// Adding id, display name, path to photo and other
						// details to cursor
						mMatrixCursor.addRow(new Object[] {
								Long.toString(contactId), displayName,
								photoPath, details });
					}
				} while (contactsCursor.moveToNext());
			}

			return mMatrixCursor;
		}

		@Override
		protected void onPostExecute(Cursor result) {
			Log.d("result", ""+result);
			mAdapter.swapCursor(result);
			showchange();
		}
	}
	/**
	 * Reads the rows of the phones cursor field into SelectedUser entries, appends them to
	 * selectUsers, and then opens the contact picker with a fresh adapter.
	 */
	class LoadContact extends AsyncTask<Void, Void, Void>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			pDialog = new ProgressDialog(getActivity());
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		@Override
		protected Void doInBackground(Void... voids)
		{
			String id, name, phoneNumber, image_thumb;

			if(phones != null)
			{
				Log.e("count", "" + phones.getCount());
				// The count is logged and checked before the loop; an empty cursor simply skips
				// the loop.
				if(phones.getCount() == 0)
				{
					Toast.makeText(getActivity(), "No contacts in your contact list.", Toast.LENGTH_LONG).show();
				}

				while (phones.moveToNext())
				{
					Bitmap bit_thumb = null;
					   id= phones.getString(phones.getColumnIndex("contact_id"));
					
					   name = phones.getString(phones.getColumnIndex("display_name"));

					   phoneNumber = phones.getString(phones.getColumnIndex("data1"));

					phones.getString(phones.getColumnIndex("data2"));

					// The thumbnail URI can be null; in that case bit_thumb stays null and the
					// contact is still added without an image.
					image_thumb=phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI));
					try
					{
						if (image_thumb != null) {
							bit_thumb = MediaStore.Images.Media.getBitmap(resolver, Uri.parse(image_thumb));
						}
						else
						{
							Log.e("No Image Thumb", "--------------");
						}
					}
					catch (IOException e) {
						e.printStackTrace();
					}

					SelectedUser selectUser = new SelectedUser();
					selectUser.setThumb(bit_thumb);
					selectUser.setName(name);
					selectUser.setPhone(phoneNumber);
					// The contact id is stored through setEmail.
					selectUser.setEmail(id);
					selectUsers.add(selectUser);

			}
		}
		else{
			Log.e("Cursor close 1", "----------------");
		}
		return null;
	}
	@Override
	protected void onPostExecute(Void aVoid)
	{
		super.onPostExecute(aVoid);
		pDialog.dismiss();
		// A new adapter is built over the grown list. showchange then builds its own adapter over
		// selectUsers when it opens the dialog.
		adapter = new SelectedUserAdapter(selectUsers, getActivity());
		showchange();


	}
}
}
