/*
 * Collects an electricity bill payment request (section, consumer number, bill number, amount and
 * customer mobile), checks it, and posts it with the logged-in member's stored login values to a
 * server on a background thread. onCreateView reads the login values from the "LOGIN" preferences
 * and a saved section list from JSON in the default preferences, fills the autocomplete adapter,
 * and wires clear icons that appear while a field holds text. The recharge click copies the form
 * into instance fields before starting scrollingnotification, whose background step reads those
 * same fields. The server's "Response" text becomes the title of a dialog, and the form is then
 * cleared. BackGroundTask is a separate path that posts a prepared parameter list through
 * ParentsWebService and reacts to the status string it returns.
 */
package com.sydalor;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
@SuppressWarnings("deprecation")

public class KeralaEB extends Fragment {

    
    private static String url_header = 
            "https://www.recharge-portal.example/android/andr_eb_process.php";
    /**
     * Orders strings ascending, ignoring case, so "apple" sorts before "Banana"; a null argument
     * throws a NullPointerException from compareToIgnoreCase.
     */
    public static Comparator<String> StringAscComparator = new 
            Comparator<String>() {
                public int compare(String app1, String app2) {
                    String stringName1 = app1;
                    String stringName2 = app2;
                    return stringName1.compareToIgnoreCase(stringName2);
                }
            };
    EditText numberEditText ;
    /**
     * Performs the POST in scrollingnotification.doInBackground; one instance is reused for every
     * request from this fragment.
     */
    JSONParser updatedata = new JSONParser();
    BackGroundTask mTask = null;
    EditText amountEditText;
    EditText cmobileEditText;
    EditText billnumber;
    SharedPreferences prefs;
    ImageButton id_search_buttonforebnummber;
    ImageButton id_search_buttonforebamount;
    ImageButton id_search_buttonformobile;
    ArrayList<String> ebcode;
    SharedPreferences prefsloginsepearte;
    Button recharge;
    Gson gson;
    JSONObject json_data;
    ArrayAdapter<String> codeadapt;
    ImageView idforsection;
    /**
     * Parsed from the JSON stored under "MyReportEbcode"; it stays null when that string is empty
     * or the preference read fails, which the loop in onCreateView guards against.
     */
    ArrayList<Ebcode> codeget;
    EbcodeAdapter owndataadpter;
    Ebcode codeforauto;
    String rname;
    String rid;
    SharedPreferences appSharedPrefs;
    AutoCompleteTextView codespinnerdata;
    /**
     * Backing list for the autocomplete adapter, filled with new Ebcode copies built from each
     * parsed entry.
     */
    List<Ebcode> codeadd;
    String codechk;
    /**
     * Set when a suggestion is picked, but the recharge click reassigns it from the field's full
     * text, so the picked value itself is not what gets sent.
     */
    String codeselect;
    String codeselectformat;
    String codeselctformat2;
    String[] splitfrosection;
    List<String> sample;
    Set<String> set;
    /**
     * Also holds the response text from the background thread; openDialog reads it later as the
     * dialog title.
     */
    String returnString;
    String sp;
    String nameset;
    String balanceset;
    Type typetempval;
    String mobileset;
    String idset;
    Type type;
    String amountstring;
    String numberstring;
    Spinner codespinner;
    String billnumberstr;
    String namepassset;
    String modilenumber;
    String requestok;
    String timestamp;
    String typeset;
    String sectionumber;
    String parentset;
    String passwordset;
    ImageView bilmaount;
    
    /**
     * A first, non-repeated back press sends the whole task to the background instead of closing
     * the screen; any other key goes to the activity's own onKeyDown and its result is returned.
     */
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        boolean b;
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            getActivity().moveTaskToBack(true);
            b = true;
        } else {
            b = super.getActivity().onKeyDown(keyCode, event);
        }

        return b;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, 
            final ViewGroup container, final Bundle savedInstanceState) {
        
        View rootView = inflater.inflate
                (R.layout.keralaeb, container, false);
        // Any of these keys that were never saved come back as null, and those nulls are later
        // sent as request parameters.
        prefsloginsepearte = 
                getActivity().getSharedPreferences("LOGIN", Context.MODE_PRIVATE);
        try {
            nameset = prefsloginsepearte.getString("name", null);
            balanceset = prefsloginsepearte.getString("balance", null);
            mobileset = prefsloginsepearte.getString("mobile", null);
            idset = prefsloginsepearte.getString("id", null);
            typeset = prefsloginsepearte.getString("type", null);
            parentset = prefsloginsepearte.getString("parent", null);
            // passwordset and namepassset are sent as "password" and "username", and idset as
            // "memid", in every request this fragment makes.
            passwordset = prefsloginsepearte.getString("pass", null);
            namepassset = prefsloginsepearte.getString("namepass", null);
            prefs = getActivity().getSharedPreferences("yourPrefsKey", 
                    Context.MODE_PRIVATE);
            // getStringSet returns null when nothing is stored, so sample is only built when a set
            // exists and otherwise stays null.
            set = prefs.getStringSet("yourebcode", null);
            typetempval = new TypeToken<List<String>>() {
            }.getType();
            ebcode = 
                    new ArrayList<String>();
            if(set!=null)
            {
                sample = new ArrayList<String>(set);
            }
            gson = new Gson();
            codeget = new ArrayList<Ebcode>();
            appSharedPrefs = PreferenceManager.
                    getDefaultSharedPreferences(getActivity());


            // The "" default makes Gson.fromJson return null when no list was saved, so codeget is
            // null here rather than empty.
            String jsoner = 
                    appSharedPrefs.getString("MyReportEbcode", "");
            type = new TypeToken<List<Ebcode>>()
            {
            }.getType();
            codeget = gson.fromJson(jsoner, type);
        } catch (ClassCastException exception) {
            exception.printStackTrace();
        }
        codeadd = new ArrayList<Ebcode>();
        numberEditText = (EditText) rootView.findViewById(R.id.EBtextforkerala);
        billnumber = (EditText) rootView.findViewById(R.id.billnumber);
        amountEditText = (EditText) rootView.findViewById(R.id.EBamttextforkerala);
        cmobileEditText = (EditText) rootView.findViewById(R.id.EBcustMobiletextforkerala);
        bilmaount = (ImageView) rootView.findViewById(R.id.bilimages);
        recharge = (Button) rootView.findViewById(R.id.ebrechargeBtn);
        idforsection = (ImageView) rootView.findViewById(R.id.idforsection);
        codespinnerdata = 
                (AutoCompleteTextView) rootView.findViewById(R.id.codespinnerdata);
        try {
            if(codeget!=null){

                // Copies each stored entry's name and id into a fresh Ebcode; when codeget is null
                // the adapter still gets an empty list.
                for ( int i = 0; i < codeget.size(); i++) {
                    rname = codeget.get(i).getRname();
                    rid = codeget.get(i).getRid();
                    codeforauto = new Ebcode(rname, rid);
                    codeadd.add(codeforauto);
                }
            }
            
            owndataadpter = new EbcodeAdapter(getContext(), 
                    R.layout.reportlistowndata, R.id.iddata, R.id.namedata, codeadd);
            codespinnerdata.setAdapter(owndataadpter);
            // Suggestions open after a single typed character.
            codespinnerdata.setThreshold(1);
        } catch (ClassCastException exception) {
            exception.printStackTrace();
        }
        id_search_buttonforebnummber = 
                (ImageButton) rootView.findViewById(R.id.id_search_buttonforebnummber);
        id_search_buttonforebamount = 
                (ImageButton) rootView.findViewById(R.id.id_search_buttonforebamount);
        id_search_buttonformobile = 
                (ImageButton) rootView.findViewById(R.id.id_search_buttonformobile);
        
        codespinnerdata.addTextChangedListener(new TextWatcher() {

            // start is the index where the edit begins, so typing the first character (start 0)
            // hides the clear icon and the second (start 1) shows it; deleting down to one
            // character keeps it, deleting that one hides it. The four watchers below follow the
            // same rule for their own icons.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(start>0){
                    idforsection.setVisibility(View.VISIBLE);
               }
                else 
                {
                    
                    idforsection.setVisibility(View.GONE);
                    
                }
                
            }
            
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            public void afterTextChanged(Editable s) {
                
            }
        });

        idforsection.setOnClickListener(new View.OnClickListener() {
            
            public void onClick(View v) {
                // Replacing the text from index 0 fires the watcher with start 0, which hides this
                // icon again.
                codespinnerdata.setText("");
             }
        });

        numberEditText.addTextChangedListener(new TextWatcher() {
            
            
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(start>0){
                    id_search_buttonforebnummber.setVisibility(View.VISIBLE);
               }
                else 
                {
                    
                    id_search_buttonforebnummber.setVisibility(View.GONE);
                    
                }
            }
            
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            public void afterTextChanged(Editable s) {
                
            }
            
        });
        
        billnumber.addTextChangedListener(new TextWatcher() {
            
            
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(start>0){
                    bilmaount.setVisibility(View.VISIBLE);
               }
                else 
                {
                    
                    bilmaount.setVisibility(View.GONE);
                    
                }
            }
            
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            public void afterTextChanged(Editable s) {
                
            }
            
        });
        
        amountEditText.addTextChangedListener(new TextWatcher() {
            
            
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(start>0){
                    id_search_buttonforebamount.setVisibility(View.VISIBLE);
                   
                    
               }
                else 
                {
                    
                    id_search_buttonforebamount.setVisibility(View.GONE);
                    
                }
            }
            
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            public void afterTextChanged(Editable s) {
                
            }
            
        });
        
        cmobileEditText.addTextChangedListener(new TextWatcher() {
            
            
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(start>0){
                    id_search_buttonformobile.setVisibility(View.VISIBLE);
                    
               }
                else 
                {
                    
                    id_search_buttonformobile.setVisibility(View.GONE);
                    
                }
            }
            
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            public void afterTextChanged(Editable s) {
                
            }
            
        });
        
        codespinnerdata.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item's text comes from its toString.
                codeselect = parent.getItemAtPosition(position).toString();
            }
        });
        
        id_search_buttonforebnummber.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                numberEditText.setText("");
                
            }
        });
        
        bilmaount.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                billnumber.setText("");
                
            }
            
        });
        
        id_search_buttonforebamount.setOnClickListener(new View.OnClickListener() {
            
            public void onClick(View arg0) {
                amountEditText.setText("");
                
                
            }
        });
        
        id_search_buttonformobile.setOnClickListener(new View.OnClickListener() {
            
            public void onClick(View arg0) {
                cmobileEditText.setText("");
                
            }
        });
        recharge.setOnClickListener(new View.OnClickListener() {
            
            public void onClick(View v) {
                try {
                    // These fields are read by scrollingnotification.doInBackground, so they must
                    // be assigned here on the UI thread before the task starts.
                    numberstring = numberEditText.getText().toString();
                    billnumberstr = billnumber.getText().toString();
                    amountstring = amountEditText.getText().toString();
                    modilenumber = cmobileEditText.getText().toString();
                    // Uses the device's default time zone and locale, and produces text such as
                    // "2020/01/31 09:05:07" in this pattern.
                    SimpleDateFormat formatter = new SimpleDateFormat ("yyyy/MM/dd HH:mm:ss");
                    Date currentTime = Calendar.getInstance().getTime();
                    timestamp = formatter.format(currentTime);
                    String s = numberEditText.getText().toString();
                    String amountval = amountEditText.getText().toString();
                    
                    // The checks run in order and stop at the first failure, showing a single
                    // toast; only when all pass is the section text split and the request sent.
                    if(codespinnerdata.getText().toString().trim().equals("")){
                        Toast.makeText
                        (getActivity().getApplicationContext(), "Enter Section Name or Code", 
                                Toast.LENGTH_SHORT).show();
                    }
                    else if(numberEditText.getText().toString().equals("")){
                        Toast.makeText
                        (getActivity().getApplicationContext(), "Enter EB Number", 
                                Toast.LENGTH_SHORT).show();
                    }
                    else if(billnumber.getText().toString().trim().equals("")){
                        Toast.makeText
                        (getActivity().getApplicationContext(), "Enter Bill Number", 
                                Toast.LENGTH_SHORT).show();
                    }
                    else if(amountEditText.getText().toString().trim().equals("")){
                        Toast.makeText
                        (getActivity().getApplicationContext(), "Enter Amount", 
                                Toast.LENGTH_SHORT).show();
                    }
                    else if(amountval.trim().equals(".") || Double.parseDouble(amountval.trim())< 10){
                        Toast.makeText
                        (getActivity().getApplicationContext(), "Amount must be greater than or equal to 10", 
                                Toast.LENGTH_SHORT).show();
                    }
                    else if(cmobileEditText.getText().toString().equals("")){
                        Toast.makeText
                        (getActivity().getApplicationContext(), "Enter Mobile Number", 
                                Toast.LENGTH_SHORT).show();
                    }
                    else{
                        
                        // Section code is the text before the first '-', the EB number the text after the last one
                        codeselect = codespinnerdata.getText().toString();
                        splitfrosection = codeselect.split("-");
                        // With no '-', codechk and the value sent as ebnumber are both the whole
                        // text; with a leading '-', as in "-345", codechk is empty.
                        codechk = splitfrosection[ 0 ];
                        // The text after the last '-', so "12-Town-345" gives "345"; text with no
                        // '-' is sent whole, and the server matches it as a section name or code.
                        codeselectformat = 
                                codeselect.substring(codeselect.lastIndexOf("-") + 1);
                        // The substring after the last '-' cannot contain a '-', so this leaves
                        // the value as it is; "345" stays "345".
                        codeselctformat2 = codeselectformat.replace("-", "");
                        // A new task is created on every click because an AsyncTask instance can
                        // be executed only once.
                        new scrollingnotification().execute();
                    }
                } 
                catch (Exception exception)
                {
                    exception.printStackTrace();
                }
            }
        });
        return rootView;
    }

    /**
     * Shows a dialog titled with requestok. The OK handler is empty, and the dialog closes on the
     * button click. show() builds its own dialog from the builder, so the button added after
     * create() still appears.
     */
    private void openDialog() {
        LayoutInflater.from(getActivity());
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle(requestok);
        dialog.create();
        dialog.setPositiveButton("OK", 
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

 
                                           }
      
      });
dialog.show();

    }
    
    
    /**
     * Sends the form on a background thread between two UI-thread steps: a blocking progress
     * dialog before the call, and the result dialog plus a form reset after it.
     */
    public class scrollingnotification extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the user cannot dismiss it while the request runs; onPostExecute
            // dismisses it.
            pDialog = new ProgressDialog(KeralaEB.this.getActivity());
            pDialog.setMessage("Processing...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }


        @Override
        protected String doInBackground(String... args) {

            // The section code is sent as "ebsection", the text after the last '-' as "ebnumber",
            // and the typed consumer number as "number", all taken from fields the click handler
            // set.
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            
            params.add(new BasicNameValuePair("memid", idset));
            params.add(new BasicNameValuePair("type", "KSEB"));
            params.add(new BasicNameValuePair("ebsection", codechk));
            params.add(new BasicNameValuePair("ebnumber", codeselctformat2));
            params.add(new BasicNameValuePair("number", numberstring));
            params.add(new BasicNameValuePair("bill_no", 
                    billnumberstr));
            params.add(new BasicNameValuePair("amount", amountstring));
            params.add(new BasicNameValuePair("cust_mobile", 
                    modilenumber));
            params.add(new BasicNameValuePair("username",namepassset ));
            params.add(new BasicNameValuePair("password", passwordset));
            // Device token and version code come from the Sessiondata singleton at the moment the
            // request is built.
            params.add(new BasicNameValuePair("deviceid", Sessiondata.getInstance().getDevicetoken()));
            params.add(new BasicNameValuePair("version",  Sessiondata.getInstance().getVersioncode()));
            params.add(new BasicNameValuePair("time", timestamp));
            
            JSONObject jsoner =
                    updatedata.makeHttpRequest(url_header, "POST", params);
            // Reset before parsing so that the text from an earlier request is not shown again
            // when this response has none.
            requestok = "Error occured";
            try {
                // A null response from makeHttpRequest or a missing "EB Process" key is caught
                // and leaves requestok at the text set above.
                Amount = jsoner.getJSONArray("EB Process");
                // Only the last element's "Response" survives the loop; an empty array leaves
                // requestok at the text set above.
                for (int i = 0; i < Amount.length(); i++) {

                    JSONObject obj = Amount.getJSONObject(i);
                    requestok = obj.getString("Response");
                }

      
            } catch (Exception e) {
                e.printStackTrace();

                }
            // The return value is not used; onPostExecute reads requestok instead.
            return null;
        
        
        }     

        /**
         * Runs on the UI thread after doInBackground, so it may touch the views and show the
         * dialog.
         */
        protected void onPostExecute(String file_url) {
            
            // The dialog title is requestok, so it shows the text from this request, or the
            // fallback text if the response had none.
            openDialog();
            // The form is cleared whatever the server answered, so a failed request has to be
            // typed in again.
            amountEditText.setText("");
            billnumber.setText("");
            amountEditText.setText("");
            cmobileEditText.setText("");
            numberEditText.setText("");
            codespinnerdata.setText("");
            // Dismissed only after the result dialog is shown.
            pDialog.dismiss();

            

           }
    
    }
    /**
     * Holds the last response's "EB Process" array between runs; it is reassigned on each
     * successful parse.
     */
    JSONArray Amount = null;
    ProgressDialog pDialog;
    ProgressDialog progressDialog;
    @SuppressWarnings("rawtypes")
    public class BackGroundTask extends AsyncTask<String, Context, String> {
        List<NameValuePair> postparams = new ArrayList<NameValuePair>();
                String URL = null;
        private Context mContext;  
        
        /**
         * Keeps the URL, context and parameter list so that Retry can build an identical new task
         * from them.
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
            if(URL.trim().equals("https://www.recharge-portal.example/andr_eb_process.php")){
                
                
                
            }
            }

        @Override
        protected String doInBackground(String... params) {
            String aStatus;
            // A task cancelled before it runs reports "FAILURE1", which onPostExecute ignores.
            if (isCancelled()) {
                aStatus = "FAILURE1";
            } else {
                ParentsWebService aWebService =
                        new ParentsWebService(URL, postparams, null);
                aStatus = aWebService.getOfferDetails();
            }
            return aStatus;
        } 
        
        @Override   
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.out.println(new StringBuilder()
            .append("result").append(result).toString());
            if (result.trim().equals("FAILURE1")) {
                
            } 
            else if (result.trim().equals("FAILURE")) {
                final AlertDialog alertDialog = 
                        new AlertDialog.Builder(mContext).create();
                alertDialog.setTitle("Failed!");
                alertDialog.setMessage("Error occured");
                // Retry starts a new BackGroundTask with the same arguments, since this instance
                // cannot run again, and both buttons restore sensor-driven screen orientation.
                alertDialog.setButton2("Retry", 
                        new DialogInterface.OnClickListener() {
                    public void 
                    onClick(final DialogInterface dialog, final int which) {
                        new BackGroundTask(URL,
                                mContext, postparams).execute();
                        alertDialog.dismiss();
                      
                        getActivity().
                        setRequestedOrientation(ActivityInfo.
                                SCREEN_ORIENTATION_SENSOR);
                    }
                });
                alertDialog
                        .setButton("Cancel",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            final DialogInterface dialog,
                                            final int which) {

                                        alertDialog.dismiss();
                                     
                                        getActivity().
                                        
                                        setRequestedOrientation
                                        (ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                                        
                                    }
                                });
                alertDialog.show();
            }
            else if (result.trim().equals("SUCCESS")){
                
                // Only this URL leads to the details dialog; a "SUCCESS" result for any other URL
                // does nothing.
                if(URL.trim().equals("https://www.recharge-portal.example/andr_eb_process.php")){
               
               // Indexing [1] needs the status to contain a comma: "OK,Done" gives "OK" and
               // "Done", while text without a comma throws ArrayIndexOutOfBoundsException.
               String[] separated = ParentSession.responsestatus.split(","); 
               String s =  separated[0];
               String s1 = separated[1];
                String status = ParentSession.responsestatus;
                String number  = ParentSession.responsenumber  ;
                String amount  = ParentSession.responseamt  ;
                String txid    = ParentSession.responsetxid    ;
                
                // Fills the custom layout from ParentSession's static response fields;
                // String.valueOf turns a null number, amount or transaction id into the text
                // "null".
                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.alert_auto);
                dialog.setTitle("EB Recharge");
                TextView statusText = (TextView) dialog.findViewById(R.id.statusText);
                statusText.setText(status.toString());
                TextView numberText = (TextView) dialog.findViewById(R.id.numberText);
                numberText.setText(String.valueOf(number));
                TextView amountText = (TextView) dialog.findViewById(R.id.amountText);
                amountText.setText(String.valueOf(amount));
                TextView transcationText = (TextView) dialog.findViewById(R.id.transcationText);
                transcationText.setText(String.valueOf(txid));
                Button dialogButton = (Button) dialog.findViewById(R.id.ok);
                // if button is clicked, close the custom dialog
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    // Closes the dialog, clears the number, mobile and amount fields (the bill
                    // number and section are left as they are), then opens
                    // PaymnetRequestNavigation.
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        numberEditText.setText("");
                        cmobileEditText.setText("");
                        amountEditText.setText("");
                        Intent in=new 
                                Intent(getActivity(), PaymnetRequestNavigation.class);
                        startActivity(in);
                        
                    }
                });
             dialog.show();
      
                }
            }
           }
    }

}
