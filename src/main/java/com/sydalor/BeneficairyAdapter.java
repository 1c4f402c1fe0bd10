/*
 * Binds a list of beneficiary records to list-view rows, hiding each optional field whose value is
 * an empty string, and turns each row's buttons into server calls for OTP entry, deletion,
 * transfer and reinitiation. Every call is an AsyncTask subclass: doInBackground posts a multipart
 * form over HttpURLConnection and keeps the raw body in a response field, and onPostExecute parses
 * a JSON object holding a "Response" array on the UI thread. Click handlers, dialogs and tasks
 * pass data only through adapter fields such as bidpass, status, remarkes, notify and
 * notifytarsnfer, so each step must run after the one that fills the fields it reads. A transfer
 * runs showLocationDialogforptp, chargenotify, showLocationDialog, chargenotifytrasnfer,
 * addcustomerupdatebalance and showLocationDialogtrasnder in that order, while a deletion runs
 * deletebeneficiary, showdelbenotp and otpfordelete. Most success dialogs end by starting
 * BeneficiaryActivity again so the list is reloaded.
 */
package com.sydalor;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.StrictMode;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adapter whose working fields are shared by all rows, so each click overwrites the values left by
 * the previous one, and the dialogs and tasks read whatever the last click stored.
 */
public class BeneficairyAdapter extends BaseAdapter {
    /**
     * Holds the child views of one inflated row. getView stores it as the row's tag and reads it
     * back when the list view hands in a recycled row.
     */
    static class ViewHolder {


        TextView bname;
        TextView btype;
        TextView accnovalue;
        TextView beneficiarystatusvalue;
        /**
         * transferlayout and otplayout take turns: getView makes one of them visible and the other
         * gone, depending on the record's OTP status.
         */
        LinearLayout transferlayout,otplayout;
        TextView transferclick;
        TextView otpverify;
        TextView resendotp;
        LinearLayout namelayout;
        LinearLayout btypelayout;
        TextView reinitiate;
        TextView bifsccode;
        TextView bmmidvalue;
        TextView bid;
        TextView deleteid;
        /**
         * Container layouts that getView hides together with their value view when the matching
         * record field is an empty string.
         */
        LinearLayout beneficiarylayout,acclayout,ifscvalue,bmmidlayout,bmobilelayout;
        TextView bmoblevalue;



    }

    private static String url_balance = "https://www.mtpay.example/android/andr_stock_reversal.php";
    private LayoutInflater lInflater;
    String requestid;
    /**
     * Stored by reference from the constructor. getCount and getView read it on every call, so it
     * must not be null and must stay indexed the same way as the rows on screen.
     */
    private List<BeneficiaryObject> listStorage;
    Context con;
    /**
     * Reassigned on every getView call, so after binding it holds only the most recently bound
     * row's holder. The click listeners capture position instead of relying on it.
     */
    ViewHolder listViewHolder;
    /**
     * The latest AlertDialog built by showdelbenotp, regenotp, reinitatefirst or
     * showLocationDialogforptp. Each of them overwrites it, and the cancel button in
     * reinitatefirst closes whatever it refers to at click time.
     */
    AlertDialog dialog;
    private ProgressDialog pDialog;
    /**
     * status is written by the onPostExecute of addcustomerbeneotp, otpforbene, otpgenrate,
     * deletebeneficiary and chargenotify, and remarkes by addcustomerbeneotp and
     * deletebeneficiary. Because they are fields, a response with an empty array leaves the value
     * from whichever task ran before.
     */
    String status,remarkes;
    Button beneficiarycheck;
    TextView beneficiaryotpcheck,cancelbuton;
    /**
     * Filled when the OTP or transfer dialogs are inflated, then read on the worker thread by the
     * tasks those dialogs start, so each task must run after its dialog has been shown.
     */
    EditText otpnumber,amountvaluefortrasnfer,checkotp;
    Spinner respinner;
    ArrayAdapter<String> respinnerobejct;
    TextView submitbutton;
    /**
     * Kept in step with amountobject: entry i here matches entry i+1 there, because amountobject
     * starts with the "Select" placeholder.
     */
    ArrayList<ReiniatateObejct> reiniatateObejcts;
    ArrayList<String> amountobject;
    /**
     * Progress dialog shared across two tasks: chargenotifytrasnfer shows it and
     * addcustomerupdatebalance dismisses it. Tasks that declare their own pddialog field shadow
     * this one.
     */
    ProgressDialog pddialog;
    SharedPreferences prefsloginsepearte;
    /**
     * Login values copied from the "LOGIN" preferences whenever getView inflates a new row. idset
     * is sent as memid by every task, so it stays null until the first row has been inflated.
     */
    String nameset,balanceset,mobileset,idset,typeset,parentset;
    /**
     * Snapshot of the clicked row taken by the transfer click handler. showLocationDialogforptp
     * reads it for display, and chargenotifytrasnfer sends bid from it.
     */
    String nametrasnfer,mmidstring,mmidstringmobile,bacnostring,bifscstring,statustrasnfrt,amount,notifytarsnfer,id,bid;
    /**
     * notify holds the charge message from chargenotify. bidpass holds the beneficiary id of the
     * last row whose OTP, delete or reinitiate button was clicked.
     */
    String notify,bidpass;
    String txnid;
    String txnidpass;
    TextView mobilenovalue,namevaleu,mmidmobile,baccnovalue,bfiscvalue,mmidvaluefor;
    LinearLayout mobilelayout,ifsclayout,bacnolayout,mmidlayout;
    String dateforamt,bidforreiniate,balanacetrasfer,idpass;
    String dateformat1;
    String cmobile,memberid,rmemid;
    String resstatus;
    /**
     * Last element of the transfer response; onPostExecute of chargenotifytrasnfer reads its
     * Remarks after the loop ends.
     */
    JSONObject jobjtrasn;
    JSONObject jsoner;
    SubAccountAdapters.BackGroundTask mTask = null;
    JSONParser updatedata = new JSONParser();


    /**
     * Takes the context that supplies the inflater, the preferences, the dialogs and the activity
     * launches. Both reinitiation lists start empty, so reinitatefirst shows an empty spinner if
     * it is reached before chargeamtreniate fills them.
     */
    public BeneficairyAdapter(Context con, List<BeneficiaryObject> parsedObject) {
        lInflater = (LayoutInflater)con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.con = con;
        this.listStorage = parsedObject;
        reiniatateObejcts = new ArrayList<>();
        amountobject = new ArrayList<>();

    }


    /**
     * One row per record; a null list throws here.
     */
    @Override
    public int getCount() {
        return listStorage.size();
    }


    /**
     * Returns the position itself, boxed as an Integer, rather than the record, so callers that
     * need the record must index listStorage themselves.
     */
    @Override
    public Object getItem(int arg0) {
        return arg0;
    }


    /**
     * The row id equals the position, so ids shift when records are inserted or removed before a
     * row.
     */
    @Override
    public long getItemId(int arg0) {
        return arg0;
    }
    /**
     * Binds the record at position into a new or recycled row. Every visibility and listener is
     * set on both branches of each check, because a recycled view still carries the state left by
     * the record it showed before.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.

        // When convertView is not null, we can reuse it directly, there is no need
        // to re-inflate it. We only inflate a new View when the view supplied by ListView is null.
        if (convertView == null) {
            listViewHolder = new ViewHolder();
            // Inflate a new view and setup the view holder for future use
            convertView = lInflater.inflate(R.layout.beneficiarydetails, parent, false);

            // Mode 0 is Context.MODE_PRIVATE. Missing keys come back as null, because that is the
            // default passed to each getString.
            prefsloginsepearte = con.getSharedPreferences("LOGIN",  0);
            nameset = prefsloginsepearte .getString("name", null);
            balanceset = prefsloginsepearte .getString("balance", null);
            mobileset = prefsloginsepearte .getString("mobile", null);
            idset = prefsloginsepearte .getString("id", null);
            typeset = prefsloginsepearte .getString("type", null);
            parentset = prefsloginsepearte .getString("parent", null);

            listViewHolder.bname =  convertView.findViewById(R.id.bnamevalue);
            listViewHolder.btype =  convertView.findViewById(R.id.btypevalue);
            listViewHolder.beneficiarystatusvalue=convertView.findViewById(R.id.beneficiarystatusvalue);
            listViewHolder.reinitiate =  convertView.findViewById(R.id.reinitiate);
            listViewHolder.otplayout=convertView.findViewById(R.id.otplayout);
            listViewHolder.transferlayout=convertView.findViewById(R.id.transferlayout);
            listViewHolder.transferclick=convertView.findViewById(R.id.transferclick);
            listViewHolder.accnovalue =  convertView.findViewById(R.id.accnovalue);
            listViewHolder.resendotp =  convertView.findViewById(R.id.resendotp);
            listViewHolder.otpverify =  convertView.findViewById(R.id.otpverify);
            listViewHolder.bifsccode =  convertView.findViewById(R.id.bifsccode);
            listViewHolder.bmmidvalue =  convertView.findViewById(R.id.bmmidvalue);
            listViewHolder.bid =  convertView.findViewById(R.id.bid);
            listViewHolder.deleteid =  convertView.findViewById(R.id.deleteid);
            listViewHolder.namelayout =  convertView.findViewById(R.id.namelayout);
            listViewHolder.btypelayout =  convertView.findViewById(R.id.btypelayout);
            listViewHolder.beneficiarylayout =  convertView.findViewById(R.id.beneficiarylayout);
            listViewHolder.acclayout =  convertView.findViewById(R.id.acclayout);
            listViewHolder.ifscvalue =  convertView.findViewById(R.id.ifscvalue);
            listViewHolder.bmmidlayout =  convertView.findViewById(R.id.bmmidlayout);
            listViewHolder.bmobilelayout=convertView.findViewById(R.id.bmobilelayout);
            listViewHolder.bmoblevalue=convertView.findViewById(R.id.bmoblevalue);



            // Saving the holder on the view is what lets the else branch below skip the lookups
            // for recycled rows.
            convertView.setTag(listViewHolder);


        } else {
            // View is being recycled, retrieve the viewHolder object from tag
            listViewHolder = (ViewHolder) convertView.getTag();
        }

        // Any status other than exactly "Not Validated" is shown in green, including unexpected
        // text. A null status would throw a NullPointerException from equals.
        if (listStorage.get(position).getValidstaus().equals("Not Validated")){
            listViewHolder.beneficiarystatusvalue.setText(listStorage.get(position).getValidstaus());
            listViewHolder.beneficiarystatusvalue.setTextColor(Color.parseColor("#EE7600"));
        }
        else {
            listViewHolder.beneficiarystatusvalue.setText(listStorage.get(position).getValidstaus());
            listViewHolder.beneficiarystatusvalue.setTextColor(Color.parseColor("#006400"));
        }

        // The listener captures this call's position, so a recycled view gets a fresh listener
        // pointing at its new record. The verify and resend buttons do the same thing.
        listViewHolder.otpverify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bidpass=listStorage.get(position).getBid();
                // otpgenrate asks the server for a new code for bidpass and then opens the OTP
                // entry dialog.
                new otpgenrate().execute();
            }
        });

        listViewHolder.resendotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bidpass=listStorage.get(position).getBid();
                new otpgenrate().execute();
            }
        });

        // Only an OTP status of exactly "0" shows the transfer actions. Any other value, such as
        // "1", shows the verify and resend buttons instead.
        if (listStorage.get(position).getOtpstatus().equals("0")){
            listViewHolder.transferlayout.setVisibility(View.VISIBLE);
            listViewHolder.otplayout.setVisibility(View.GONE);

        }
        else {
            listViewHolder.transferlayout.setVisibility(View.GONE);
            listViewHolder.otplayout.setVisibility(View.VISIBLE);

        }

        // An empty string means the field is absent, so both the container and the value view are
        // hidden. The else branch must make them visible again because a recycled row may have
        // been hidden for an earlier record. For example, a record with account number "" followed
        // on the same view by one with "12345" shows the account layout again only through this
        // branch.
        if (listStorage.get(position).getBacno().equals("")){
            listViewHolder.acclayout.setVisibility(View.GONE);
            listViewHolder.accnovalue.setVisibility(View.GONE);


        }
        else {
            listViewHolder.acclayout.setVisibility(View.VISIBLE);
            listViewHolder.accnovalue.setVisibility(View.VISIBLE);
            listViewHolder.accnovalue.setText(listStorage.get(position).getBacno());

        }
        if (listStorage.get(position).getBfisc().equals("")){
            listViewHolder.ifscvalue.setVisibility(View.GONE);
            listViewHolder.bifsccode.setVisibility(View.GONE);

        }
        else {
            listViewHolder.ifscvalue.setVisibility(View.VISIBLE);
            listViewHolder.bifsccode.setVisibility(View.VISIBLE);
            listViewHolder.bifsccode.setText(listStorage.get(position).getBfisc());

        }
        // String concatenation turns a null value into the text "null" here, but the equals call
        // below would still throw on null.
        Log.d("bmmis","" +listStorage.get(position).getBmmid());

        // Same hide-or-show rule as the account number, applied to the MMID, the mobile, the name
        // and the type in turn.
        if (listStorage.get(position).getBmmid().equals("")){
            listViewHolder.bmmidlayout.setVisibility(View.GONE);
            listViewHolder.bmmidvalue.setVisibility(View.GONE);


        }
        else {
            listViewHolder.bmmidlayout.setVisibility(View.VISIBLE);
            listViewHolder.bmmidvalue.setVisibility(View.VISIBLE);
            listViewHolder.bmmidvalue.setText(listStorage.get(position).getBmmid());

        }
        if (listStorage.get(position).getBmobile().equals("")){
            listViewHolder.bmobilelayout.setVisibility(View.GONE);
            listViewHolder.bmoblevalue.setVisibility(View.GONE);


        }
        else {
            listViewHolder.bmobilelayout.setVisibility(View.VISIBLE);
            listViewHolder.bmoblevalue.setVisibility(View.VISIBLE);
            listViewHolder.bmoblevalue.setText(listStorage.get(position).getBmobile());

        }
        if (listStorage.get(position).getBname().equals("")){
            listViewHolder.namelayout.setVisibility(View.GONE);
            listViewHolder.bname.setVisibility(View.GONE);


        }
        else {
            listViewHolder.namelayout.setVisibility(View.VISIBLE);
            listViewHolder.bname.setVisibility(View.VISIBLE);
            listViewHolder.bname.setText(listStorage.get(position).getBname());

        }

        if (listStorage.get(position).getBtype().equals("")){
            listViewHolder.btypelayout.setVisibility(View.GONE);
            listViewHolder.btype.setVisibility(View.GONE);


        }
        else {
            listViewHolder.btypelayout.setVisibility(View.VISIBLE);
            listViewHolder.btype.setVisibility(View.VISIBLE);
            listViewHolder.btype.setText(listStorage.get(position).getBtype());

        }


        // Starts the delete flow for this row's beneficiary: deletebeneficiary asks the server,
        // and a status of "25" leads to the delete OTP dialog.
        listViewHolder.deleteid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bidpass=listStorage.get(position).getBid();
                new deletebeneficiary().execute();
            }
        });


        // A null or non-numeric C balance makes parseInt throw, and the catch only prints the
        // trace, so the reinitiate button keeps whatever visibility the recycled row had. The
        // weight sums of 6 and 4 leave room for the reinitiate button or close the gap it leaves.
        try {
                // The reinitiate option is only offered while there is a positive C balance
                if (Integer.parseInt(Sessiondata.getInstance().getCBalance()) > 0) {
                    listViewHolder.transferlayout.setWeightSum(6);
                    listViewHolder.reinitiate.setVisibility(View.VISIBLE);
                }
                else {
                    listViewHolder.transferlayout.setWeightSum(4);
                    listViewHolder.reinitiate.setVisibility(View.GONE);

                }

        }
        catch (Exception e){
            e.printStackTrace();
        }

        // chargeamtreniate loads the pending amounts before the reinitiate dialog opens, so this
        // path opens the dialog with lists built for this click.
        listViewHolder.reinitiate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bidpass=listStorage.get(position).getBid();
                new chargeamtreniate().execute();
            }
        });

        // Copies the row into adapter fields before the dialog opens, because the dialog and the
        // later tasks read those fields rather than the row.
        listViewHolder.transferclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              bacnostring=  listStorage.get(position).getBacno();
                bifscstring=  listStorage.get(position).getBfisc();
                mmidstring=  listStorage.get(position).getBmmid();
                mmidstringmobile=listStorage.get(position).getBmobile();
                nametrasnfer=listStorage.get(position).getBname();
                bid=listStorage.get(position).getBid();

               showLocationDialogforptp();

            }
        });



        // setOnClickListener keeps one listener per view, so this assignment replaces the
        // identical one set above and is the one that runs.
        listViewHolder.deleteid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bidpass=listStorage.get(position).getBid();
                new deletebeneficiary().execute();

            }
        });

        return convertView;
    }

    /**
     * Shows the OTP dialog for deleting a beneficiary. An empty entry only sets an error on the
     * field; otherwise otpfordelete sends the code with bidpass, which still holds the row chosen
     * when the delete began. The dialog stays open while the request runs.
     */
    private void showdelbenotp(){

        View alertLayout = lInflater.inflate(R.layout.delbeneotp, null);
        checkotp=alertLayout.findViewById(R.id.checkotp);
        beneficiaryotpcheck=alertLayout.findViewById(R.id.beneficiaryotpcheck);


        beneficiaryotpcheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkotp.getText().toString().equals("")){
                    checkotp.setError("Enter OTP");

                }
                else {
                    new otpfordelete().execute();
                }

            }
        });

        AlertDialog.Builder alert = new AlertDialog.Builder(con);
        // this is set the view from XML inside AlertDialog
        alert.setTitle("OTP Verification");
        alert.setView(alertLayout);
        alert.setCancelable(true);
        dialog = alert.create();

        dialog.show();

    }

    /**
     * Shows the OTP entry dialog used after a code is sent. addcustomerbeneotp reads otpnumber, so
     * that field must point at the dialog that is showing when the user submits.
     */
    private void regenotp(){

        View alertLayout = lInflater.inflate(R.layout.addbeneotp, null);
        otpnumber=alertLayout.findViewById(R.id.otpvalue);
        TextView beneficiaryotpgenerate=alertLayout.findViewById(R.id.beneficiaryotpgenerate);


        beneficiaryotpgenerate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (otpnumber.getText().toString().equals("")){
                    otpnumber.setError("Enter OTP");

                }
                else {
                    new addcustomerbeneotp().execute();
                }

            }
        });

        AlertDialog.Builder alert = new AlertDialog.Builder(con);
        // this is set the view from XML inside AlertDialog
        alert.setTitle("OTP Verification");
        alert.setView(alertLayout);
        alert.setCancelable(true);
        dialog = alert.create();

        dialog.show();

    }

    /**
     * Builds the reinitiation dialog over amountobject and reiniatateObejcts, which
     * chargeamtreniate fills before calling this method.
     */
    private void reinitatefirst(){

        View alertLayout = lInflater.inflate(R.layout.reiniate, null);
        respinner=alertLayout.findViewById(R.id.reinitaitebutton);
        submitbutton=alertLayout.findViewById(R.id.reiniatebutton);
        cancelbuton=alertLayout.findViewById(R.id.reiniatecancel);

        // Closes the dialog through the shared field, which at click time refers to the last
        // dialog created by any of the four builder methods.
        cancelbuton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        submitbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                // Reinitiate the first pending transaction whose amount matches the selected one
                for (int i=0;i<reiniatateObejcts.size();i++){
                    Log.d("loo1","gg");
                    // The first record whose amount text equals the selected item wins. For
                    // example, with amounts ["Select","500","500"] and the second "500" selected,
                    // the first record with 500 supplies txnid and id. Leaving "Select" chosen
                    // matches no record unless one has that amount text, so nothing is sent.
                    if (reiniatateObejcts.get(i).getAmount().equals(respinner.getSelectedItem().toString())){
                        Log.d("txind0",""+reiniatateObejcts.get(i).getTxnid());
                        txnidpass=reiniatateObejcts.get(i).getTxnid();
                        idpass=reiniatateObejcts.get(i).getId();
                        // transfereiniate reads txnidpass, idpass and bidpass from the fields and
                        // reads the spinner again for the amount.
                        new transfereiniate().execute();
                        break;
                    }
                }
                }
                catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

        // The adapter wraps the list object that amountobject holds at this moment.
        // chargeamtreniate assigns fresh lists before calling here, so the spinner shows the
        // amounts from that fetch.
        respinnerobejct =new ArrayAdapter<String>(con,android.R.layout.simple_spinner_dropdown_item,amountobject);
        respinner.setAdapter(respinnerobejct);



        AlertDialog.Builder alert = new AlertDialog.Builder(con);
        // this is set the view from XML inside AlertDialog
        alert.setTitle("Money Transfer Reinitiate");
        alert.setView(alertLayout);
        alert.setCancelable(true);
        dialog = alert.create();
        dialog.show();


    }
    /**
     * Shows the transfer confirmation dialog for the row copied by the transfer click handler.
     * Each optional field row is hidden when its string is empty, using the same rule as getView;
     * a null field would throw from equals.
     */
    private void showLocationDialogforptp() {

        View alertLayout = lInflater.inflate(R.layout.tranferfirstcheck, null);
        namevaleu=alertLayout.findViewById(R.id.banamevalue);
        mobilenovalue=alertLayout.findViewById(R.id.mobilevalue);
        amountvaluefortrasnfer=alertLayout.findViewById(R.id.amountvaluefortrasnfer);
        beneficiarycheck=alertLayout.findViewById(R.id.beneficiarycheck);
        mobilelayout=alertLayout.findViewById(R.id.mobilelayout);
        ifsclayout=alertLayout.findViewById(R.id.ifsclayout);
        bacnolayout=alertLayout.findViewById(R.id.bacnolayout);
        mmidlayout=alertLayout.findViewById(R.id.mmidlayout);
        mmidmobile=alertLayout.findViewById(R.id.mmidmobile);
        baccnovalue=alertLayout.findViewById(R.id.baccnovalue);
        bfiscvalue=alertLayout.findViewById(R.id.bfiscvalue);
        mmidvaluefor=alertLayout.findViewById(R.id.mmidvaluefor);

        namevaleu.setText(nametrasnfer);
        // The mobile shown comes from the session singleton, not from the row.
        mobilenovalue.setText(Sessiondata.getInstance().getMobnum());

        if (bacnostring.equals("")){
            bacnolayout.setVisibility(View.GONE);
        }
        else {
            bacnolayout.setVisibility(View.VISIBLE);
            baccnovalue.setText(bacnostring);
        }
        if (bifscstring.equals("")){
            ifsclayout.setVisibility(View.GONE);
        }
        else {
            ifsclayout.setVisibility(View.VISIBLE);
            bfiscvalue.setText(bifscstring);
        }
        if (mmidstring.equals("")){
            mmidlayout.setVisibility(View.GONE);
        }
        else {
            mmidlayout.setVisibility(View.VISIBLE);
            mmidvaluefor.setText(mmidstring);
        }
        if (mmidstringmobile.equals("")){
            mobilelayout.setVisibility(View.GONE);
        }
        else {
            mobilelayout.setVisibility(View.VISIBLE);
            mmidmobile.setText(mmidstringmobile);
        }



        // Only emptiness is checked, so any non-empty text, numeric or not, goes to chargenotify.
        // That task sends the text as the amount and gets back the charges to show before any
        // transfer is made.
        beneficiarycheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (amountvaluefortrasnfer.getText().toString().equals("")){
                    amountvaluefortrasnfer.setError("Enter Amount");

                }

                else {
                    new chargenotify().execute();

                }

            }
        });


        AlertDialog.Builder alert = new AlertDialog.Builder(con);
        // this is set the view from XML inside AlertDialog
        alert.setTitle("");
        alert.setView(alertLayout);
        alert.setCancelable(true);
        dialog = alert.create();

        dialog.show();

    }
    /**
     * Submits the OTP typed into the regenotp dialog with page "botp" and reacts to the status of
     * the last array element. Its own pddialog field shadows the adapter's, so this task shows and
     * dismisses its own progress dialog.
     */
    class addcustomerbeneotp extends AsyncTask<Void, String, String> {

        ProgressDialog pddialog;
        String response = "";
        /**
         * The progress dialog is not cancelable, so the user can't close it; only onPostExecute
         * dismisses it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pddialog = new ProgressDialog(con);
            pddialog.setTitle("Please Wait");
            pddialog.setMessage("While processing!!!!");
            pddialog.setCancelable(false);
            pddialog.show();

        }

        @Override
        protected String doInBackground(Void... arg0) {
            try {

                System.out.println("In Background...");
                // Sets a permit-all StrictMode thread policy on API levels above 9. Because this
                // runs inside doInBackground, it changes the policy of the worker thread, not the
                // UI thread.
                if (Build.VERSION.SDK_INT > 9) {
                    StrictMode.ThreadPolicy policy1 = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy1);
                }

                // A SocketException is caught here and any other exception by the outer catch. In
                // both cases response keeps its initial "", so onPostExecute fails to parse it and
                // shows the "unable to get response" toast.
                try {
                    URL url;

                    Log.d("memid",""+idset);
                    Log.d("cmobile",""+Sessiondata.getInstance().getMobilenumberformoney());

                    // Each form field becomes one multipart text part, filled straight from the
                    // edit text, the login preferences and the session singleton.
                    MultipartEntity reqEntity = new MultipartEntity();
                    reqEntity.addPart("memid", new StringBody(idset));
                    reqEntity.addPart("botp", new StringBody(otpnumber.getText().toString()));
                    reqEntity.addPart("cmobile", new StringBody(Sessiondata.getInstance().getMobilenumberformoney()));
                    reqEntity.addPart("deviceid", new StringBody(Sessiondata.getInstance().getDevicetoken()));
                    reqEntity.addPart("version", new StringBody(Sessiondata.getInstance().getVersioncode()));
                    reqEntity.addPart("page", new StringBody("botp"));

                    url = new URL("https://www.mtpay.example/android/andr_mt_bene_otp.php");
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // Timeouts are in milliseconds: 60 seconds to read and 50 seconds to connect.
                    // The transfer, OTP-regeneration, reinitiation and delete tasks below use 120
                    // seconds for both.
                    conn.setReadTimeout(60000);
                    conn.setConnectTimeout(50000);
                    conn.setRequestMethod("POST");
                    conn.setUseCaches(false);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Connection", "Keep-Alive");
                    // Content-Length and Content-Type both come from the entity, so the boundary
                    // named in the header matches the one written into the body.
                    conn.addRequestProperty("Content-length", reqEntity.getContentLength() + "");
                    conn.addRequestProperty(reqEntity.getContentType().getName(), reqEntity.getContentType().getValue());

                    // Opening the output stream already connects, so the connect call after
                    // writing has no further effect.
                    OutputStream os = conn.getOutputStream();
                    reqEntity.writeTo(conn.getOutputStream());
                    os.close();
                    conn.connect();

                    // Any status other than 200 stores the word "error", which is not JSON, so
                    // onPostExecute lands in its catch and shows the toast.
                    if (conn.getResponseCode() == 200) {

                        response = convertInputStreamToString(conn.getInputStream());
                        System.out.println("the result is " + response);
                        System.out.println("Conn_ResponseCode:" + conn.getResponseCode());
                        System.out.println("Conn_response_Message:" + conn.getResponseMessage());
                    } else {
                        response = "error";
                        System.out.println("The result is " + response);
                    }
                }
                catch (SocketException e) {
                    e.printStackTrace();

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The return value is not used: onPostExecute reads the response field instead of its
            // result argument.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Dismissal comes first, so the progress dialog closes even when parsing below throws.
            pddialog.dismiss();
            try {
                JSONObject jobj;
                JSONObject responsejson = new JSONObject(response);
                System.out.println("Response" + responsejson);
                JSONArray jarray = responsejson.getJSONArray("Response");
                // The loop keeps only the last element's Remarks and Status, and each element must
                // carry both keys or getString throws. An empty array leaves status and remarkes
                // as an earlier task set them, and a null status throws at the equals below.
                for (int i = 0; i < jarray.length(); i++) {
                    jobj = jarray.getJSONObject(i);
                    remarkes = jobj.getString("Remarks");
                    status = jobj.getString("Status");



                }
                // The entry is cleared before the branch, so a retry after an error starts with an
                // empty field.
                otpnumber.setText("");
                // Statuses "15" and "21" show the success dialog that reopens BeneficiaryActivity,
                // "0" and "10" show the error dialog with the remarks, and any other value shows
                // nothing. For example,
                // [{"Status":"10","Remarks":"a"},{"Status":"15","Remarks":"b"}] ends on "15" and
                // shows success with "b".
                if (status.equals("15")) {
                    showLocationDialogsuccessforotp();
                }
                else if (status.equals("0")) {
                    showLocationDialogerror();
                }
                else  if (status.equals("10")){
                    showLocationDialogerror();
                }
                else  if (status.equals("21")){
                    showLocationDialogsuccessforotp();
                }





            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(con, "unable to get response from server", Toast.LENGTH_SHORT).show();
            }


        }
    }

    /**
     * Reads the body line by line and joins the lines with no separator, so the two lines {"a":
     * and 1} become {"a":1}. JSON still parses because line breaks are only whitespace in it. The
     * stream is closed only when reading finishes without an exception.
     */
    private static String convertInputStreamToString(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String line = "";
        String result = "";
        while ((line = bufferedReader.readLine()) != null) {
            result += line;
        }

        inputStream.close();
        return result;

    }
    /**
     * Performs the transfer for bid with the amount typed in the confirmation dialog. It uses the
     * adapter's pddialog rather than a field of its own, because on status "31" that dialog must
     * stay up until addcustomerupdatebalance dismisses it.
     */
    class chargenotifytrasnfer extends AsyncTask<Void, String, String> {

        String response = "";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pddialog = new ProgressDialog(con);
            pddialog.setTitle("Please Wait");
            pddialog.setMessage("While processing!!!!");
            pddialog.setCancelable(false);
            pddialog.show();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            try {

                System.out.println("In Background...");
                if (Build.VERSION.SDK_INT > 9) {
                    StrictMode.ThreadPolicy policy1 = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy1);
                }

                try {
                    URL url;

                    MultipartEntity reqEntity = new MultipartEntity();
                    reqEntity.addPart("memid", new StringBody(idset));
                    // cmobile here is getMobnum, the same number shown in the confirmation dialog,
                    // whereas chargenotify sends getMobilenumberformoney.
                    reqEntity.addPart("cmobile", new StringBody(Sessiondata.getInstance().getMobnum()));
                    reqEntity.addPart("amount", new StringBody(amountvaluefortrasnfer.getText().toString()));
                    reqEntity.addPart("bid", new StringBody(bid));
                    reqEntity.addPart("deviceid", new StringBody(Sessiondata.getInstance().getDevicetoken()));
                    reqEntity.addPart("version", new StringBody(Sessiondata.getInstance().getVersioncode()));
                    reqEntity.addPart("page", new StringBody("mttrasnfer"));

                    url = new URL("https://www.mtpay.example/android/andr_mt_transfer.php");
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setReadTimeout(120000);
                    conn.setConnectTimeout(120000);
                    conn.setRequestMethod("POST");
                    conn.setUseCaches(false);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Connection", "Keep-Alive");
                    conn.addRequestProperty("Content-length", reqEntity.getContentLength() + "");
                    conn.addRequestProperty(reqEntity.getContentType().getName(), reqEntity.getContentType().getValue());

                    OutputStream os = conn.getOutputStream();
                    reqEntity.writeTo(conn.getOutputStream());
                    os.close();
                    conn.connect();

                    if (conn.getResponseCode() == 200) {

                        response = convertInputStreamToString(conn.getInputStream());
                        System.out.println("the result is " + response);
                        System.out.println("Conn_ResponseCode:" + conn.getResponseCode());
                        System.out.println("Conn_response_Message:" + conn.getResponseMessage());
                    } else {
                        response = "error";
                        System.out.println("The result is " + response);
                    }
                } catch (SocketException e) {
                    e.printStackTrace();

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            try {
                JSONObject responsejson = new JSONObject(response);
                System.out.println("Response" + responsejson);
                JSONArray jarray = responsejson.getJSONArray("Response");
                // jobjtrasn and statustrasnfrt keep the last element. An empty array leaves
                // statustrasnfrt as an earlier transfer left it, or null, which throws into the
                // catch.
                for (int i = 0; i < jarray.length(); i++) {
                    jobjtrasn = jarray.getJSONObject(i);
                    statustrasnfrt = jobjtrasn.getString("Status");

                }

                if (statustrasnfrt.equals("31")) {
                    // The progress dialog stays up until the balance refresh finishes
                    notifytarsnfer = jobjtrasn.getString("Remarks");
                    new addcustomerupdatebalance().execute();

                }
                else if (statustrasnfrt.equals("0")) {
                    // On "0" the server's remarks are shown. On any status other than "31" or "0",
                    // showLocationDialogsecond shows notify, the charge message from chargenotify,
                    // rather than this response's remarks.
                    pddialog.dismiss();
                    notifytarsnfer = jobjtrasn.getString("Remarks");
                    showLocationDialogsecondtrasnfer();
                }
                else {
                    pddialog.dismiss();
                    showLocationDialogsecond();
                }

            } catch (Exception e) {
                // The catch also dismisses the shared progress dialog, because no branch above has
                // closed it when parsing fails.
                e.printStackTrace();
                pddialog.dismiss();
                Toast.makeText(con, "unable to get response from server", Toast.LENGTH_SHORT).show();
            }


        }
    }
    /**
     * Shows the charge message from chargenotify. The positive button starts the transfer; the
     * negative handler is empty, and the dialog closes on its own as AlertDialog button clicks do.
     */
    private void showLocationDialog() {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(con);

        builder.setTitle("");
        builder.setMessage(notify);

        final String positiveText = con.getString(R.string.trasnfer);
        builder.setPositiveButton(positiveText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new chargenotifytrasnfer().execute();

                    }


                }
        );

        final String negativeText = con.getString(R.string.cancel);
        builder.setNegativeButton(negativeText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }
        );

        final android.app.AlertDialog dialog = builder.create();
        dialog.show();
    }
    /**
     * Shows notify with only a cancel button. It is used when the charge check returns a status
     * other than "1" and for unexpected transfer statuses.
     */
    private void showLocationDialogsecond() {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(con);

        builder.setTitle("");
        builder.setMessage(notify);


        final String negativeText = con.getString(R.string.cancel);
        builder.setNegativeButton(negativeText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }
        );

        final android.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Shows the remarks of a transfer that returned status "0", with only a cancel button.
     */
    private void showLocationDialogsecondtrasnfer() {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(con);

        builder.setTitle("");
        builder.setMessage(notifytarsnfer);


        final String negativeText = con.getString(R.string.cancel);
        builder.setNegativeButton(negativeText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }
        );

        final android.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Fetches the agent's balance after a transfer returns status "31". It shows no progress
     * dialog of its own; its onPostExecute dismisses the one chargenotifytrasnfer left open.
     */
    class addcustomerupdatebalance extends AsyncTask<Void, String, String> {

        String response = "";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            try {

                System.out.println("In Background...");
                if (Build.VERSION.SDK_INT > 9) {
                    StrictMode.ThreadPolicy policy1 = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy1);
                }

                try {
                    URL url;

                    MultipartEntity reqEntity = new MultipartEntity();
                    reqEntity.addPart("memid", new StringBody(idset));
                    reqEntity.addPart("deviceid", new StringBody(Sessiondata.getInstance().getDevicetoken()));
                    reqEntity.addPart("version", new StringBody(Sessiondata.getInstance().getVersioncode()));
                    reqEntity.addPart("page", new StringBody("agentstatus"));

                    url = new URL("https://www.mtpay.example/android/andr_mt_agent.php");
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setReadTimeout(60000);
                    conn.setConnectTimeout(50000);
                    conn.setRequestMethod("POST");
                    conn.setUseCaches(false);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Connection", "Keep-Alive");
                    conn.addRequestProperty("Content-length", reqEntity.getContentLength() + "");
                    conn.addRequestProperty(reqEntity.getContentType().getName(), reqEntity.getContentType().getValue());

                    OutputStream os = conn.getOutputStream();
                    reqEntity.writeTo(conn.getOutputStream());
                    os.close();
                    conn.connect();

                    if (conn.getResponseCode() == 200) {

                        response = convertInputStreamToString(conn.getInputStream());
                        System.out.println("the result is " + response);
                        System.out.println("Conn_ResponseCode:" + conn.getResponseCode());
                        System.out.println("Conn_response_Message:" + conn.getResponseMessage());
                    } else {
                        response = "error";
                        System.out.println("The result is " + response);
                    }
                } catch (SocketException e) {
                    e.printStackTrace();

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismissing the shared pddialog here closes the dialog opened by
            // chargenotifytrasnfer. Starting this task from anywhere else would dismiss whichever
            // dialog that field last held.
            pddialog.dismiss();

            try {
                JSONObject jobj;
                JSONObject responsejson = new JSONObject(response);
                System.out.println("Response" + responsejson);
                JSONArray jarray = responsejson.getJSONArray("Response");
                for (int i = 0; i < jarray.length(); i++) {
                    jobj = jarray.getJSONObject(i);

                    // Only elements with Status "1" store the new balance, write it into
                    // BeneficiaryActivity.tt1 and show the transfer message. If no element
                    // matches, nothing is shown, and each matching element opens its own dialog.
                    if (jobj.getString("Status").equals("1")){
                                jobj.getString("Remarks");
                                String Balance=jobj.getString("Balance");
                                Sessiondata.getInstance().setBalanceformoneytransfer(Balance);
                                BeneficiaryActivity.tt1.setText(Sessiondata.getInstance().getBalanceformoneytransfer());
                                showLocationDialogtrasnder();

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                // A failed refresh still shows the transfer message held in notifytarsnfer, so the
                // user sees the transfer result even when the balance update fails.
                showLocationDialogtrasnder();
            }


        }
    }
    /**
     * Shows the transfer result. OK starts BeneficiaryActivity so the list and balance load again;
     * cancel only closes the dialog.
     */
    private void showLocationDialogtrasnder() {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(con);

        builder.setTitle("");
        builder.setMessage(notifytarsnfer);

        final String positiveText = con.getString(R.string.ok);
        builder.setPositiveButton(positiveText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        Intent addcustnavi=new Intent(con,BeneficiaryActivity.class);
                        con.startActivity(addcustnavi);

                    }


                }
        );

        final String negativeText = con.getString(R.string.cancel);
        builder.setNegativeButton(negativeText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                }
        );

        final android.app.AlertDialog dialog = builder.create();
        dialog.show();
    }
    /**
     * Resends a pending transfer chosen in reinitatefirst, identified by txnidpass and idpass,
     * with the amount read again from the spinner on the worker thread.
     */
    class transfereiniate extends AsyncTask<Void, String, String> {

        ProgressDialog pddialog;
        String response = "";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pddialog = new ProgressDialog(con);
            pddialog.setTitle("Please Wait");
            pddialog.setMessage("While processing!!!!");
            pddialog.setCancelable(false);
            pddialog.show();

        }

        @Override
        protected String doInBackground(Void... arg0) {
            try {

                System.out.println("In Background...");
                if (Build.VERSION.SDK_INT > 9) {
                    StrictMode.ThreadPolicy policy1 = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy1);
                }

                try {
                    URL url;

                    MultipartEntity reqEntity = new MultipartEntity();
                    reqEntity.addPart("memid", new StringBody(idset));
                    reqEntity.addPart("cmobile", new StringBody(Sessiondata.getInstance().getMobilenumberformoney()));
                    reqEntity.addPart("amount", new StringBody(respinner.getSelectedItem().toString()));
                    // Two parts are named bid: this one carries the money-transfer mobile number,
                    // and the later one carries bidpass. Both are sent, in this order.
                    reqEntity.addPart("bid", new StringBody(Sessiondata.getInstance().getMobilenumberformoney()));
                    reqEntity.addPart("txnid", new StringBody(txnidpass));
                    reqEntity.addPart("id", new StringBody(idpass));
                    reqEntity.addPart("bid", new StringBody(bidpass));
                    reqEntity.addPart("version", new StringBody(Sessiondata.getInstance().getVersioncode()));
                    reqEntity.addPart("deviceid", new StringBody(Sessiondata.getInstance().getDevicetoken()));
                    reqEntity.addPart("page", new StringBody("transferinitaite"));


                    url = new URL("https://www.mtpay.example/android/andr_mt_transfer_reinitiate.php");
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setReadTimeout(120000);
                    conn.setConnectTimeout(120000);
                    conn.setRequestMethod("POST");
                    conn.setUseCaches(false);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Connection", "Keep-Alive");
                    conn.addRequestProperty("Content-length", reqEntity.getContentLength() + "");
                    conn.addRequestProperty(reqEntity.getContentType().getName(), reqEntity.getContentType().getValue());

                    OutputStream os = conn.getOutputStream();
                    reqEntity.writeTo(conn.getOutputStream());
                    os.close();
                    conn.connect();

                    if (conn.getResponseCode() == 200) {

                        response = convertInputStreamToString(conn.getInputStream());
                        System.out.println("the result is " + response);
                        System.out.println("Conn_ResponseCode:" + conn.getResponseCode());
                        System.out.println("Conn_response_Message:" + conn.getResponseMessage());
                    } else {
                        response = "error";
                        System.out.println("The result is " + response);
                    }
                }
                catch (SocketException e) {
                    e.printStackTrace();

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Dismissal happens before parsing, so a bad response still closes the progress dialog
            // before the toast.
            pddialog.dismiss();
            try {
                JSONObject jobj;
                JSONObject responsejson = new JSONObject(response);
                System.out.println("Response" + responsejson);
                JSONArray jarray = responsejson.getJSONArray("Response");
                for (int i = 0; i < jarray.length(); i++) {
                    jobj = jarray.getJSONObject(i);

                    // Each element opens a dialog with its own Remarks: "0" uses the wrong-result
                    // dialog and any other status the success dialog. Both dialogs restart
                    // BeneficiaryActivity on OK.
                    if (jobj.getString("Status").equals("0")){
                        notifytarsnfer = jobj.getString("Remarks");
                        showLocationDialogreiniatewrong();

                    }
                    else {
                        notifytarsnfer = jobj.getString("Remarks");
                        showLocationDialogreiniatesuccess();

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(con, "unable to get response from server", Toast.LENGTH_SHORT).show();
            }


        }
    }
    /**
     * Posts to the OTP script with page "otpregen" and opens the OTP entry dialog once for each
     * element whose Status is "25".
     */
    class otpforbene extends AsyncTask<Void, String, String> {

        ProgressDialog pddialog;
        String response = "";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pddialog = new ProgressDialog(con);
            pddialog.setTitle("Please Wait");
            pddialog.setMessage("While processing!!!!");
            pddialog.setCancelable(false);
            pddialog.show();

        }

        @Override
        protected String doInBackground(Void... arg0) {
            try {

                System.out.println("In Background...");
                if (Build.VERSION.SDK_INT > 9) {
                    StrictMode.ThreadPolicy policy1 = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy1);
                }

                try {
                    URL url;

                    MultipartEntity reqEntity = new MultipartEntity();
                    reqEntity.addPart("memid", new StringBody(idset));
                    reqEntity.addPart("cmobile", new StringBody(Sessiondata.getInstance().getMobilenumberformoney()));
                    reqEntity.addPart("bid", new StringBody(bidpass));
                    reqEntity.addPart("deviceid", new StringBody(Sessiondata.getInstance().getDevicetoken()));
                    reqEntity.addPart("version", new StringBody(Sessiondata.getInstance().getVersioncode()));
                    reqEntity.addPart("page", new StringBody("otpregen"));


                    url = new URL("https://www.mtpay.example/android/andr_mt_bene_otp.php");
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setReadTimeout(120000);
                    conn.setConnectTimeout(120000);
                    conn.setRequestMethod("POST");
                    conn.setUseCaches(false);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Connection", "Keep-Alive");
                    conn.addRequestProperty("Content-length", reqEntity.getContentLength() + "");
                    conn.addRequestProperty(reqEntity.getContentType().getName(), reqEntity.getContentType().getValue());

                    OutputStream os = conn.getOutputStream();
                    reqEntity.writeTo(conn.getOutputStream());
                    os.close();
                    conn.connect();

                    if (conn.getResponseCode() == 200) {

                        response = convertInputStreamToString(conn.getInputStream());
                        System.out.println("the result is " + response);
                        System.out.println("Conn_ResponseCode:" + conn.getResponseCode());
                        System.out.println("Conn_response_Message:" + conn.getResponseMessage());
                    } else {
                        response = "error";
                        System.out.println("The result is " + response);
                    }
                }
                catch (SocketException e) {
                    e.printStackTrace();

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            pddialog.dismiss();
            try {
                JSONObject jobj;
                JSONObject responsejson = new JSONObject(response);
                System.out.println("Response" + responsejson);
                JSONArray jarray = responsejson.getJSONArray("Response");
                for (int i = 0; i < jarray.length(); i++) {
                    jobj = jarray.getJSONObject(i);
                    status = jobj.getString("Status");
                   if (status.equals("25")){
                        regenotp();
                    }


                }

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(con, "unable to get response from server", Toast.LENGTH_SHORT).show();
            }


        }
    }

    /**
     * Asks for a new OTP for bidpass and opens the entry dialog once per element, whatever its
     * status; an empty array opens none. With more than one element, otpnumber ends up pointing at
     * the last dialog created.
     */
    class otpgenrate extends AsyncTask<Void, String, String> {

        ProgressDialog pddialog;
        String response = "";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
             pddialog = new ProgressDialog(con);
            pddialog.setTitle("Please Wait");
            pddialog.setMessage("While processing!!!!");
            pddialog.setCancelable(false);
            pddialog.show();

        }

        @Override
        protected String doInBackground(Void... arg0) {
            try {

                System.out.println("In Background...");
                if (Build.VERSION.SDK_INT > 9) {
                    StrictMode.ThreadPolicy policy1 = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy1);
                }

                try {
                    URL url;

                    MultipartEntity reqEntity = new MultipartEntity();
                    reqEntity.addPart("memid", new StringBody(idset));
                    reqEntity.addPart("cmobile", new StringBody(Sessiondata.getInstance().getMobilenumberformoney()));
                    reqEntity.addPart("bid", new StringBody(bidpass));
                    reqEntity.addPart("deviceid", new StringBody(Sessiondata.getInstance().getDevicetoken()));
                    reqEntity.addPart("version", new StringBody(Sessiondata.getInstance().getVersioncode()));
                    reqEntity.addPart("page", new StringBody("otpregen"));


                    url = new URL("https://www.mtpay.example/android/andr_mt_bene_otp_regen.php");
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setReadTimeout(120000);
                    conn.setConnectTimeout(120000);
                    conn.setRequestMethod("POST");
                    conn.setUseCaches(false);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Connection", "Keep-Alive");
                    conn.addRequestProperty("Content-length", reqEntity.getContentLength() + "");
                    conn.addRequestProperty(reqEntity.getContentType().getName(), reqEntity.getContentType().getValue());

                    OutputStream os = conn.getOutputStream();
                    reqEntity.writeTo(conn.getOutputStream());
                    os.close();
                    conn.connect();

                    if (conn.getResponseCode() == 200) {

                        response = convertInputStreamToString(conn.getInputStream());
                        System.out.println("the result is " + response);
                        System.out.println("Conn_ResponseCode:" + conn.getResponseCode());
                        System.out.println("Conn_response_Message:" + conn.getResponseMessage());
                    } else {
                        response = "error";
                        System.out.println("The result is " + response);
                    }
                }
                catch (SocketException e) {
                    e.printStackTrace();

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            pddialog.dismiss();
            try {
                JSONObject jobj;
                JSONObject responsejson = new JSONObject(response);
                System.out.println("Response" + responsejson);
                JSONArray jarray = responsejson.getJSONArray("Response");
                for (int i = 0; i < jarray.length(); i++) {
                    jobj = jarray.getJSONObject(i);
                    status = jobj.getString("Status");

                        regenotp();

                }

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(con, "unable to get response from server", Toast.LENGTH_SHORT).show();
            }


        }
    }

    /**
     * Task class that shares its name with the regenotp method: new regenotp() starts this task,
     * while a plain call opens the dialog. It posts to the regeneration script with page
     * "amtreiniaites" and then opens reinitatefirst with whatever lists the adapter holds.
     */
    class regenotp extends AsyncTask<Void, String, String> {

        ProgressDialog pddialog;
        String response = "";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pddialog = new ProgressDialog(con);
            pddialog.setTitle("Please Wait");
            pddialog.setMessage("While processing!!!!");
            pddialog.setCancelable(false);
            pddialog.show();

        }

        @Override
        protected String doInBackground(Void... arg0) {
            try {

                System.out.println("In Background...");
                if (Build.VERSION.SDK_INT > 9) {
                    StrictMode.ThreadPolicy policy1 = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy1);
                }

                try {
                    URL url;

                    MultipartEntity reqEntity = new MultipartEntity();
                    reqEntity.addPart("memid", new StringBody(idset));
                    reqEntity.addPart("cmobile", new StringBody(Sessiondata.getInstance().getMobilenumberformoney()));
                    reqEntity.addPart("bid", new StringBody(bidpass));
                    reqEntity.addPart("deviceid", new StringBody(Sessiondata.getInstance().getDevicetoken()));
                    reqEntity.addPart("version", new StringBody(Sessiondata.getInstance().getVersioncode()));
                    reqEntity.addPart("page", new StringBody("amtreiniaites"));


                    url = new URL("https://www.mtpay.example/android/andr_mt_bene_otp_regen.php");
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setReadTimeout(120000);
                    conn.setConnectTimeout(120000);
                    conn.setRequestMethod("POST");
                    conn.setUseCaches(false);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Connection", "Keep-Alive");
                    conn.addRequestProperty("Content-length", reqEntity.getContentLength() + "");
                    conn.addRequestProperty(reqEntity.getContentType().getName(), reqEntity.getContentType().getValue());

                    OutputStream os = conn.getOutputStream();
                    reqEntity.writeTo(conn.getOutputStream());
                    os.close();
                    conn.connect();

                    if (conn.getResponseCode() == 200) {

                        response = convertInputStreamToString(conn.getInputStream());
                        System.out.println("the result is " + response);
                        System.out.println("Conn_ResponseCode:" + conn.getResponseCode());
                        System.out.println("Conn_response_Message:" + conn.getResponseMessage());
                    } else {
                        response = "error";
                        System.out.println("The result is " + response);
                    }
                }
                catch (SocketException e) {
                    e.printStackTrace();

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            pddialog.dismiss();
            try {
                JSONObject responsejson = new JSONObject(response);
                System.out.println("Response" + responsejson);
                JSONArray jarray = responsejson.getJSONArray("Response");
                // The loop only checks that each element is a JSON object; a non-object element
                // throws into the catch, and then the dialog does not open.
                for (int i = 0; i < jarray.length(); i++) {
                    jarray.getJSONObject(i);

                }
                reinitatefirst();

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(con, "unable to get response from server", Toast.LENGTH_SHORT).show();
            }


        }
    }
    /**
     * Loads the pending amounts for reinitiation, rebuilds both lists and only then opens
     * reinitatefirst.
     */
    class chargeamtreniate extends AsyncTask<Void, String, String> {

        ProgressDialog pddialog;
        String response = "";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pddialog = new ProgressDialog(con);
            pddialog.setTitle("Please Wait");
            pddialog.setMessage("While processing!!!!");
            pddialog.setCancelable(false);
            pddialog.show();

        }

        @Override
        protected String doInBackground(Void... arg0) {
            try {

                System.out.println("In Background...");
                if (Build.VERSION.SDK_INT > 9) {
                    StrictMode.ThreadPolicy policy1 = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy1);
                }

                try {
                    URL url;

                    MultipartEntity reqEntity = new MultipartEntity();
                    reqEntity.addPart("memid", new StringBody(idset));
                    reqEntity.addPart("cmobile", new StringBody(Sessiondata.getInstance().getMobilenumberformoney()));
                    reqEntity.addPart("deviceid", new StringBody(Sessiondata.getInstance().getDevicetoken()));
                    reqEntity.addPart("version", new StringBody(Sessiondata.getInstance().getVersioncode()));
                    reqEntity.addPart("page", new StringBody("amtreiniaites"));


                    url = new URL("https://www.mtpay.example/android/andr_mt_reinitiate_amts.php");
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setReadTimeout(120000);
                    conn.setConnectTimeout(120000);
                    conn.setRequestMethod("POST");
                    conn.setUseCaches(false);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Connection", "Keep-Alive");
                    conn.addRequestProperty("Content-length", reqEntity.getContentLength() + "");
                    conn.addRequestProperty(reqEntity.getContentType().getName(), reqEntity.getContentType().getValue());

                    OutputStream os = conn.getOutputStream();
                    reqEntity.writeTo(conn.getOutputStream());
                    os.close();
                    conn.connect();

                    if (conn.getResponseCode() == 200) {

                        response = convertInputStreamToString(conn.getInputStream());
                        System.out.println("the result is " + response);
                        System.out.println("Conn_ResponseCode:" + conn.getResponseCode());
                        System.out.println("Conn_response_Message:" + conn.getResponseMessage());
                    } else {
                        response = "error";
                        System.out.println("The result is " + response);
                    }
                }
                catch (SocketException e) {
                    e.printStackTrace();

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            pddialog.dismiss();
            // New lists are built each time, with "Select" at index 0, so the spinner starts on
            // the placeholder. The adapter made in reinitatefirst picks up this new list.
            amountobject=new ArrayList<>();
            reiniatateObejcts=new ArrayList<>();
            amountobject.add("Select");
            try {
                JSONObject jobj;
                JSONObject responsejson = new JSONObject(response);
                System.out.println("Response" + responsejson);
                JSONArray jarray = responsejson.getJSONArray("Response");
                for (int i = 0; i < jarray.length(); i++) {
                    jobj = jarray.getJSONObject(i);

                    // For example, [{"id":"7","amount":"500","txnid":"T1"}] gives amountobject
                    // ["Select","500"] and one record (7, 500, T1). A missing key throws into the
                    // catch after the lists were replaced, so they hold only the elements read so
                    // far, and the dialog does not open.
                    ReiniatateObejct bobj = new ReiniatateObejct();
                    bobj.setId(jobj.getString("id"));
                    bobj.setAmount(jobj.getString("amount"));
                    bobj.setTxnid(jobj.getString("txnid"));
                    reiniatateObejcts.add(bobj);
                    amountobject.add(jobj.getString("amount"));


                }
                // Reached only after every element has been read, so the spinner and the record
                // list always line up with the placeholder offset of one.
                reinitatefirst();

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(con, "unable to get response from server", Toast.LENGTH_SHORT).show();
            }


        }
    }
    /**
     * Starts a deletion for bidpass. Status "25" opens the delete OTP dialog, "0" shows the error
     * dialog with the remarks, and any other value shows nothing.
     */
    class deletebeneficiary extends AsyncTask<Void, String, String> {

        ProgressDialog pddialog;
        String response = "";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pddialog = new ProgressDialog(con);
            pddialog.setTitle("Please Wait");
            pddialog.setMessage("While processing!!!!");
            pddialog.setCancelable(false);
            pddialog.show();

        }

        @Override
        protected String doInBackground(Void... arg0) {
            try {

                System.out.println("In Background...");
                if (Build.VERSION.SDK_INT > 9) {
                    StrictMode.ThreadPolicy policy1 = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy1);
                }

                try {
                    URL url;

                    MultipartEntity reqEntity = new MultipartEntity();
                    reqEntity.addPart("memid", new StringBody(idset));
                    reqEntity.addPart("cmobile", new StringBody(Sessiondata.getInstance().getMobilenumberformoney()));
                    reqEntity.addPart("bid", new StringBody(bidpass));
                    reqEntity.addPart("deviceid", new StringBody(Sessiondata.getInstance().getDevicetoken()));
                    reqEntity.addPart("version", new StringBody(Sessiondata.getInstance().getVersioncode()));
                    reqEntity.addPart("page", new StringBody("delbenificary"));


                    url = new URL("https://www.mtpay.example/android/andr_mt_bene_del.php");
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setReadTimeout(120000);
                    conn.setConnectTimeout(120000);
                    conn.setRequestMethod("POST");
                    conn.setUseCaches(false);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Connection", "Keep-Alive");
                    conn.addRequestProperty("Content-length", reqEntity.getContentLength() + "");
                    conn.addRequestProperty(reqEntity.getContentType().getName(), reqEntity.getContentType().getValue());

                    OutputStream os = conn.getOutputStream();
                    reqEntity.writeTo(conn.getOutputStream());
                    os.close();
                    conn.connect();

                    if (conn.getResponseCode() == 200) {

                        response = convertInputStreamToString(conn.getInputStream());
                        System.out.println("the result is " + response);
                        System.out.println("Conn_ResponseCode:" + conn.getResponseCode());
                        System.out.println("Conn_response_Message:" + conn.getResponseMessage());
                    } else {
                        response = "error";
                        System.out.println("The result is " + response);
                    }
                }
                catch (SocketException e) {
                    e.printStackTrace();

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            pddialog.dismiss();
            try {
                JSONObject jobj;
                JSONObject responsejson = new JSONObject(response);
                System.out.println("Response" + responsejson);
                JSONArray jarray = responsejson.getJSONArray("Response");
                for (int i = 0; i < jarray.length(); i++) {
                    jobj = jarray.getJSONObject(i);
                       // The last element wins, as in addcustomerbeneotp, and each element must
                       // carry both Status and Remarks or getString throws.
                       status = jobj.getString("Status");
                    remarkes = jobj.getString("Remarks");

                }

                if (status.equals("25")){
                    showdelbenotp();
                }
                else if (status.equals("0")) {
                   showLocationDialogerror();

                }

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(con, "unable to get response from server", Toast.LENGTH_SHORT).show();
            }


        }
    }

    /**
     * Sends the delete OTP typed in showdelbenotp for bidpass. Each element opens a dialog with
     * its Remarks: "0" gets the wrong-result dialog and anything else the deleted dialog; both
     * restart BeneficiaryActivity on OK.
     */
    class otpfordelete extends AsyncTask<Void, String, String> {
        ProgressDialog pddialog;
        String response = "";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pddialog = new ProgressDialog(con);
            pddialog.setTitle("Please Wait");
            pddialog.setMessage("While processing!!!!");
            pddialog.setCancelable(false);
            pddialog.show();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            try {

                System.out.println("In Background...");
                if (Build.VERSION.SDK_INT > 9) {
                    StrictMode.ThreadPolicy policy1 = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy1);
                }

                try {
                    URL url;

                    MultipartEntity reqEntity = new MultipartEntity();
                    reqEntity.addPart("memid", new StringBody(idset));
                    // checkotp is the field set by the most recent showdelbenotp call, which is
                    // the dialog whose button started this task.
                    reqEntity.addPart("botp", new StringBody(checkotp.getText().toString()));
                    reqEntity.addPart("cmobile", new StringBody(Sessiondata.getInstance().getMobilenumberformoney()));
                    reqEntity.addPart("bid", new StringBody(bidpass));
                    reqEntity.addPart("version", new StringBody(Sessiondata.getInstance().getVersioncode()));
                    reqEntity.addPart("deviceid", new StringBody(Sessiondata.getInstance().getDevicetoken()));
                    reqEntity.addPart("page", new StringBody("beneotpfordelete"));



                    url = new URL("https://www.mtpay.example/android/andr_mt_bene_del_otp.php");
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setReadTimeout(120000);
                    conn.setConnectTimeout(120000);
                    conn.setRequestMethod("POST");
                    conn.setUseCaches(false);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Connection", "Keep-Alive");
                    conn.addRequestProperty("Content-length", reqEntity.getContentLength() + "");
                    conn.addRequestProperty(reqEntity.getContentType().getName(), reqEntity.getContentType().getValue());

                    OutputStream os = conn.getOutputStream();
                    reqEntity.writeTo(conn.getOutputStream());
                    os.close();
                    conn.connect();
                    if (conn.getResponseCode() == 200) {

                        response = convertInputStreamToString(conn.getInputStream());
                        System.out.println("the result is " + response);
                        System.out.println("Conn_ResponseCode:" + conn.getResponseCode());
                        System.out.println("Conn_response_Message:" + conn.getResponseMessage());
                    } else {
                        response = "error";
                        System.out.println("The result is " + response);
                    }

                }
                catch (SocketException e) {
                    e.printStackTrace();

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            pddialog.dismiss();
            try {
                JSONObject jobj;
                JSONObject responsejson = new JSONObject(response);
                System.out.println("Response" + responsejson);
                JSONArray jarray = responsejson.getJSONArray("Response");
                for (int i = 0; i < jarray.length(); i++) {
                    jobj = jarray.getJSONObject(i);


                    if (jobj.getString("Status").equals("0")){
                        notifytarsnfer = jobj.getString("Remarks");
                        showLocationDialogreiniatewrong();

                    }
                    else {

                        notifytarsnfer = jobj.getString("Remarks");
                        showLocationDeletedbene();

                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(con, "unable to get response from server", Toast.LENGTH_SHORT).show();
            }


        }
    }

    /**
     * Asks for the charges on the typed amount before any transfer is made. Its response uses the
     * lowercase keys "status" and "notify"; a missing key throws a JSONException and shows the
     * toast.
     */
    class chargenotify extends AsyncTask<Void, String, String> {
        ProgressDialog pddialog;
        String response = "";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pddialog = new ProgressDialog(con);
            pddialog.setTitle("Please Wait");
            pddialog.setMessage("While processing!!!!");
            pddialog.setCancelable(false);
            pddialog.show();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            try {

                System.out.println("In Background...");
                if (Build.VERSION.SDK_INT > 9) {
                    StrictMode.ThreadPolicy policy1 = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy1);
                }

                try {
                    URL url;

                    MultipartEntity reqEntity = new MultipartEntity();
                    reqEntity.addPart("memid", new StringBody(idset));
                    reqEntity.addPart("cmobile", new StringBody(Sessiondata.getInstance().getMobilenumberformoney()));
                    reqEntity.addPart("amount", new StringBody(amountvaluefortrasnfer.getText().toString()));
                    reqEntity.addPart("deviceid", new StringBody(Sessiondata.getInstance().getDevicetoken()));
                    reqEntity.addPart("version", new StringBody(Sessiondata.getInstance().getVersioncode()));
                    reqEntity.addPart("page", new StringBody("chargenotify"));

                    url = new URL("https://www.mtpay.example/android/andr_mt_chargenotify.php");
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setReadTimeout(120000);
                    conn.setConnectTimeout(120000);
                    conn.setRequestMethod("POST");
                    conn.setUseCaches(false);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Connection", "Keep-Alive");
                    conn.addRequestProperty("Content-length", reqEntity.getContentLength() + "");
                    conn.addRequestProperty(reqEntity.getContentType().getName(), reqEntity.getContentType().getValue());

                    OutputStream os = conn.getOutputStream();
                    reqEntity.writeTo(conn.getOutputStream());
                    os.close();
                    conn.connect();

                    if (conn.getResponseCode() == 200) {

                        response = convertInputStreamToString(conn.getInputStream());
                        System.out.println("the result is " + response);
                        System.out.println("Conn_ResponseCode:" + conn.getResponseCode());
                        System.out.println("Conn_response_Message:" + conn.getResponseMessage());
                    } else {
                        response = "error";
                        System.out.println("The result is " + response);
                    }
                }
                catch (SocketException e) {
                    e.printStackTrace();

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            pddialog.dismiss();
            try {
                JSONObject jobj;
                JSONObject responsejson = new JSONObject(response);
                System.out.println("Response" + responsejson);
                JSONArray jarray = responsejson.getJSONArray("Response");
                for (int i = 0; i < jarray.length(); i++) {
                    jobj = jarray.getJSONObject(i);
                    // Only the last element's status and notify survive the loop, and notify is
                    // what both follow-up dialogs display.
                    status = jobj.getString("status");
                    notify = jobj.getString("notify");

                }

                // Status "1" lets the user confirm the transfer after seeing the charges
                if (status.equals("1")) {
                    showLocationDialog();
                }
                else {
                    showLocationDialogsecond();
                }

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(con, "unable to get response from server", Toast.LENGTH_SHORT).show();
            }


        }
    }
    /**
     * Confirms a deletion with the remarks in notifytarsnfer. OK starts BeneficiaryActivity so the
     * list is loaded again without the removed row.
     */
    private void showLocationDeletedbene() {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(con);

        builder.setTitle("");
        builder.setMessage(notifytarsnfer);

        final String positiveText = con.getString(R.string.ok);
        builder.setPositiveButton(positiveText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        Intent addcustnavi=new Intent(con,BeneficiaryActivity.class);
                        con.startActivity(addcustnavi);

                    }


                }
        );

        final String negativeText = con.getString(R.string.cancel);
        builder.setNegativeButton(negativeText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                }
        );

        final android.app.AlertDialog dialog = builder.create();
        dialog.show();
    }
    /**
     * Same layout as the deletion dialog, used for a reinitiation whose status was not "0"; OK
     * restarts BeneficiaryActivity.
     */
    private void showLocationDialogreiniatesuccess() {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(con);

        builder.setTitle("");
        builder.setMessage(notifytarsnfer);

        final String positiveText = con.getString(R.string.ok);
        builder.setPositiveButton(positiveText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        Intent addcustnavi=new Intent(con,BeneficiaryActivity.class);
                        con.startActivity(addcustnavi);

                    }


                }
        );

        final String negativeText = con.getString(R.string.cancel);
        builder.setNegativeButton(negativeText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                }
        );

        final android.app.AlertDialog dialog = builder.create();
        dialog.show();
    }
    /**
     * Used for status "0" from both reinitiation and the delete OTP. OK restarts
     * BeneficiaryActivity here too, so the list is loaded again even after a failure.
     */
    private void showLocationDialogreiniatewrong() {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(con);

        builder.setTitle("");
        builder.setMessage(notifytarsnfer);

        final String positiveText = con.getString(R.string.ok);
        builder.setPositiveButton(positiveText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        Intent addcustnavi=new Intent(con,BeneficiaryActivity.class);
                        con.startActivity(addcustnavi);

                    }


                }
        );

        final String negativeText = con.getString(R.string.cancel);
        builder.setNegativeButton(negativeText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                }
        );

        final android.app.AlertDialog dialog = builder.create();
        dialog.show();
    }
    /**
     * Shows remarkes from the last task that set it. Both handlers are empty, so either button
     * only closes the dialog.
     */
    private void showLocationDialogerror() {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(con);

        builder.setTitle("");
        builder.setMessage(remarkes);

        final String positiveText = con.getString(android.R.string.ok);
        builder.setPositiveButton(positiveText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }


                }
        );

        final String negativeText = con.getString(android.R.string.cancel);
        builder.setNegativeButton(negativeText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }
        );

        final android.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Shows remarkes after an accepted OTP. OK starts BeneficiaryActivity, and the dialog closes
     * on either button.
     */
    private void showLocationDialogsuccessforotp() {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(con);

        builder.setTitle("");
        builder.setMessage(remarkes);

        final String positiveText = con.getString(android.R.string.ok);
        builder.setPositiveButton(positiveText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent beneredirect=new Intent(con,BeneficiaryActivity.class);
                        con.startActivity(beneredirect);

                    }


                }
        );

        final String negativeText = con.getString(android.R.string.cancel);
        builder.setNegativeButton(negativeText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }
        );

        final android.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

}
