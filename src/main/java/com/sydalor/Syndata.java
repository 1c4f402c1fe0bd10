/*
 * Fetches reference lists from a backend after a button tap and caches them on the device for
 * other screens. The work is a strictly sequential pipeline: each AsyncTask or Volley request
 * starts the next one only when it finishes. That ordering is what lets every step share fields
 * such as Amount, json, pDialog and the HH:mm:ss timestamp posted as "time". Parsed values go to
 * two preference files (the private "yourPrefsKey" file and the default shared preferences) and to
 * the Sessiondata singleton, and several counts are shown in TextViews. The account type decides
 * how far the chain runs past the postpaid step.
 */
package com.sydalor;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sync screen. A button tap runs a fixed chain of background tasks. Each task's onPostExecute
 * starts the next one: vendor details, payment types, KSEB sections, stock account types (Volley,
 * attemptstock: an error there ends the chain), then MNP, SPL, DATA and PP
 * operators, then the own sub account list. Each step writes what it fetched to SharedPreferences
 * and Sessiondata. The progress dialog opened by the first task stays up until a step that ends
 * the chain dismisses it.
 */
public class Syndata extends Fragment {
	public static final String TAG = Syndata.class.getSimpleName();
	/**
	 * Returns a bare fragment; all setup happens in onCreateView.
	 */
	public static Syndata newInstance() { return new Syndata(); }
	/**
	 * Opened on the "LOGIN" preferences file; the login fields below are read from it once, when
	 * the view is built.
	 */
	SharedPreferences prefsloginsepearte;
	/**
	 * Any of these is null when its key is absent from "LOGIN". idset and typeset are posted as
	 * memid and type by the own sub account step, and timestamp is replaced on every tap.
	 */
	String nameset,balanceset,mobileset,idset,typeset,parentset,timestamp;
	SharedPreferences preference;
	/**
	 * One dialog shared by every step: vendetails creates it, and whichever step ends the chain
	 * dismisses it.
	 */
	ProgressDialog pDialog;
	/**
	 * Accumulators filled by the parsers. None is cleared before a new sync, so a second tap
	 * appends to the first tap's names; the HashSet fields they are copied into drop the repeats
	 * before storing.
	 */
	ArrayList<String> paymenttypes,payven,SPLVALUE,postpaid,datavalues,listreportwon,liststockothdata,
	     liststockowndata,ppvalue,listreportothdata,listreportothdatanew;
	TextView mnpdatavalue,subotherdata,subowndata,datacardoperaotr;
	TextView postpaidoperator,specialoperator;
	/**
	 * Replaced by the KSEB step with a freshly parsed list whenever that reply is not null.
	 */
	ArrayList<Ebcode> ebcodedatastor;
	List<ReportListOtherdata>listoth=new ArrayList<ReportListOtherdata>();
    /**
     * url_paytype feeds vendetailspaytype, url_kseb vendetailskseb and url_bankven vendetails.
     * url_balance serves all four operator steps, which differ only in the "type" they post.
     * reportown serves both sub account list tasks and stockown both stock list tasks.
     */
    private static String url_paytype = "https://www.app-backend.example/android/pay_type.php";
    private static String url_kseb = "https://www.app-backend.example/android/andr_kseb_sections.php";
    private static String url_bankven = "https://www.app-backend.example/android/bank_details.php";
    private static String url_balance = "https://www.app-backend.example/android/operators.php";
    private static String reportown="https://app-backend.example/android/sub_ac_list.php";
    private static String stockown="https://app-backend.example/android/sub_ac_list_st.php";
    String types = "ven";
    
    /**
     * Posted as "type" to operators.php to choose the operator group; reportlistown and
     * reportlistoth are posted as "stype" by the list tasks.
     */
    String mtp="MNP";
    String spl="SPL";
    String datadata="DATA";
    String vendetails="ven";
    String postpoadi="PP";
    String reportlistown="own";
    String reportlistoth="oth";
    /**
     * Counts read from "yourPrefsKey" with a default of -1, so a count never synced shows as -1.
     */
    int mnplength,spllength,owndatalenght,othdatalenght,datacardlength;
    int postpadidliength,splownlength,splothlength,pplength,owndatavalues,othdatavalues;
    int reportownlength,reportothlength;
    /**
     * The private "yourPrefsKey" file that most sync results are written to.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor edit,editforspecialdataamount,editforpostpaid,editforspecialdatacard;
    SharedPreferences appSharedPrefs;
    Set<String> setforebcode= new HashSet<String>();
    /**
     * Posted as "type" by attemptstock.
     */
    String typesforstock="1";
    ArrayList<String> ebcode;
    Set<String> setforpaytypes = new HashSet<String>();
    Set<String> setforbank = new HashSet<String>();
    Set<String> set = new HashSet<String>();
    Set<String> setforspecial = new HashSet<String>();
    Set<String> setforstock = new HashSet<String>();
    Set<String> setfordata = new HashSet<String>();
    Set<String> setforpostpaid = new HashSet<String>();
    Set<String> setforlistreportown= new HashSet<String>();
    Set<String>setforlistreportothrenew= new HashSet<String>();
    Set<String> setforlistreportoth= new HashSet<String>();
    Set<String> setforstockown= new HashSet<String>();
    Set<String> setforstockoth= new HashSet<String>();
    String typevalues,rtype,rparent;
    List<Stockotherdata>stockotherdat=new ArrayList<Stockotherdata>();
    List<StockListowndatalist>stockowndatalist=new ArrayList<StockListowndatalist>();
    SharedPreferences.Editor editforspecial,amountformnsp,
    editforstockown,editforstock,editforlistreportown,editforlistreportth,editformnp,editforspecialdata
    ,editfopostpaid,editforspecialdatabankven,editforspecialpaytypes,editforlistreportothrename,editforstockoth,ownlistdata,owthlistdata,editebcode;
    /**
     * Numeric account type from typeset; it stays 0 when parsing fails. Compared with 3 and 4 to
     * decide how far the chain runs.
     */
    int type;
    Button refreshforsync;
    /**
     * One parser used by each doInBackground; the tasks never overlap because each starts the next
     * from onPostExecute.
     */
    JSONParser updatedata = new JSONParser();
    /**
     * Reply of the own sub account request, kept in a field so its onPostExecute can parse it a
     * second time into ReportOwnOth objects.
     */
    JSONObject json;
    String idforstockown,nameforstockown,idforstockoth,nameforstockoth;
    ArrayList<String>owndatacount,othdatacount,stockresponse;
    SharedPreferences.Editor prefsEditornewownoth,prefsEditornewownothebode;
    int i,amountformnp;
    String idforlist,nameforlist;
	String namforlistoth,idforlistoth;
    /**
     * Scratch array that each step overwrites with its own reply.
     */
    JSONArray Amount = null;
	List<ReportListownData>list=new ArrayList<ReportListownData>();
	List<StockListowndata>listdata=new ArrayList<StockListowndata>();
	ArrayList<ReportOwnOth> owntoh;
	ReportListownData listdatadata;
	ReportListOtherdata listotherdata;
	Stockotherdata otherdata;
	StockListowndatalist stockowndata;
	/**
	 * Set once in onCreateView. Every later connection check in the chain reads this value rather
	 * than asking again, so it reflects the network at the moment the view was created.
	 */
	boolean isInternetConnection;
	
	/**
	 * Loads the login data and cached counts, binds the editors and views, shows the stored counts
	 * and wires the sync button. No request is made until the button is tapped.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.syndataactivity, container, false);	
		prefsloginsepearte = getActivity().getSharedPreferences("LOGIN", getActivity().MODE_PRIVATE);
		nameset = prefsloginsepearte.getString("name", null);
		balanceset = prefsloginsepearte.getString("balance", null);
		mobileset = prefsloginsepearte.getString("mobile", null);
		idset = prefsloginsepearte.getString("id", null);
		typeset = prefsloginsepearte.getString("type", null);
		parentset = prefsloginsepearte.getString("parent", null);
		preference = PreferenceManager.getDefaultSharedPreferences(getActivity());
		paymenttypes = new ArrayList<String>();
		listreportwon= new ArrayList<String>();
		liststockothdata= new ArrayList<String>();
		liststockowndata= new ArrayList<String>();
		listreportothdata= new ArrayList<String>();
		ebcodedatastor= new ArrayList<Ebcode>();
		// The -1 defaults below mark values never synced; they reach the TextViews unchanged.
		prefs = getActivity().getSharedPreferences("yourPrefsKey", getActivity().MODE_PRIVATE);
		mnplength = prefs.getInt("mnpvalue", -1); 
		owndatalenght= prefs.getInt("yourownlst",-1);
		othdatalenght=prefs.getInt("yourothlist", -1);
		postpadidliength=prefs.getInt("postpaid",-1); 
		appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // For example, typeset "2" gives 2. A null typeset becomes the text "null" through
        // String.valueOf, parsing throws, and type keeps 0, which is below both thresholds, so the
        // whole chain runs.
        try{
        	type= Integer.parseInt(String.valueOf(typeset));	
        } catch (NumberFormatException e) {
			e.printStackTrace(); 
		}
        // Several editors are assigned more than once, and only the last assignment counts.
        // editebcode, owthlistdata, editformnp, editforpostpaid and editforspecialdatacard end on
        // prefs. prefsEditornewownothebode and prefsEditornewownoth stay on the default
        // preferences, which is where "MyReportEbcode" and "MyReport" are written.
        prefsEditornewownothebode=appSharedPrefs.edit();
		payven = new ArrayList<String>();
		spllength = prefs.getInt("splvalue",-1);
		owthlistdata=appSharedPrefs.edit();
		ownlistdata=prefs.edit();
		editebcode=appSharedPrefs.edit();
		owthlistdata=prefs.edit();
		ebcode= new ArrayList<String>();
		prefsEditornewownoth=appSharedPrefs.edit();
		owthlistdata=prefs.edit();
		editebcode=prefs.edit();
        // The only connectivity check; see isInternetConnection.
        isInternetConnection=isInternetOn();
       
		owndatacount=new ArrayList<String>();
		othdatacount=new ArrayList<String>();
		editforspecialdataamount=prefs.edit();
		splownlength = prefs.getInt("yourownlist",-1);
		Log.d("splown", ""+splownlength);
        editformnp=appSharedPrefs.edit();
        editforpostpaid=appSharedPrefs.edit();
	    editforpostpaid=prefs.edit();
	    editforspecialdatacard=appSharedPrefs.edit();
	    editforspecialdatacard=prefs.edit();
		splothlength = prefs.getInt("yourothlist",-1);
		stockresponse= new ArrayList<String>();
		edit = prefs.edit();
		editforspecialdataamount=prefs.edit();
		amountformnp = prefs.getInt("mnpvalue",-1);   
		datacardlength = prefs.getInt("datacard",-1); 
		reportownlength = prefs.getInt("owndata",-1);
		reportothlength=prefs.getInt("othdata",-1);
		Log.d("amountformnp", ""+amountformnp);
		editforspecial=prefs.edit();
		editformnp=prefs.edit();
		editforspecialdata=prefs.edit();
		editfopostpaid=prefs.edit();
		editforlistreportown=prefs.edit();
		editforlistreportth=prefs.edit();
		editforspecialdatabankven=prefs.edit();
		editforspecialpaytypes=prefs.edit();
		editforlistreportothrename=prefs.edit();
	    editforstockoth=prefs.edit();
		editforstockown=prefs.edit();
		editforstock=prefs.edit();
		ppvalue = new ArrayList<String>();
		SPLVALUE= new ArrayList<String>();
		postpaid= new ArrayList<String>();
	    datavalues= new ArrayList<String>();
	    listreportothdatanew= new ArrayList<String>();
	    mnpdatavalue =(TextView)rootView.findViewById(R.id.mnpdatavalue);
		refreshforsync = (Button) rootView.findViewById(R.id.refreshforsync);
		datacardoperaotr =(TextView)rootView.findViewById(R.id.datacardoperaotr);
	    specialoperator =(TextView)rootView.findViewById(R.id.specialoperator);
	    postpaidoperator =(TextView)rootView.findViewById(R.id.postpaidoperator);
		subowndata =(TextView)rootView.findViewById(R.id.subowndata);
	    subotherdata =(TextView)rootView.findViewById(R.id.subotherdata);
		// Shows the counts stored by the previous sync, or -1 for any key never written.
		mnpdatavalue.setText(String.valueOf(mnplength));   
	    specialoperator.setText(String.valueOf(spllength)); 
		datacardoperaotr.setText(String.valueOf(datacardlength));
		postpaidoperator.setText(String.valueOf(postpadidliength)); 
		subowndata.setText(String.valueOf(owndatalenght)); 
		subotherdata.setText(String.valueOf(othdatalenght)); 
		refreshforsync.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    // Formats the tap time, e.g. 14:05:09; every request of this sync posts the same
			    // value as "time".
			    timestamp = new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());
				// Starts step one; each later step is started from the previous one's completion.
				new vendetails().execute();
			}
		});
		
		return rootView;
	}
	/**
	 * Step one: posts type "ven" and the time to url_bankven, stores the vendor codes, and opens
	 * the shared progress dialog.
	 */
	public class vendetails extends AsyncTask<String, String, String> {
		 
		  /**
		   * Before starting background thread
		   * */
		  @Override
		  protected void onPreExecute() {
		   super.onPreExecute();
		   // Built on the main thread before any work. With setCancelable(false) the back key
		   // cannot close it, so it stays until a later step calls dismiss.
		   pDialog = new ProgressDialog(getActivity());
		   pDialog.setMessage("Please wait While Synchronizing Data ...");
		   pDialog.setIndeterminate(false);
		   pDialog.setCancelable(false);
		   pDialog.show();
		  }

		  /**
		   * getting All the vendetails from url
		   * */
		  protected String doInBackground(String... args) {
				 List<NameValuePair> params = new ArrayList<NameValuePair>();
				 params.add(new BasicNameValuePair("type", vendetails));
				 params.add(new BasicNameValuePair("time", timestamp));
				 JSONObject json = updatedata.makeHttpRequest(
						 url_bankven, "POST", params); 
				 // A null reply skips parsing, but the chain still moves on in onPostExecute.
				 if (json != null) {
					 try{
						  Amount = json.getJSONArray("Vendor Details");
						  // Each ven_code is appended to payven and merged into setforbank, and
						  // the set is stored as a Gson JSON string under "yourKeyforbank". It is
						  // committed on every pass, so the last commit holds all codes. For codes
						  // A, B, A the stored array holds A and B once each, in HashSet order
						  // rather than reply order.
						  for(int i = 0; i < Amount.length(); i++){
				    			JSONObject c = Amount.getJSONObject(i);
				    			String id = c.getString("ven_code");
					    		payven.add(id);
					    		setforbank.addAll(payven);
					    		Gson gson = new Gson();
					    		String setforbankdata = gson.toJson(setforbank);
					    		editforspecialdatabankven.putString("yourKeyforbank",setforbankdata);
					    		editforspecialdatabankven.commit();
			    				Log.d("objvalueforspecial", ""+c);
			    		}
					 }
					 catch (JSONException e) {
						 e.printStackTrace();
					}
					 
				}
				return null;
				
			}

		  
		  protected void onPostExecute(String file_url) {
			 // Only the flag set in onCreateView decides here; a failed request does not stop the
			 // chain. When the flag is false the dialog is closed and an alert is shown, which
			 // ends the sync.
			 if(isInternetConnection==true){
              	new vendetailspaytype().execute();
			}
			else{
				pDialog.dismiss();
			 Log.e("no intertme", "no conne");
			 final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
	        	alertDialog.setTitle("RechargeHub");
	    		alertDialog.setMessage("Check your internet connection");
	    		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
	               public void onClick(DialogInterface dialog, int which) {
	            	     alertDialog.dismiss();
	            	      }
	           });
	    		alertDialog.show();
	    		
			    } 
		  }
	}
	/**
	 * Volley form of the vendor step: posts type and time to base_url plus bank_details.php,
	 * parses a reply with parseJsonppven, then calls attemptoperators. The error listener only
	 * logs, so nothing further starts from it.
	 */
	private void attemptoperatorsven(String user,
			String string) {
		Map<String, String> params = new HashMap<String, String>();
        params.put("type", user);
        params.put("time", string);
        String url = getResources().getString(R.string.base_url) + "bank_details.php";
        CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST,
                url, params,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                	 parseJsonppven(response);
                }
                // Called after any successful response, even a null one.
                attemptoperators("");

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
	 * Volley form of the payment type step. It posts no parameters; a reply is parsed by
	 * parseJsonpp and then the MNP task starts. Errors are only logged.
	 */
	private void attemptoperators(String tag_string_req) {
		Map<String, String> params = new HashMap<String, String>();
        String url = getResources().getString(R.string.base_url) + "pay_type.php";
        CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST,
                url, params,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                	parseJsonpp(response);
                }
                new Syndata.Recharge().execute();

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
 * Posts typesforstock ("1") and the time to base_url plus sub_ac_types_st.php. Volley delivers
 * both callbacks on the main thread, so the response listener can start the next AsyncTask
 * directly.
 */
private void attemptstock(String user, String string) {
        // getResources() below needs the fragment attached to an activity; when it is detached the
        // method returns before any request, so no later step starts.
        if (!isAdded()) {
            return;
        }
		
	Map<String, String> params = new HashMap<String, String>();
        params.put("type", user);
        params.put("time", string);
        String url = getResources().getString(R.string.base_url) + "sub_ac_types_st.php";
        CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST,
                url, params,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                	parseJsonforstock(response);
                }
                // The MNP step starts whether or not the parser found any entries.
                new Syndata.Recharge().execute();

            }



        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("volley", "Error: " + error.getMessage());
                // The only Volley path that closes the dialog.
                pDialog.dismiss();
            }
        }) {
        };

		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(obj);
}

	/**
	 * Appends each type_name to stockresponse, stores the merged set under "yourKeypaymentstock"
	 * in prefs and hands the whole list to Sessiondata. The catch sits outside the loop, so a
	 * missing array or field stops parsing there while earlier commits remain.
	 */
	private void parseJsonforstock(JSONObject response) {
		 try {
			 JSONArray operaters = response.getJSONArray("Sub Ac Types");
			 for (int i = 0; i < operaters.length(); i++) {
	         JSONObject obj = operaters.getJSONObject(i);
	         Log.d("objvalue", "" + obj);
	         String id = obj.getString("type_name");
	         stockresponse.add(id);
	         setforstock.addAll(stockresponse);
	         // The editor receives the field set itself, not a copy as in parseJsonkseb.
	         editforstock.putStringSet("yourKeypaymentstock",setforstock);
	         editforstock.commit();
	         Sessiondata.getInstance().setStockrespponse(stockresponse);
		 }
		 } catch (JSONException e) {
		 e.printStackTrace();
		 }
		 }

	/**
	 * Reads the "bank" value of each "Payment Types" entry and stores the merged set as a Gson
	 * string under "yourKeyforpaytypes". A bad entry ends the loop, but the values committed
	 * before it remain.
	 */
	private void parseJsonpp(JSONObject response) {
		 try {
			 JSONArray operaters = response.getJSONArray("Payment Types");
			 for (int i = 0; i < operaters.length(); i++) {
	         JSONObject obj = operaters.getJSONObject(i);
	         Gson gson = new Gson();
	         Log.d("objvalue", "" + obj);
	         String id = obj.getString("bank");
	         paymenttypes.add(id);
	         setforpaytypes.addAll(paymenttypes);
	         String jsonpaytype = gson.toJson(setforpaytypes);
	         editforspecialpaytypes.putString("yourKeyforpaytypes",jsonpaytype);
	         editforspecialpaytypes.commit();
		 }
		 } catch (JSONException e) {
		 e.printStackTrace();
		 }
		 }	
	
	/**
	 * Same logic as the loop in vendetails. Both write "yourKeyforbank" through the same editor
	 * and the same payven and setforbank fields, so either path adds to what the other stored
	 * while this fragment lives.
	 */
	private void parseJsonppven(JSONObject response) {
		 try {
			 JSONArray operaters = response.getJSONArray("Vendor Details");
			 for (int i = 0; i < operaters.length(); i++) {
	         JSONObject obj = operaters.getJSONObject(i);
	         Gson gson = new Gson();
	         Log.d("objvalue", "" + obj);
	         String id = obj.getString("ven_code");
	         payven.add(id);
	         setforbank.addAll(payven);
	         String setforbankdata = gson.toJson(setforbank);
	         editforspecialdatabankven.putString("yourKeyforbank",setforbankdata);
	         editforspecialdatabankven.commit();
		 }
		 } catch (JSONException e) {
		 e.printStackTrace();
		 }
		 }

	/**
	 * Rebuilds ReportOwnOth objects from a reply string. The catch is inside the loop, so an entry
	 * missing any of the five keys is skipped and the rest are kept: three entries with the second
	 * lacking "rparent" give a list of two.
	 */
	private ArrayList<ReportOwnOth> returnParsedJsonObjectforeportown(String result1) {
  		ArrayList<ReportOwnOth> jsonObject = new ArrayList<ReportOwnOth>();
  		JSONObject resultObject = null;
  		JSONArray jsonArray = null;
  		ReportOwnOth newItemObject;
  		try {
  			resultObject = new JSONObject(result1);
  			System.out.println("AdminList testing " + resultObject.toString());
  			jsonArray = resultObject.optJSONArray("Sub Account List");
  		} catch (JSONException e) {
  			e.printStackTrace();
  		}
  		for (int i = 0; i < jsonArray.length(); i++) {
  			try {
  				JSONObject jsonChildNode = jsonArray.getJSONObject(i);
  				String rmemid = jsonChildNode.getString("rmemid");
  				String rname = jsonChildNode.getString("rname");
  				String rtype = jsonChildNode.getString("rtype");
  				String rparent = jsonChildNode.getString("rparent");
  				String type = jsonChildNode.getString("type");
  				
  				newItemObject = new ReportOwnOth(rmemid,  rname, rtype, rparent,  type);
  				Log.d("response admin",  ""+newItemObject);
  				jsonObject.add(newItemObject);
  			} catch (JSONException e) {
  				e.printStackTrace();
  			}
  		}
  		return jsonObject;
  	}
	
	/**
	 * Builds "Section-Code" strings, e.g. Section "Town" with Code "7" becomes "Town-7", and
	 * stores the merged set under "yourebcode" in prefs, since editebcode ends on that file.
	 */
	private void parseJsonkseb(JSONObject response) {
		 try {
			 JSONArray operaters = response.getJSONArray("KSEB Sections");
			 for (int i = 0; i < operaters.length(); i++) {
	         JSONObject obj = operaters.getJSONObject(i);
	         Log.d("objvalue", "" + obj);
	         String code = obj.getString("Code");
	         String name = obj.getString("Section");
	         ebcode.add(name+"-"+code);
	         setforebcode.addAll(ebcode);
	 		// The editor gets a copy, so later additions to setforebcode do not change a set
	 		// already handed over.
	 		editebcode.putStringSet("yourebcode", new HashSet<String>(setforebcode));
	 		editebcode.commit();
	         
		 }
		 } catch (JSONException e) {
		 e.printStackTrace();
		 }
		 }
	/**
	 * Step two: posts only the time to url_paytype and parses the reply with parseJsonpp.
	 */
	public class vendetailspaytype extends AsyncTask<String, String, String> {
		 
		  /**
		   * Before starting background thread
		   * */
		  @Override
		  protected void onPreExecute() {
		   super.onPreExecute();
		  }

		  /**
		   * getting the payment types from url
		   * */
		  protected String doInBackground(String... args) {
				 List<NameValuePair> params = new ArrayList<NameValuePair>();
				 params.add(new BasicNameValuePair("time", timestamp));
				 JSONObject json = updatedata.makeHttpRequest(
						 url_paytype, "POST", params); 
				 if(isInternetConnection==true){
					 // A null reply skips parsing; onPostExecute still goes on to the KSEB step.
					 if (json != null) {
		     	 parseJsonpp(json);
					 }
				}
				else{
				pDialog.dismiss();
				Log.e("no intertme", "no conne");
				final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
		    	alertDialog.setTitle("RechargeHub");
				alertDialog.setMessage("Check your internet connection");
				alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int which) {
		        	     alertDialog.dismiss();
		        	      }
		       });
				alertDialog.show();
							    } 
				return null;
				
			}
		  protected void onPostExecute(String file_url) {
			 if(isInternetConnection==true){
              	new vendetailskseb().execute();
				}
				else{
					pDialog.dismiss();
				 Log.e("no intertme", "no conne");
				 final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
		        	alertDialog.setTitle("RechargeHub");
		    		alertDialog.setMessage("Check your internet connection");
		    		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
		               public void onClick(DialogInterface dialog, int which) {
		            	     alertDialog.dismiss();
		            	      }
		           });
		    		alertDialog.show();
		    		
				    } 
		  }
	}
	
	
	/**
	 * Step three: fetches KSEB sections and parses the same reply two ways, as Ebcode objects and
	 * as plain strings.
	 */
	public class vendetailskseb extends AsyncTask<String, String, String> {
		 
		  /**
		   * Before starting background thread
		   * */
		  @Override
		  protected void onPreExecute() {
		   super.onPreExecute();
		  }

		  /**
		   * getting the KSEB sections from url
		   * */
		  protected String doInBackground(String... args) {
				 List<NameValuePair> params = new ArrayList<NameValuePair>();
				 params.add(new BasicNameValuePair("time", timestamp));
				 JSONObject json2 = updatedata.makeHttpRequest(
						 url_kseb, "POST", params);
				 if (json2 != null) {
					 // The field is replaced only on a non-null reply; otherwise the previous list
					 // is what onPostExecute stores again.
					 ebcodedatastor = returnParsedJsonObjectforeportownebcoe(json2.toString());
					}

				if(isInternetConnection==true){
					 if (json2 != null) {
			     	parseJsonkseb(json2);
		         }
			   }
		  	   else{
				pDialog.dismiss();
				Log.e("no intertme", "no conne");
				final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
		    	alertDialog.setTitle("RechargeHub");
				alertDialog.setMessage("Check your internet connection");
				alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int which) {
		        	     alertDialog.dismiss();
		        	      }
		       });
				alertDialog.show();
			    } 	
			return null;
				
			}
		  protected void onPostExecute(String file_url) {
				 Gson gson = new Gson();
				   // Stores the Ebcode list as Gson JSON under "MyReportEbcode" in the default
				   // preferences, e.g. "[]" when nothing was parsed.
				   String gsonvalue = gson.toJson(ebcodedatastor);     
			      prefsEditornewownothebode.putString("MyReportEbcode", gsonvalue);
			      prefsEditornewownothebode.commit();
				  if(isInternetConnection==true){
	              // Hands over to the Volley stock step; the next AsyncTask is started from its
	              // response listener.
	              attemptstock(typesforstock, timestamp);
				}
				else{
					pDialog.dismiss();
				 Log.e("no intertme", "no conne");
				 final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
		        	alertDialog.setTitle("RechargeHub");
		    		alertDialog.setMessage("Check your internet connection");
		    		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
		               public void onClick(DialogInterface dialog, int which) {
		            	     alertDialog.dismiss();
		            	      }
		           });
		    		alertDialog.show();
		    		
				    } 
		  }
	}
	
	/**
	 * Step four: MNP operators, fetched with type "MNP". The operator count goes to "mnpvalue" and
	 * the deduplicated names go to "yourkey".
	 */
	public class Recharge extends AsyncTask<String, String, String> {
		 
		  /**
		   * Before starting background thread
		   * */
		  @Override
		  protected void onPreExecute() {
		   super.onPreExecute();
		  }

		  /**
		   * getting the MNP operators from url
		   * */
		  protected String doInBackground(String... args) {
				 List<NameValuePair> params = new ArrayList<NameValuePair>();
				 params.add(new BasicNameValuePair("type", mtp));
				 params.add(new BasicNameValuePair("time", timestamp));
				 JSONObject jsoner = updatedata.makeHttpRequest(
						 url_balance, "POST", params); 
				 if (jsoner != null) {
					 try{
						  Amount = jsoner.getJSONArray("Operator Details");
						  // The count is committed before the names, so it is saved even if a
						  // later entry fails to parse; onPostExecute reads it back. For example,
						  // six operators store 6 and the label shows 6.
						  editformnp.putInt("mnpvalue",Amount.length());
						  editformnp.commit();
						  Log.d("mnpdata", ""+Amount.length());
						  
						  Sessiondata.getInstance().setMnpforsync(Amount.length());
						  for(int i = 0; i < Amount.length(); i++){
				    			JSONObject c = Amount.getJSONObject(i);
				    			String id = c.getString("Operator");
					    		// ppvalue grows across taps, while set drops repeats before the
					    		// Gson string is stored; Sessiondata receives the growing list
					    		// itself.
					    		ppvalue.add(id);
					    		set.addAll(ppvalue);
					    		Gson gson = new Gson();
					    		String jsonpaytype = gson.toJson(set);
					    		edit.putString("yourkey", jsonpaytype);
					    		edit.commit();
					    		Sessiondata.getInstance().setPp(ppvalue);
			    		}
				 }
				 catch (JSONException e) {
					 e.printStackTrace();
				}

			}
            return null;
		 }
		  protected void onPostExecute(String file_url) {
			// Reads the count back from prefs rather than from the reply, so a failed request
			// leaves the previous count, or -1, on screen.
			mnplength = prefs.getInt("mnpvalue", -1); 
			mnpdatavalue.setText(String.valueOf(mnplength));
			 if(isInternetConnection==true){
				new Rechargeforspecial().execute();
				}
				else{
					pDialog.dismiss();
				 Log.e("no intertme", "no conne");
				 final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
		        	alertDialog.setTitle("RechargeHub");
		    		alertDialog.setMessage("Check your internet connection");
		    		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
		               public void onClick(DialogInterface dialog, int which) {
		            	     alertDialog.dismiss();
		            	      }
		           });
		    		alertDialog.show();
		    		
				    }  
		  }
	}
	
	/**
	 * Step five: posts type "SPL", stores the count under "splvalue" and the merged names as Gson
	 * under "yourKeyforspecial", and passes both count and list to Sessiondata.
	 */
	public class Rechargeforspecial extends AsyncTask<String, String, String> {
		 
		  /**
		   * Before starting background thread
		   * */
		  @Override
		  protected void onPreExecute() {
		   super.onPreExecute();
		  }

		  /**
		   * getting the special operators from url
		   * */
		  protected String doInBackground(String... args) {
				 List<NameValuePair> params = new ArrayList<NameValuePair>();
				 params.add(new BasicNameValuePair("type", spl));
				 params.add(new BasicNameValuePair("time", timestamp));
				 JSONObject jsoner = updatedata.makeHttpRequest(
						 url_balance, "POST", params); 
				 if (jsoner != null) {
					 try{
						  Amount = jsoner.getJSONArray("Operator Details");
						  Sessiondata.getInstance().setSplforsync(Amount.length());
						  editforspecialdataamount.putInt("splvalue",Amount.length());
						  editforspecialdataamount.commit();
						  for(int i = 0; i < Amount.length(); i++){
				    			JSONObject c = Amount.getJSONObject(i);
				    			Log.d("objvalueforspecial", ""+c);
				    			String id = c.getString("Operator");
					    		SPLVALUE.add(id);
					    		setforspecial.addAll(SPLVALUE);
					    		Gson gsonspecial = new Gson();
					    		String jsonpaytypespecial = gsonspecial.toJson(setforspecial);
					    		editforspecial.putString("yourKeyforspecial", jsonpaytypespecial);
					    		editforspecial.commit();
					    		Sessiondata.getInstance().setSplvalus(SPLVALUE);
			    		}
				 }
				 catch (JSONException e) {
					 e.printStackTrace();
				}
				}
            return null;
		 }
		  protected void onPostExecute(String file_url) {
			  // Same read back as in the MNP step: the label shows the stored count, not the reply
			  // length.
			  spllength = prefs.getInt("splvalue",-1);
			  specialoperator.setText(String.valueOf(spllength));
			 if(isInternetConnection==true){
				new Rechargeforspecialdate().execute();
				}
				else{
					pDialog.dismiss();
				 Log.e("no intertme", "no conne");
				 final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
		        	alertDialog.setTitle("RechargeHub");
		    		alertDialog.setMessage("Check your internet connection");
		    		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
		               public void onClick(DialogInterface dialog, int which) {
		            	     alertDialog.dismiss();
		            	      }
		           });
		    		alertDialog.show();	    		
		    		} 
		 }
	}
	
	/**
	 * Step six: data card operators. Names are stored as a Gson JSON array under "yourKeyfordata".
	 */
	public class Rechargeforspecialdate extends AsyncTask<String, String, String> {
		 
		  /**
		   * Before starting background thread
		   * */
		  @Override
		  protected void onPreExecute() {
		   super.onPreExecute();
		  }

		  /**
		   * getting the data card operators from url
		   * */
		  protected String doInBackground(String... args) {
				 List<NameValuePair> params = new ArrayList<NameValuePair>();
				 params.add(new BasicNameValuePair("type", datadata));
				 params.add(new BasicNameValuePair("time", timestamp));
				 JSONObject jsoner = updatedata.makeHttpRequest(
						 url_balance, "POST", params); 
				 if (jsoner != null) {
					 try{
						  Amount = jsoner.getJSONArray("Operator Details");
						  // The count goes under "datacard" before the names are parsed.
						  editforspecialdatacard.putInt("datacard",Amount.length());
						  editforspecialdatacard.commit();
						  Sessiondata.getInstance().setSplfordatasync(Amount.length());
						  for(int i = 0; i < Amount.length(); i++){
				    			JSONObject c = Amount.getJSONObject(i);
				    			Log.d("objvalue", ""+c);
				    			String id = c.getString("Operator");
				    			datavalues.add(id);
					    		setfordata.addAll(datavalues);
					    		// The set is committed again each time it grows. The last commit in
					    		// the loop holds the full set.
					    		editforspecialdata.putString("yourKeyfordata", new Gson().toJson(setfordata));
					    		editforspecialdata.commit();
					    		Sessiondata.getInstance().setDatavalues(datavalues);
			    		Log.d("datavalues", ""+Sessiondata.getInstance().getDatavalues());
			    		}
				 }
				 catch (JSONException e) {
					 e.printStackTrace();
				}
				}
            return null;
		 }
		  protected void onPostExecute(String file_url) {
			  // Shows the stored data card count, or -1 if none was ever written.
			  datacardlength = prefs.getInt("datacard",-1); 
			  datacardoperaotr.setText(String.valueOf(datacardlength));
			  if(isInternetConnection==true){
				new Rechargeforspecialdatepostpaid().execute();
				}
				else{
					pDialog.dismiss();
				 Log.e("no intertme", "no conne");
				 final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
		        	alertDialog.setTitle("RechargeHub");
		    		alertDialog.setMessage("Check your internet connection");
		    		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
		               public void onClick(DialogInterface dialog, int which) {
		            	     alertDialog.dismiss();
		            	      }
		           });
		    		alertDialog.show();
		    		
				    } 
			     }
	}
	
	/**
	 * Step seven: posts type "PP", stores the count under "postpaid" and the merged names as Gson
	 * under "yourKeyforpostpaid".
	 */
	public class Rechargeforspecialdatepostpaid extends AsyncTask<String, String, String> {
		 
		  /**
		   * Before starting background thread
		   * */
		  @Override
		  protected void onPreExecute() {
		   super.onPreExecute();
		  }

		  /**
		   * getting the postpaid operators from url
		   * */
		  protected String doInBackground(String... args) {
				 List<NameValuePair> params = new ArrayList<NameValuePair>();
				 params.add(new BasicNameValuePair("type", postpoadi));
				 params.add(new BasicNameValuePair("time", timestamp));
				 JSONObject jsoner = updatedata.makeHttpRequest(
						 url_balance, "POST", params); 
				 if (jsoner != null) {
					 try{
						  Amount = jsoner.getJSONArray("Operator Details");
						  editforpostpaid.putInt("postpaid",Amount.length());
						  editforpostpaid.commit();
						  Sessiondata.getInstance().setPpforsync(Amount.length());
						  for(int i = 0; i < Amount.length(); i++){
				    			JSONObject c = Amount.getJSONObject(i);
				    			Log.d("objvalue", ""+c);
				    			Log.d("objvalue", ""+c);
				    			String id = c.getString("Operator");
				    			postpaid.add(id);
					    		setforpostpaid.addAll(postpaid);
					    		editfopostpaid.putString("yourKeyforpostpaid", new Gson().toJson(setforpostpaid));
					    		editfopostpaid.commit();
					    		Sessiondata.getInstance().setPostpaid(postpaid);
					    		Log.d("postpaid", ""+Sessiondata.getInstance().getPostpaid());
			    		}
				 }
				 catch (JSONException e) {
					 e.printStackTrace();
				}
				}
            return null;
		 }
		  protected void onPostExecute(String file_url) {
			 postpadidliength = prefs.getInt("postpaid",-1); 
		     postpaidoperator.setText(String.valueOf(postpadidliength)); 
			 	// Account type gate: type 2 goes on to the own sub account list, while type 4 or 5
			 	// closes the dialog and ends the sync. Type 0, left by a failed parse, also
			 	// passes.
			 	if(type<4)
			 	{ 
					
					if(isInternetConnection==true){
			      new Syndata.listforreportowndata().execute();
				  }
				else{
					pDialog.dismiss();
				 Log.e("no intertme", "no conne");
				 final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
		        	alertDialog.setTitle("RechargeHub");
		    		alertDialog.setMessage("Check your internet connection");
		    		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
		               public void onClick(DialogInterface dialog, int which) {
		            	     alertDialog.dismiss();
		            	      }
		           });
		    		alertDialog.show();
		    		
					
				    }
					
			 	} 
			 	else {
			 		pDialog.dismiss();
			 	}
			      }
		}  
	
	/**
	 * Final step for types below 4: posts memid, type and stype "own" to sub_ac_list.php, counts
	 * "Own" and "Oth" entries and stores the names as "name(id)" strings.
	 */
	public class listforreportowndata extends AsyncTask<String, String, String> {
		 
		  /**
		   * Before starting background thread
		   * */
		  @Override
		  protected void onPreExecute() {
		   super.onPreExecute();
		  } 
		  /**
		   * getting the own sub account list from url
		   * */
		  protected String doInBackground(String... args) {
					 List<NameValuePair> params = new ArrayList<NameValuePair>();
					 params.add(new BasicNameValuePair("memid", idset));
					 params.add(new BasicNameValuePair("type", typeset));
					 params.add(new BasicNameValuePair("stype", reportlistown));
					 params.add(new BasicNameValuePair("time", timestamp));
					 json = updatedata.makeHttpRequest(
							 reportown, "POST", params);
					 if(isInternetConnection==true){
					 if (json != null) {
					 try{
						 // Sessiondata gets the total number of entries, both kinds together.
						 Amount = json.getJSONArray("Sub Account List");
						 Sessiondata.getInstance().setReportown(Amount.length()); 
						 owndatacount.clear();
						 othdatacount.clear();
						 for(int i = 0; i < Amount.length(); i++){
							    JSONObject c = Amount.getJSONObject(i);
					    			idforlist = c.getString("rmemid");	
					    			nameforlist = c.getString("rname");
					    			rtype = c.getString("rtype");
					    			rparent = c.getString("rparent");
					    			typevalues = c.getString("type");
					    			// Own and Oth counts come from lists that are fields, cleared
					    			// above for each reply, so a second tap counts afresh.
					    			if (typevalues.equals("Own")) {
									owndatacount.add(typevalues);
									owndatavalues=owndatacount.size();
					    			}
					    		if (typevalues.equals("Oth")) {
									othdatacount.add(typevalues);
									othdatavalues=othdatacount.size();
					    			}
					    		    // The && short-circuits, so rtype is parsed as a number only
					    		    // for "Oth" entries.
					    		    if (typevalues.equals("Oth")&&Integer.parseInt(rtype)<4){
					    		    	listreportwon.add(nameforlist+"("+idforlist+")");
					    			}
					    			if (typevalues.equals("Own")) {
					    				listreportothdatanew.add(nameforlist+"("+idforlist+")");
								    }
				    		// Every entry is added here as well, so an "Oth" entry with rtype
				    		// below 4 appears twice in listreportwon; the set built in
				    		// onPostExecute keeps one. For entries Own A(1), Oth B(2) with rtype 2
				    		// and Oth C(3) with rtype 5, the counts are 1 and 2, and
				    		// listreportothdatanew holds only A(1).
				    		listreportwon.add(nameforlist+"("+idforlist+")");
						     Sessiondata.getInstance().setDatasend(list);
						     // Both counts are committed after each entry, so the last commit
						     // holds the reply's totals. Each count is assigned only when a
						     // matching entry appears, so a reply with no "Own" entries keeps the
						     // earlier owndatavalues.
						     owthlistdata.putInt("yourothlist",othdatavalues);
						     owthlistdata.commit();
						     ownlistdata.putInt("yourownlst",owndatavalues);
						     ownlistdata.commit();
					    }
					   }
					 catch (JSONException e) {
						 e.printStackTrace();
					}
					 }
					 }
					else{
							pDialog.dismiss();
						 Log.e("no intertme", "no conne");
						 final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
				        	alertDialog.setTitle("RechargeHub");
				    		alertDialog.setMessage("Check your internet connection");
				    		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
				               public void onClick(DialogInterface dialog, int which) {
				            	     alertDialog.dismiss();
				            	      }
				           });
				    		alertDialog.show();
				    		
						    } 	
		 
					return null;
            }
	  protected void onPostExecute(String file_url) {	 
		  // Reads back the counts just committed and shows them.
		  splownlength = prefs.getInt("yourownlst",-1);
		  splothlength = prefs.getInt("yourothlist",-1);
		  subowndata.setText(String.valueOf(splownlength)); 
		  subotherdata.setText(String.valueOf(splothlength)); 
		  setforlistreportown.addAll(listreportwon);
		  setforlistreportothrenew.addAll(listreportothdatanew);
		  // "yourKeyothdata" receives the Own-typed names from listreportothdatanew, and
		  // "yourKeyforlistowndata" receives every name.
		  editforlistreportothrename.putStringSet("yourKeyothdata", setforlistreportothrenew);
		  editforlistreportown.putStringSet("yourKeyforlistowndata", setforlistreportown);
		  editforlistreportown.commit(); 
		  editforlistreportothrename.commit();
		  if(isInternetConnection==true){
				try{
					if (json != null) {
			            // Parses the same reply again into ReportOwnOth objects and stores them as
			            // Gson under "MyReport" in the default preferences. Any exception is
			            // caught, so the dialog is still dismissed below.
			            owntoh = returnParsedJsonObjectforeportown(json.toString());
			            Gson gson = new Gson();
			            String gsonvalue = gson.toJson(owntoh);
			            prefsEditornewownoth.putString("MyReport", gsonvalue);
			            prefsEditornewownoth.commit();
			          }
				 }
				  catch (Exception e) {
						e.printStackTrace();
			        }  
		}
		else{
			pDialog.dismiss();
			
			 Log.e("no intertme", "no conne");
			 final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
	        	alertDialog.setTitle("RechargeHub");
	    		alertDialog.setMessage("Check your internet connection");
	    		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
	               public void onClick(DialogInterface dialog, int which) {
	            	     alertDialog.dismiss();
	            	      }
	           });
	    		alertDialog.show();
	    		
		    } 
		
			// Ends the chain on every path through this method.
			pDialog.dismiss();
		 	pDialog.dismiss();
		}
	}
	
      /**
       * Posts ParentSession.id and ParentSession.type with stype "oth" to sub_ac_list.php and
       * collects the names as "name(id)".
       */
      public class listforreportothdata extends AsyncTask<String, String, String> {
		 
		  /**
		   * Before starting background thread
		   * */
		  @Override
		  protected void onPreExecute() {
		   super.onPreExecute();
		  }

		  /**
		   * getting the other sub account list from url
		   * */
		  protected String doInBackground(String... args) {
					 List<NameValuePair> params = new ArrayList<NameValuePair>();
					 params.add(new BasicNameValuePair("memid", ParentSession.id));
					 params.add(new BasicNameValuePair("type", ParentSession.type));
					 params.add(new BasicNameValuePair("stype", reportlistoth));
					 params.add(new BasicNameValuePair("time", timestamp));
					 JSONObject json = updatedata.makeHttpRequest(
							 reportown, "POST", params);
					 
					 Log.d("ALL : urlforreportlistoth",json.toString());
					 try{
						 Amount = json.getJSONArray("Sub Account List");
						 Sessiondata.getInstance().setReportother(Amount.length());
						 for(int i = 0; i < Amount.length(); i++){
							    JSONObject c = Amount.getJSONObject(i);
					    			idforlistoth = c.getString("rmemid");	
					    			namforlistoth = c.getString("rname");
					    			listreportothdata.add(namforlistoth+"("+idforlistoth+")");
							    	Sessiondata.getInstance().setListreportotherdata(listoth);
			    		}

				 }
				 catch (JSONException e) {
					 e.printStackTrace();
					}
            return null;
		 }
		  protected void onPostExecute(String file_url) {	 
			    // subowndata now shows the own and other report totals from Sessiondata added
			    // together, in place of the count set by listforreportowndata.
			    subowndata.setText(String.valueOf(Sessiondata.getInstance().getReportown()+Sessiondata.getInstance().getReportother()));
		    setforlistreportoth.addAll(listreportothdata);
			 editforlistreportth.putStringSet("yourKeyforlistothdata", setforlistreportoth);
	      	 editforlistreportth.commit();  
	      	 // Both branches start the same task, so any type up to 3 goes on to the own stock
	      	 // list and a larger type starts nothing further.
	      	 if(type<3)
	      	 {
	      	      new stockforreportowndata().execute();
	      	 }
	      	 else if(type==3)
	      	 {
	      	     new stockforreportowndata().execute();
	      	 }  	  
			}
		}
         
	
     /**
      * Posts ParentSession.id and ParentSession.type with stype "own" to sub_ac_list_st.php and
      * collects stock account names as "name(id)".
      */
     public class stockforreportowndata extends AsyncTask<String, String, String> {
		 
		  /**
		   * Before starting background thread
		   * */
		  @Override
		  protected void onPreExecute() {
		   super.onPreExecute();
		  }

		  /**
		   * getting the own stock account list from url
		   * */
		  protected String doInBackground(String... args) {
					 List<NameValuePair> params = new ArrayList<NameValuePair>();
					 params.add(new BasicNameValuePair("memid", ParentSession.id));
					 params.add(new BasicNameValuePair("type", ParentSession.type));
					 params.add(new BasicNameValuePair("stype", reportlistown));
					 params.add(new BasicNameValuePair("time", timestamp));
					 JSONObject json = updatedata.makeHttpRequest(
							 stockown, "POST", params);
					 
					 Log.d("ALL : urlforstocklistown",json.toString());
					 try{
						 Amount = json.getJSONArray("Sub Account List");
						 Sessiondata.getInstance().setStockown(Amount.length());
						 for(int i = 0; i < Amount.length(); i++){
							    JSONObject c = Amount.getJSONObject(i);
					    			idforstockown = c.getString("rmemid");	
					    			nameforstockown = c.getString("rname");	
					    			liststockowndata.add(nameforstockown+"("+idforstockown+")");
					    			Sessiondata.getInstance().setStockowndatalist(stockowndatalist);
			    		}

				 }
				 catch (JSONException e) {
					 e.printStackTrace();
					}
            return null;
		 }
		  protected void onPostExecute(String file_url) {	 
			   setforstockown.addAll(liststockowndata);
			   editforstockown.putStringSet("yourKeyforstockowndata", setforstockown);
		      	editforstockown.commit(); 
		      // Type below 3 continues to the other stock list; type 3 closes the dialog and ends
		      // here.
		      if(type<3)
			 	{ 
		    	new Syndata.stockforreportothdata().execute();
			    }
			    else if(type==3)
		      	 {
		      	     pDialog.dismiss();
		      	 }  	
			}
		}
     /**
      * Posts stype "oth" to sub_ac_list_st.php, collects the names, and ends its branch of the
      * chain.
      */
     public class stockforreportothdata extends AsyncTask<String, String, String> {
		 
		  /**
		   * Before starting background thread
		   * */
		  @Override
		  protected void onPreExecute() {
		   super.onPreExecute();
		  }

		  /**
		   * getting the other stock account list from url
		   * */
		  protected String doInBackground(String... args) {
					 List<NameValuePair> params = new ArrayList<NameValuePair>();
					 params.add(new BasicNameValuePair("memid", ParentSession.id));
					 params.add(new BasicNameValuePair("type", ParentSession.type));
					 params.add(new BasicNameValuePair("stype", reportlistoth));
					 params.add(new BasicNameValuePair("time", timestamp));
					 JSONObject json = updatedata.makeHttpRequest(
							 stockown, "POST", params);
					 Log.d("ALL : urlforstocklistown",json.toString());
					 try{
						 Amount = json.getJSONArray("Sub Account List");
						 Sessiondata.getInstance().setStockother(Amount.length());
						 for(int i = 0; i < Amount.length(); i++){
							    JSONObject c = Amount.getJSONObject(i);
					    			idforstockoth = c.getString("rmemid");	
					    			nameforstockoth = c.getString("rname");	
					    			liststockothdata.add(nameforstockoth+"("+idforstockoth+")");
					    			Sessiondata.getInstance().setStockotherdata(stockotherdat);
			    		}

				 }
				 catch (JSONException e) {
					 e.printStackTrace();
					}
            return null;
		 }
		  protected void onPostExecute(String file_url) {	 
			  // subotherdata shows the own and other stock totals from Sessiondata added together.
			  subotherdata.setText(String.valueOf(Sessiondata.getInstance().getStockown()+Sessiondata.getInstance().getStockother()));
			  setforstockoth.addAll(liststockothdata);
			  editforstockoth.putStringSet("yourKeyforstockothdata", setforstockoth);
		      editforstockoth.commit(); 
			  // Last step of this branch, so it closes the shared dialog.
			  pDialog.dismiss();
			}
		}  
	
	/**
	 * Builds Ebcode objects with the Section first and the Code second: Code "7" with Section
	 * "Town" becomes new Ebcode("Town", "7"). The catch is inside the loop, so an entry missing
	 * either key is skipped.
	 */
	private ArrayList<Ebcode> returnParsedJsonObjectforeportownebcoe(String result1) {
  		ArrayList<Ebcode> jsonObj = new ArrayList<Ebcode>();
  		JSONObject resultObject = null;
  		JSONArray jsonArray = null;
  		Ebcode newItemObject;
  		try {
  			resultObject = new JSONObject(result1);
  			System.out.println("AdminList testing " + resultObject.toString());
  			jsonArray = resultObject.optJSONArray("KSEB Sections");
  		} catch (JSONException e) {
  			e.printStackTrace();
  		}
  		for (int i = 0; i < jsonArray.length(); i++) {
  			try {
  				JSONObject jsonChildNode = jsonArray.getJSONObject(i);
  				String rmemid = jsonChildNode.getString("Code");
  				String rname = jsonChildNode.getString("Section");
  				
  				
  				newItemObject = new Ebcode(rname, rmemid);
  				Log.d("response admin",  ""+newItemObject);
  				jsonObj.add(newItemObject);
  			} catch (JSONException e) {
  				e.printStackTrace();
  			}
  		}
  		return jsonObj;
  	}
	 
	/**
	 * Checks the mobile (type 0) and Wi-Fi (type 1) networks of ConnectivityManager and returns
	 * true when either is CONNECTED or CONNECTING. For example, Wi-Fi CONNECTED with mobile
	 * DISCONNECTED gives true. When both are null, or both are in any other state, the method
	 * returns the default false.
	 */
	public final boolean isInternetOn() {
		  
			   boolean result = false;
		 
			   ConnectivityManager connec = (ConnectivityManager)getActivity().getSystemService(getActivity().CONNECTIVITY_SERVICE);
		 
			   // Check for network connections
			   NetworkInfo mobile = connec.getNetworkInfo(0);
			   NetworkInfo wifi = connec.getNetworkInfo(1);
			   if ( (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED) ||
					   (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTING) ||
					   (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTING) ||
					   (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED) ) {
		 
			  // You are connected to Interenet.
			   result = true;
		 
			   } else if (
			    (mobile != null && mobile.getState() == NetworkInfo.State.DISCONNECTED) ||
			    (wifi != null && wifi.getState() == NetworkInfo.State.DISCONNECTED)  ) {
		 
			    // No connection.
		 
			    result = false;
			   }
		 
			       return result;
			   }

}
