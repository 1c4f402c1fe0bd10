/*
 * Builds a payment-request form inside a fragment and posts it to a backend over HTTP.
 * onCreateView reads the logged-in member from the "LOGIN" preferences and Gson-encoded lists of
 * payment types, bank names and vendor codes from a second preferences file. It sorts each list
 * under a "Select" placeholder and wires up the spinners, text watchers and clear buttons. The
 * submit handler validates the form, asks for confirmation on Money Stock, then runs Recharge for
 * bank payments or Rechargeforvendor for vendor payments. Both tasks read the values the handler
 * and spinner listeners stored in fields, take a "Status" from the JSON reply, show it in a dialog
 * and reset the form; the chosen stock type reaches them through the Sessiondata singleton rather
 * than a field.
 */
package com.sydalor;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Payment_Request_Fragment extends Fragment {
    public static final String TAG = Payment_Request_Fragment.class.getSimpleName();
    public static Payment_Request_Fragment newInstance() { return new Payment_Request_Fragment(); }
    /**
     * Endpoint posted to by both Recharge and Rechargeforvendor; BackGroundTask compares its own
     * URL against this same address to decide whether a SUCCESS result should clear the form.
     */
    private static String url_balance = "https://www.app-backend.example/android/paymentrequest.php";
    /**
     * Holds the last parsed reply from the payment endpoint and is written on the background
     * thread of whichever request task ran last.
     */
    JSONObject jsoner;
    ArrayAdapter<String> bankadapt;
    private LayoutInflater lInflater;
    ArrayList<String> bankdetails;
    /**
     * Member fields copied from the "LOGIN" preferences in onCreateView, each null when its key is
     * absent; of these only idset is sent (as memid), and timestamp is refreshed on every submit
     * click.
     */
    String balanceset,nameset,idset,parentset,mobileset,typeset,timestamp;
    /**
     * Shared helper whose makeHttpRequest both request tasks call with the endpoint, the method
     * "POST" and their parameter list.
     */
    JSONParser updatedata = new JSONParser();
    ArrayAdapter<String> paymentadapt;
    Gson gson;
    ArrayList<String> typevaltemp;
    ArrayList<String> typevaltemp1;

    /**
     * Gson needs these TypeToken-derived types to decode into List<String>, because a plain class
     * literal cannot carry the String element type.
     */
    Type typetempval,typetempvalbank,typetempvendata;
    BackGroundTask mTask = null;
    Button btnClrremarks,bbtnClrtransaction,btnClrAmnt;
    EditText memberEditText, transidEditText, amtEditText,nameEditText, remarkEditText;
    JSONObject json_data;
    ProgressDialog pDialog, progressDialog;
    String setvendata,setbank;
    Button submit;
    SharedPreferences prefsloginsepearte,prefs;
    Spinner paymentttype,paymentnewtype;

    /**
     * Latest payment-type spinner choice, written by its selection listener.
     */
    String paymenttypes;
    /**
     * Latest choice in the shared bank/vendor spinner; it holds a bank name or a vendor code
     * depending on which adapter the spinner currently shows, and both tasks send it as
     * "bankname".
     */
    String banktypes;
    /**
     * upwd carries the status text from Recharge to regenotpforvendor, and upwd1 carries it from
     * Rechargeforvendor to regenotp; paymentnewtypes becomes "1" for Normal Stock and "2" for
     * Money Stock.
     */
    String amount,remarks,returnString,transidEditTextvalue,paymentnewtypes,upwd,upwd1,typevalue;
    /**
     * Form sections shown or hidden by the payment-type listener; paymenthide is visible only for
     * Bank.
     */
    LinearLayout paymenthide,bankname,amountcode,remarkscode;
    Set<String> setpaytypes;
    Set<String> set;
    Spinner banktype;
    TextView textView1;
    AlertDialog dialog;
    /**
     * Each spinner list starts with a placeholder ("Select" or "Select Type"), and the submit
     * validation compares the current selection against that exact text.
     */
    ArrayList<String> paytypes,owndata,paybankdetails,paymentnewtypevalue;
    ArrayList<String> paymenttypearray,payvenarray;
    ArrayList<String> bankaary;
    /**
     * Orders strings case-insensitively, so "alpha" sorts before "Beta", whereas natural String
     * order would put "Beta" first because 'B' (66) is below 'a' (97).
     */
    public static Comparator<String> StringAscComparator = new Comparator<String>() {
        @Override
        public int compare(String app1, String app2) {
            String stringName1 = app1;
            String stringName2 = app2;

            return stringName1.compareToIgnoreCase(stringName2);
        }
    };

    ArrayList<String> vendatatype,vendatatype1,typetempvalbank1,typetempvalbank2;
    List<String> sample;

    /**
     * Fragment declares no onKeyDown, so this runs only when something calls it directly. A first
     * Back press (repeat count 0) sends the whole task to the background instead of finishing the
     * activity; every other key is forwarded to the activity's onKeyDown.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            getActivity().moveTaskToBack(true);
            return true;
        }
        else {


            return super.getActivity().onKeyDown(keyCode, event);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.payment_request, container, false);
        try {
            // Two separate preference files are used: "LOGIN" holds the member profile, and
            // "yourPrefsKey" holds the JSON-encoded lists for the spinners.
            prefs = getActivity().getSharedPreferences("yourPrefsKey", 0);
        prefsloginsepearte= getActivity().getSharedPreferences("LOGIN", Context.MODE_PRIVATE);
        nameset = prefsloginsepearte.getString("name", null);
        balanceset = prefsloginsepearte.getString("balance", null);
        mobileset= prefsloginsepearte.getString("mobile", null);
        idset = prefsloginsepearte.getString("id", null);
        typeset= prefsloginsepearte.getString("type", null);
        parentset= prefsloginsepearte.getString("parent", null);
            // Each JSON string stays null when its key was never stored, which the decoding below
            // has to handle.
            try{
            setvendata=prefs.getString("yourKeyforbank", null);
            }catch(Exception e){
                e.printStackTrace();
            }
            gson = new Gson();
            typevaltemp = new ArrayList<>();
            vendatatype = new ArrayList<>();
            vendatatype1 =new ArrayList<>();
            typetempvalbank1=new ArrayList<>();
            typetempvalbank2=new ArrayList<>();

            try{
            setbank=prefs.getString("yourKeyforbankdetails", null);
            typevalue=prefs.getString("yourKeyforpaytypes", null);

            }catch(Exception e){e.printStackTrace();}
// Gson returns null for a null input string, so any list whose preference is missing decodes to
// null; the copies below skip those nulls and leave that list empty.
try {
    typetempval = new TypeToken<List<String>>() {
    }.getType();
    typetempvalbank = new TypeToken<List<String>>() {
    }.getType();
    typetempvendata = new TypeToken<List<String>>() {
    }.getType();
    vendatatype = gson.fromJson(setvendata, typetempvendata);
    typevaltemp = gson.fromJson(typevalue, typetempval);

    typetempvalbank1 = gson.fromJson(setbank, typetempvalbank);


    // Copying into fresh lists means the later sorts never touch the objects Gson produced.
    typevaltemp1 = new ArrayList<>();
    if (typevaltemp != null) {
        typevaltemp1.addAll(typevaltemp);
    }
    if (vendatatype != null) {
        vendatatype1.addAll(vendatatype);
    }
    if (typetempvalbank1 != null) {
        typetempvalbank2.addAll(typetempvalbank1);
    }

    List<String> samplepaytypes = new ArrayList<>(typevaltemp1);

    // vendatatype1 was created in this method, so this check always passes and sample is always
    // set before it is sorted below.
    if (vendatatype1 != null) {
        sample = new ArrayList<>();
        sample.addAll(vendatatype1);
    }

    List<String> samplebankdetails = new ArrayList<>(typetempvalbank2);


    owndata = new ArrayList<>();
    paytypes = new ArrayList<>();
    paybankdetails = new ArrayList<>();

    // Each placeholder is added before its sorted data is appended, so "Select" stays at index 0
    // whatever the sort does; for example, stored ["cash","Bank"] becomes
    // ["Select","Bank","cash"].
    paytypes.add("Select");
    Collections.sort(samplepaytypes, StringAscComparator);
    Collections.sort(samplebankdetails, StringAscComparator);
    Collections.sort(sample, StringAscComparator);


    paytypes.addAll(samplepaytypes);
    owndata.add("Select");
    owndata.addAll(sample);
    paybankdetails.add("Select");
    paybankdetails.addAll(samplebankdetails);
}catch (Exception e){
    e.printStackTrace();
}
        }catch (Exception e){
            e.printStackTrace();
        }
        memberEditText = (EditText) rootView.findViewById(R.id.memidtext);
        paymenthide = (LinearLayout) rootView.findViewById(R.id.paymenthide);
        textView1 = (TextView) rootView.findViewById(R.id.bankchange);
        bankname = (LinearLayout) rootView.findViewById(R.id.bankname);
        banktype = (Spinner) rootView.findViewById(R.id.bankspinner);
        btnClrAmnt=(Button) rootView.findViewById(R.id.btnClrAmnt);
        bbtnClrtransaction =(Button) rootView.findViewById(R.id.btnClrtransaction);
        btnClrremarks =(Button) rootView.findViewById(R.id.btnClrremarks);
        paymentnewtype =(Spinner) rootView.findViewById(R.id.paymentnewtype);

        amountcode =(LinearLayout) rootView.findViewById(R.id.amountid);
        remarkscode =(LinearLayout) rootView.findViewById(R.id.remarkscode);
        // Fixed stock-type choices; the listener on paymentnewtype maps the last two to codes, and
        // submit rejects the first.
        paymentnewtypevalue =new ArrayList<>();

        paymentnewtypevalue.add("Select Type");
        paymentnewtypevalue.add("Normal Stock");
        paymentnewtypevalue.add("Money Stock");

        // The bank and vendor adapters are only prepared here; banktype gets one of them later,
        // when the payment-type listener sees "Bank" or "Vendor".
        vendadapt = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, owndata);
        paymentnewadapt = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item,paymentnewtypevalue);

        bankadapt = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item,paybankdetails);
        paymentadapt = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, paytypes);
        paymentttype = (Spinner) rootView.findViewById(R.id.paymentspinner);
        transidEditText =(EditText) rootView.findViewById(R.id.transidtexttt);
        amtEditText =(EditText) rootView.findViewById(R.id.amounttext);
        remarkEditText =(EditText) rootView.findViewById(R.id.remarktext);
        paymentttype.setAdapter(paymentadapt);
        paymentnewtype.setAdapter(paymentnewadapt);

        // Clearing the field triggers the amount watcher, which hides this button again because
        // the change starts at index 0.
        btnClrAmnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amtEditText.setText("");
            }
        });
        // The clear button shows only when a change begins after the first character. Typing "5"
        // into an empty field gives start 0, so the button stays hidden; typing a second character
        // gives start 1 and reveals it. Deleting back to the first character hides it again.
        remarkEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (start > 0) {
                    btnClrremarks.setVisibility(View.VISIBLE);
                } else {
                    btnClrremarks.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same visibility rule as the remarks watcher, applied to the transaction-id clear button.
        transidEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (start > 0) {
                    bbtnClrtransaction.setVisibility(View.VISIBLE);
                } else {
                    bbtnClrtransaction.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same visibility rule, applied to the amount clear button.
        amtEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (start > 0) {
                    btnClrAmnt.setVisibility(View.VISIBLE);
                } else {
                    btnClrAmnt.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btnClrremarks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remarkEditText.setText("");


            }


        });
        bbtnClrtransaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transidEditText.setText("");
            }
        });
        // Records whichever bank name or vendor code is selected; because the spinner's adapter is
        // swapped between lists, the meaning of banktypes follows the current payment type.
        banktype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {

                Payment_Request_Fragment.this.banktypes = parent.getItemAtPosition(position).toString();
            }

            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });


        // Stores the stock choice in two places: the local code and Sessiondata's payment type
        // ("PO" or "MPO"), which is what the requests actually send as paytype. Spinner setup also
        // delivers "Select Type" here; it matches neither branch, so both values keep whatever
        // they held before.
        paymentnewtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
                if(parent.getSelectedItem().toString().equals("Normal Stock")){
                    paymentnewtypes="1";
                    Sessiondata.getInstance().setPaymenttype("PO");
                }else if(parent.getSelectedItem().toString().equals("Money Stock")){
                    paymentnewtypes="2";
                    Sessiondata.getInstance().setPaymenttype("MPO");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Shows or hides the form sections and swaps the adapter on the shared banktype spinner
        // according to the chosen payment type.
        paymentttype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {

            public void onItemSelected(AdapterView<?> parent, View v, int pos, long id)
            {
                Payment_Request_Fragment.this.paymenttypes = parent.getItemAtPosition(pos).toString();

                    // The placeholder collapses every section; this is also the state restored
                    // when a finished request resets the spinner to position 0.
                    if (parent.getSelectedItem().toString().equals("Select")) {
                        bankname.setVisibility(View.GONE);
                        amountcode.setVisibility(View.GONE);
                        remarkscode.setVisibility(View.GONE);
                        paymenthide.setVisibility(View.GONE);

                    }
                    // Bank shows every section, including paymenthide, and fills the shared
                    // spinner with bank names under the label "Bank Name".
                    if ((parent.getItemAtPosition(pos).toString().equals("Bank"))) {
                        bankname.setVisibility(View.VISIBLE);
                        amountcode.setVisibility(View.VISIBLE);
                        remarkscode.setVisibility(View.VISIBLE);
                        paymenthide.setVisibility(View.VISIBLE);
                        textView1.setText("Bank Name");
                        banktype.setAdapter(bankadapt);
                    }
                    else if ((parent.getItemAtPosition(pos).toString().equals("Vendor"))) {
                        textView1.setText("Vendor Code");
                        paymenthide.setVisibility(View.GONE);
                        bankname.setVisibility(View.VISIBLE);
                        amountcode.setVisibility(View.VISIBLE);
                        remarkscode.setVisibility(View.VISIBLE);
                        banktype.setAdapter(vendadapt);
                    }

            }

            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });
        submit = (Button) rootView.findViewById(R.id.submitBtn);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pattern puts the day before the month, so the server receives year/day/month
                // followed by a 24-hour time.
                timestamp= new SimpleDateFormat("yyyy/dd/MM HH:mm:ss").format(Calendar.getInstance().getTime());
                // These three fields are written here, on the main thread, before any task starts,
                // and the tasks' doInBackground reads them later.
                transidEditTextvalue = transidEditText.getText().toString();
                amount = amtEditText.getText().toString();
                remarks = remarkEditText.getText().toString();

                // Checks stop at the first failure, so each click shows at most one toast; stock
                // type is checked first, then payment type, then the bank/vendor choice.
                if(paymentnewtype.getSelectedItem().toString().equals("Select Type")){
                    Toast.makeText(getActivity(), " Select  Stock Type", Toast.LENGTH_SHORT).show();

                }
                else if((paymentttype.getSelectedItem().toString().equals("Select"))){
                    Toast.makeText(getActivity(), " Select  Payment Type", Toast.LENGTH_SHORT).show();


                } else if(banktype.getSelectedItem().toString().equals("Select")){
                    Toast.makeText(getActivity(), "Select the Bank Name or Vendor", Toast.LENGTH_SHORT).show();

                }
                 else if (paymentttype.getSelectedItem().toString().equals("Bank")) {
                    if (amtEditText.getText().toString().equals("")) {
                        Toast.makeText(getActivity(), "Enter Amount", Toast.LENGTH_SHORT).show();

                    } else if (transidEditText.getText().toString().equals("")) {
                        Toast.makeText(getActivity(), "Enter TransactionID", Toast.LENGTH_SHORT).show();

                    } else if (remarkEditText.getText().toString().equals("")) {
                        Toast.makeText(getActivity(), "Enter Remarks", Toast.LENGTH_SHORT).show();
                    } else{
                        // Money Stock goes through a confirmation dialog whose OK button starts
                        // the same Recharge task; Normal Stock starts it right away.
                        if(paymentnewtype.getSelectedItem().toString().equals("Money Stock")){

                            showLocationDialogerror();
                        }else{

                            try {

                                new Recharge().execute();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else if (paymentttype.getSelectedItem().toString().equals("Vendor")) {

                    if (amtEditText.getText().toString().equals("")) {
                        Toast.makeText(getActivity(), "Enter Amount", Toast.LENGTH_SHORT).show();

                    }   else if (remarkEditText.getText().toString().equals("")) {
                        Toast.makeText(getActivity(), "Enter Remarks", Toast.LENGTH_SHORT).show();
                    } else{
                        if(paymentnewtype.getSelectedItem().toString().equals("Money Stock")){

                            showLocationDialogerrorvendor();
                                }else{
                            try {

                                new Rechargeforvendor().execute();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                                }
                    }

                }

            }
        });
        return rootView;
    }
    /**
     * vendadapt and paymentnewadapt are assigned in onCreateView; vendadapt is put on banktype
     * only when Vendor is selected.
     */
    ArrayAdapter<String> vendadapt,paymentnewadapt;
    /**
     * Joins every line of the stream with no separators, because readLine strips the line
     * terminators. If an IOException occurs, it returns whatever was read up to that point.
     */
    private StringBuilder inputStreamToString(InputStream is) {
        String rLine = "";
        StringBuilder answer = new StringBuilder();

        BufferedReader br = new BufferedReader(new InputStreamReader(is));

        try {
            while ((rLine = br.readLine()) != null) {
                answer.append(rLine);

            }
        }

        catch (IOException e) {
            e.printStackTrace();
        }
        return answer;
    }

    /**
     * Shows upwd, the status set by Recharge (the bank path), in a custom layout with an Ok
     * button; despite the name, this is the dialog the bank request uses.
     */
    private void regenotpforvendor() {
        lInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View alertLayout = lInflater.inflate(R.layout.paymentresponse, null);
        TextView pinformt=(TextView)alertLayout.findViewById(R.id.responsevalue);

        pinformt.setText(upwd);
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle("");
        alert.setView(alertLayout);
        alert.setCancelable(true);

        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog = alert.create();
        dialog.show();

    }

    /**
     * Shows upwd1, the status set by Rechargeforvendor, in the same custom layout as
     * regenotpforvendor.
     */
    private void regenotp() {
        lInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View alertLayout = lInflater.inflate(R.layout.paymentresponse, null);

        TextView pinformt=(TextView)alertLayout.findViewById(R.id.responsevalue);

        pinformt.setText(upwd1);
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle("");
        alert.setView(alertLayout);
        alert.setCancelable(true);
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog = alert.create();
        dialog.show();

    }
    /**
     * Shows upwd as the title of a platform dialog; the OK handler is empty because clicking a
     * dialog button already dismisses the dialog.
     */
    public void alertdialogrespone() {
        android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(getActivity()
        );

          alertDialog.setTitle(upwd);
        alertDialog.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        alertDialog.show();

    }
    /**
     * Same as alertdialogrespone but titled with upwd1.
     */
    public void alertdialogresponedata() {
        android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(getActivity()
        );

        alertDialog.setTitle(upwd1);
        alertDialog.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        alertDialog.show();

    }
    /**
     * Confirmation for Money Stock on the bank path; OK starts Recharge, and Cancel does nothing,
     * so the form keeps its values.
     */
    private void showLocationDialogerror() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        builder.setTitle("Are you sure you want to proceed with Money stock");
        String positiveText = getString(android.R.string.ok);
        builder.setPositiveButton(positiveText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {

                            new Recharge().execute();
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
        android.app.AlertDialog dialog = builder.create();
        dialog.show();

    }
    /**
     * Vendor-path twin of showLocationDialogerror; OK starts Rechargeforvendor.
     */
    private void showLocationDialogerrorvendor() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        builder.setTitle("Are you sure you want to proceed with Money stock");
        String positiveText = getString(android.R.string.ok);
        builder.setPositiveButton(positiveText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                                try {

                                    new Rechargeforvendor().execute();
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
        android.app.AlertDialog dialog = builder.create();
        dialog.show();

    }
    /**
     * Sends a vendor payment request and shows the returned status; all its inputs are fields of
     * the fragment captured before execute().
     */
    public class Rechargeforvendor extends AsyncTask<String, String, String> {



        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // pDialog is a fragment field, so each new task replaces the reference, and
            // onPostExecute dismisses whichever dialog the field holds at that time.
            pDialog = new ProgressDialog(getActivity());

            pDialog.setMessage(" Processing ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);

            pDialog.show();
        }

        protected String doInBackground(String... args) {


            // transid is sent as an empty string for vendors; paytype comes from Sessiondata, and
            // bankname carries the selected vendor code.
            List<NameValuePair> params = new ArrayList<NameValuePair>();


            params.add(new BasicNameValuePair("memid", idset));
            params.add(new BasicNameValuePair("bankname", banktypes));
            params.add(new BasicNameValuePair("paytype", Sessiondata.getInstance().getPaymenttype()));
            params.add(new BasicNameValuePair("amount", amount));
            params.add(new BasicNameValuePair("transid", ""));
            params.add(new BasicNameValuePair("remark", remarks));
            params.add(new BasicNameValuePair("deviceid", Sessiondata.getInstance().getDevicetoken()));
            params.add(new BasicNameValuePair("version", Sessiondata.getInstance().getVersioncode()));
            params.add(new BasicNameValuePair("time", timestamp));




            // Runs on the background thread; the reply, or null, is kept in jsoner.
            jsoner = updatedata.makeHttpRequest(url_balance, "POST", params);
            // Reset first so a status from an earlier request is never shown again; if the
            // Response array is present but empty, upwd1 stays null.
            upwd1 = null;
            try {

                // If the request returned null, this line throws NullPointerException, which the
                // catch below turns into the "Error occured" status.
                JSONArray opParams = jsoner.getJSONArray("Response");
                // Every entry overwrites upwd1, so the last one wins: for
                // [{"Status":"A"},{"Status":"B"}] the dialog shows "B".
                for (int i = 0; i < opParams.length(); i++) {

                    try {
                        JSONObject obj = opParams.getJSONObject(i);
                        upwd1 = obj.getString("Status");


                    } catch (JSONException e) {

                        e.printStackTrace();
                    }
                }


            } catch (Exception e) {

                e.printStackTrace();
                upwd1 = "Error occured";
            }


            // The return value is not used; the result reaches onPostExecute through upwd1.
            return null;
        }

        /**
         * After completing background task Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String file_url) {
            // Clears the form and resets both spinners, but leaves paymentnewtype as it was, so
            // the stock type carries over to the next vendor request.
            amtEditText.setText("");
            transidEditText.setText("");
            remarkEditText.setText("");
            banktype.setSelection(0);
            paymentttype.setSelection(0);
            // The status dialog is shown before the progress dialog is dismissed, and both run on
            // the main thread here.
            regenotp();

            pDialog.dismiss();

        }
    }

    /**
     * Sends a bank payment request and shows the returned status; unlike the vendor task, it
     * includes the typed transaction id.
     */
    public class Recharge extends AsyncTask<String, String, String> {



        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());

            pDialog.setMessage(" Processing ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);

            pDialog.show();
        }

        protected String doInBackground(String... args) {


            // Same parameters as the vendor request, except that transid comes from the field
            // captured at submit time.
            List<NameValuePair> params = new ArrayList<NameValuePair>();

            params.add(new BasicNameValuePair("memid", idset));
            params.add(new BasicNameValuePair("paytype", Sessiondata.getInstance().getPaymenttype()));
            params.add(new BasicNameValuePair("bankname", banktypes));
            params.add(new BasicNameValuePair("amount", amount));
            params.add(new BasicNameValuePair("transid", transidEditTextvalue));
            params.add(new BasicNameValuePair("remark", remarks));
            params.add(new BasicNameValuePair("deviceid", Sessiondata.getInstance().getDevicetoken()));
            params.add(new BasicNameValuePair("version", Sessiondata.getInstance().getVersioncode()));
            params.add(new BasicNameValuePair("time", timestamp));



            jsoner = updatedata.makeHttpRequest(url_balance, "POST", params);
            // Reset so a stale status is not shown; it follows the same last-entry-wins and "Error
            // occured" rules as the vendor task.
            upwd = null;
          try {

                JSONArray opParams = jsoner.getJSONArray("Response");
                for (int i = 0; i < opParams.length(); i++) {

                    try {
                        JSONObject obj = opParams.getJSONObject(i);
                        upwd = obj.getString("Status");


                    } catch (JSONException e) {

                        e.printStackTrace();
                    }
                }


            } catch (Exception e) {

                e.printStackTrace();
                upwd = "Error occured";
            }
            // This runs after parsing; a null response is logged as "null".
            Log.d("ALL : rechragrreport",String.valueOf(jsoner));
            return null;
        }

        /**
         * After completing background task Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String file_url) {
            // Also resets the stock-type spinner; since position 0 matches neither branch of its
            // listener, the Sessiondata payment type is not cleared.
            amtEditText.setText("");
            transidEditText.setText("");
            remarkEditText.setText("");
            banktype.setSelection(0);
            paymentttype.setSelection(0);
            paymentnewtype.setSelection(0);
            // Unlike the vendor task, a failure while showing the dialog is caught here, and
            // pDialog is then left showing.
            try {
                regenotpforvendor();
                pDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
    /**
     * Reads the "Bank Details" array and appends each element's bank_name to bankdetails, then
     * pushes the whole growing list into Sessiondata after every element. optJSONArray returns
     * null when the key is missing or is not an array. The returned list has one entry per element
     * that parsed.
     */
    private List<ItemObject> returnParsedJsonObject(String result) {

        List<ItemObject> jsonObject = new ArrayList<ItemObject>();
        JSONObject resultObject = null;
        JSONArray jsonArray = null;
        ItemObject newItemObject = null;
        try {
            resultObject = new JSONObject(result);
            System.out.println("AdminList testing "+resultObject.toString());
            jsonArray = resultObject.optJSONArray("Bank Details");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            try {


                String bankname = jsonArray.getJSONObject(i).getString("bank_name");
                bankdetails.add(bankname);

                Sessiondata.getInstance().setBankdetails(bankdetails);

                jsonObject.add(newItemObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return jsonObject;
    }
    /**
     * Posts an empty request to the bank-details endpoint and returns the raw body as a string, or
     * "" after a protocol or I/O failure; onPostExecute then parses it on the main thread.
     */
    private class AsynDataClass extends AsyncTask<String, Void, String>{
        @Override
        protected String doInBackground(String... params) {

            HttpClient httpClient = new DefaultHttpClient(new BasicHttpParams());
            HttpPost httpPost = new HttpPost("https://www.app-backend.example/android/bank_details.php");

            String jsonResult = "";
            try
            {
                HttpResponse response = httpClient.execute(httpPost);
                jsonResult = inputStreamToString(response.getEntity().getContent()).toString();
                System.out.println("Returned Json object "+jsonResult.toString());
            }
            catch (ClientProtocolException e)
            {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return jsonResult;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected void onPostExecute(String result){
            super.onPostExecute(result);
            System.out.println("Resulted Value: " + result);
            returnParsedJsonObject(result);
        }
    }
    /**
     * Runs a ParentsWebService call for a given URL and parameter list and reacts to the status
     * string it returns: "FAILURE1" when cancelled, "FAILURE" for a retry prompt, "SUCCESS" to
     * confirm and clear the form.
     */
    public  class BackGroundTask extends AsyncTask<String, Context, String> {
        List<NameValuePair> postparams = new ArrayList<NameValuePair>();
        String URL = null;
        private Context mContext;

        public BackGroundTask(String url, Context context,
                              List<NameValuePair> params) {
            this.URL = url;
            this.mContext = context;
            this.postparams = params;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (URL.trim().equals("https://www.app-backend.example/android/paymentrequest.php")) {
            }

        }

        /**
         * A task cancelled before it starts work reports "FAILURE1" without any network call.
         */
        protected String doInBackground(String... params) {
            String aStatus = "";

            if (isCancelled()) {
                aStatus = "FAILURE1";
            } else {

                ParentsWebService aWebService = new ParentsWebService(URL,
                        postparams, null);
                aStatus = aWebService.getOfferDetails();
                Log.e("astatus : ===>", ParentSession.status);
            }
            return aStatus;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.out.println("result" + result);
            // The result is trimmed before comparing, so surrounding whitespace in a status does
            // not change which branch runs.
            if (result.trim().equals("FAILURE1")) {
                progressDialog.dismiss();
            }else if (result.trim().equals("FAILURE")) {
                progressDialog.dismiss();

                final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(
                        mContext).create();
                // Setting Dialog Title
                alertDialog.setTitle("Failed!");
                // Setting Dialog Message
                alertDialog.setMessage("Error occured");
                alertDialog.setButton2("Retry",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Retry builds a new task with the same URL and parameters,
                                // because an AsyncTask instance can execute only once.
                                new BackGroundTask(URL, mContext, postparams)
                                        .execute();

                                alertDialog.dismiss();
                                getActivity().setRequestedOrientation(
                                        ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                            }
                        });
                alertDialog.setButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                alertDialog.dismiss();
                                getActivity().setRequestedOrientation(
                                        ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                            }
                        });
                // Showing Alert Message
                alertDialog.show();
            } else if (result.trim().equals("SUCCESS")) {

                // On success the form is cleared and the server message from
                // ParentSession.payreqstatus is shown only when the URL is the payment endpoint;
                // other URLs fall through with nothing done.
                if (URL.trim()
                        .equals("https://www.app-backend.example/android/paymentrequest.php")) {
                    Toast.makeText(getActivity().getApplicationContext(), ParentSession.payreqstatus, Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                    memberEditText.setText("");
                    remarkEditText.setText("");
                    amtEditText.setText("");
                    nameEditText.setText("");
                    transidEditText.setText("");

                    getActivity().setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_SENSOR);

                }
            }
        }
    }
}
