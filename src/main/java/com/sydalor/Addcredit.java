/*
 * Lets a logged-in user ask the server for either SMS credit or a sender ID. onCreate reads login
 * details from the LOGIN preferences, shows the stored balance in a custom action bar and wires a
 * type spinner that shows or hides the gateway, quantity and sender-ID sections. The submit button
 * checks the visible inputs, sets senderidvalueger and starts the addcredit task. That task posts
 * the selections as a multipart form and keeps the reply in its response field. When it finishes,
 * it resets the form and parses the reply as JSON, showing a toast if that fails.
 */
package com.sydalor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONObject;

public class Addcredit extends ActionBarActivity{
   ImageView dashboard;
   ActionBar actionBar;
    TextView tt,tt1;
   SharedPreferences prefsloginsepearte;
   /**
    * Copied from the LOGIN preferences in onCreate. Each is null if that key was never stored, and
    * only balanceset is shown on screen.
    */
   String nameset, balanceset, mobileset, idset, typeset;
    TextView distextview;
    TextView senderid;
    LinearLayout smsquantiti;
    LinearLayout addgateway;
    LinearLayout senderlayout;
    LinearLayout smsquantity;
    EditText smsquantityvalue;
    TextView apivalue,promotional,creditvalue;
    LinearLayout amountmessage;
    Spinner addcredittype,gatewayvalue;
    /**
     * These labels are compared as literal strings by the listeners and the submit handler, and
     * they are also sent as the "type" part. Renaming an entry changes validation, visibility and
     * the request together.
     */
    String type[]={"Select type","Add SMS Credit","Add Sender ID"};
    /**
     * Index 0 is a placeholder that the submit handler rejects. The chosen label text is sent
     * unchanged as the "gateway" part.
     */
    String gatevalue[]={"Select Gateway","SMS API Gateway","SIM Card Gateway"};
    Button smssettings;
    EditText senderidvalue;
    /**
     * Holds the sender ID for the next request. It is set just before each task starts: empty for
     * SMS credit, and the typed text for a sender ID.
     */
    String senderidvalueger;
    TextView sendermsg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addcredit);

        try {
            actionBar=getSupportActionBar();
            prefsloginsepearte=getSharedPreferences("LOGIN", 0);
            nameset=prefsloginsepearte.getString("name", null);
            balanceset=prefsloginsepearte.getString("balance", null);
            mobileset=prefsloginsepearte.getString("mobile", null);
            idset=prefsloginsepearte.getString("id", null);
            typeset=prefsloginsepearte.getString("type", null);

            distextview=(TextView)findViewById(R.id.distextviewforconatcts);
            distextview.setSelected(true);
            // The scrolling header appears only when Sessiondata holds a non-null, non-empty
            // value; otherwise the view is removed from the layout with GONE.
            if(Sessiondata.getInstance().getHeadervalues()!=null&&!Sessiondata.getInstance().getHeadervalues().equals("")) {
                distextview.setVisibility(View.VISIBLE);
                distextview.setText(Sessiondata.getInstance().getHeadervalues());
                balanceset=prefsloginsepearte.getString("balance", null);
            }else {
              distextview.setVisibility(View.GONE);
            }
            getSupportActionBar().setHomeButtonEnabled(true);

            LayoutInflater mInflater = LayoutInflater.from(this);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            View mCustomView = mInflater.inflate(R.layout.notificationnewlayout, null);
            actionBar.setCustomView(mCustomView);

            // These views come from the custom action-bar layout, so they are looked up on
            // actionBar.getCustomView() and not on the activity content.
            dashboard=(ImageView)actionBar.getCustomView().findViewById(R.id.dashboardcustomnew);
            dashboard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the session's sync flag before going to the dashboard, so that screen
                    // starts with a validation value of 0.
                    Sessiondata.getInstance().setSyncvalidation(0);
                    Intent dash =new Intent(getApplicationContext(),DashboardActivity.class);
                    startActivity(dash);
                }
            });
            tt = (TextView)actionBar.getCustomView().findViewById(R.id.searchfieldnew);
            tt.setGravity(Gravity.LEFT);
            tt.setText("Add Credit");


            tt1 = (TextView)actionBar.getCustomView().findViewById(R.id.searchfielddddddnew);
            tt1.setGravity(Gravity.LEFT);
            // Shows the balance as stored at login. It is not refreshed after a credit request
            // finishes.
            tt1.setText(balanceset);

            apivalue=(TextView)findViewById(R.id.apivalue);
            promotional=(TextView)findViewById(R.id.promotional);
            creditvalue=(TextView)findViewById(R.id.simvalue);
            addcredittype=(Spinner)findViewById(R.id.addcredittype);
            gatewayvalue=(Spinner)findViewById(R.id.gatewayvalue);
            senderidvalue=(EditText)findViewById(R.id.senderidvalue);
            smssettings=(Button)findViewById(R.id.smssettings);
            smsquantityvalue=(EditText)findViewById(R.id.smsquantityvalue);
            addgateway=(LinearLayout)findViewById(R.id.addgateway);
            senderid=(TextView)findViewById(R.id.senderid);
            smsquantiti=(LinearLayout)findViewById(R.id.smsquantiti);
            senderlayout=(LinearLayout)findViewById(R.id.senderlayout);
            amountmessage=(LinearLayout)findViewById(R.id.amountmessage);
            smsquantity=(LinearLayout)findViewById(R.id.smsquantity);
            sendermsg=(TextView)findViewById(R.id.sendermsg);
            // The list is read by position, so it needs at least three entries: index 0 fills
            // apivalue, 1 fills the simvalue view, and 2 fills promotional.
            if(Sessiondata.getInstance().getApivalue()!=null) {
                apivalue.setText((CharSequence) Sessiondata.getInstance().getApivalue().get(0));
                creditvalue.setText((CharSequence) Sessiondata.getInstance().getApivalue().get(1));
                promotional.setText((CharSequence) Sessiondata.getInstance().getApivalue().get(2));

            }
            ArrayAdapter<String> gatevaluee = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_dropdown_item, gatevalue);
            gatewayvalue.setAdapter(gatevaluee);
            // This local adapter has the same name as the creditvalue field. From here to the end
            // of onCreate, the name refers to the adapter and not to the TextView.
            ArrayAdapter<String> creditvalue= new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_dropdown_item, type);
            addcredittype.setAdapter(creditvalue);
            addcredittype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Sections are chosen by label text, ignoring case. smsquantiti and
                    // smsquantity are separate layouts and are toggled separately.
                    if(parent.getSelectedItem().toString().equalsIgnoreCase("Select type")){
                        addgateway.setVisibility(View.GONE);
                        senderid.setVisibility(View.GONE);
                        senderlayout.setVisibility(View.GONE);
                        smsquantiti.setVisibility(View.GONE);
                        Log.d("sss","ss");
                    }
                    else if(parent.getSelectedItem().toString().equalsIgnoreCase("Add SMS Credit")){
                         addgateway.setVisibility(View.VISIBLE);
                        smsquantiti.setVisibility(View.VISIBLE);
                        smsquantity.setVisibility(View.VISIBLE);
                        amountmessage.setVisibility(View.GONE);
                        Log.d("sss1","ss");
                    }
                    else if(parent.getSelectedItem().toString().equalsIgnoreCase("Add Sender ID")){
                        Log.d("sss2","ss");
                        smsquantiti.setVisibility(View.GONE);
                        Log.d("sender","sed");
                        senderlayout.setVisibility(View.VISIBLE);
                        addgateway.setVisibility(View.GONE);
                        smsquantity.setVisibility(View.GONE);
                        sendermsg.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            gatewayvalue.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The gateway choice needs no reaction here. It is read straight from the
                    // spinner when the request is built.
                    if(parent.getSelectedItem().toString().equals("Select type")){

                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            smssettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks run in order: first the type, then for SMS credit the gateway and the
                    // quantity. Any other type reaches the sender ID check. Only the first failing
                    // check shows a toast.
                    if(addcredittype.getSelectedItem().toString().equals("Select type")){
                        Toast.makeText(Addcredit.this, "Please select type", Toast.LENGTH_SHORT).show();
                    }else if(addcredittype.getSelectedItem().toString().equals("Add SMS Credit")){
                        if(gatewayvalue.getSelectedItem().toString().equals("Select Gateway")){
                            Toast.makeText(Addcredit.this, "Please Select Gateway", Toast.LENGTH_SHORT).show();
                        }else if(smsquantityvalue.getText().toString().equals("")){
                            Toast.makeText(Addcredit.this, "Please Enter SMS quantity", Toast.LENGTH_SHORT).show();
                        }else{
                            // For SMS credit the senderid part is sent empty. The quantity text is
                            // still sent for a sender-ID request, even if it is empty there.
                            senderidvalueger="";
                            new addcredit().execute();
                        }

                    }
                    else if(senderidvalue.getText().toString().equals("")){
                        Toast.makeText(Addcredit.this, "Please Enter senderid", Toast.LENGTH_SHORT).show();
                    }
                    else{
                        senderidvalueger=senderidvalue.getText().toString();
                        new addcredit().execute();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Joins the lines with their breaks removed, so a body of three lines "{", "\"success\":1" and
     * "}" becomes {"success":1}. An empty stream gives "". The stream is closed before returning,
     * but it is not closed if readLine throws.
     */
    private static String convertInputStreamToString(InputStream inputStream)throws IOException
    {
        BufferedReader bufferedReader = new BufferedReader( new InputStreamReader(inputStream));
        String line = "";
        String result = "";

        while ((line = bufferedReader.readLine()) != null)
            result += line;
        inputStream.close();
        return result;
    }
     /**
      * Runs one request per execute() call. The server reply is kept in response and not passed as
      * the task result, because doInBackground always returns null.
      */
     class addcredit extends AsyncTask<Void,String,String>{
         String response="";
         ProgressDialog pddialog;
         @Override
         protected void onPreExecute() {

             super.onPreExecute();
             pddialog = new ProgressDialog(
                     Addcredit.this);
             pddialog.setTitle("Please Wait");
             pddialog.setMessage("While processing!!!!");
             pddialog.setCancelable(false);
             // The dialog cannot be cancelled by the user, so the screen stays blocked until
             // onPostExecute dismisses it.
             pddialog.show();

         }
         @Override
         protected String doInBackground(Void... arg0) {
             try {
                 System.out.println("In Background...");
                 // Relaxes the thread policy on the worker thread that runs this task.
                 if (Build.VERSION.SDK_INT > 9) {
                     StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll()
                             .build();
                     StrictMode.setThreadPolicy(policy);
                 }
                 try {
                     Log.d("addcredit", "" + addcredittype.getSelectedItem().toString());
                     Log.d("gateway", "" + gatewayvalue.getSelectedItem().toString());
                     Log.d("smsquantoty", "" + smsquantityvalue.getText().toString());

                     // The four text parts are read directly from the widgets while the task is
                     // running. They reflect the form as it stands at that moment.
                     MultipartEntity reqEntity = new MultipartEntity();
                     reqEntity.addPart("type", new StringBody(addcredittype.getSelectedItem().toString()));
                     reqEntity.addPart("gateway", new StringBody(gatewayvalue.getSelectedItem().toString()));
                     reqEntity.addPart("quantity", new StringBody(smsquantityvalue.getText().toString()));
                     reqEntity.addPart("senderid", new StringBody(senderidvalueger));

                     URL url = new URL("https://www.smsportal.example/android/add_credit.php");
                     HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                     // A 60 s read timeout and 50 s connect timeout, as the other uploads use; a
                     // slower server ends in an exception, leaving response as "".
                     conn.setReadTimeout(60000);
                     conn.setConnectTimeout(50000);
                     conn.setRequestMethod("POST");
                     conn.setUseCaches(false);
                     conn.setDoInput(true);
                     conn.setDoOutput(true);
                     conn.setRequestProperty("Connection", "Keep-Alive");
                     conn.addRequestProperty("Content-length", reqEntity.getContentLength() + "");
                     // Copies the entity's content type, which includes the multipart boundary, so
                     // the server can split the parts that writeTo sends.
                     conn.addRequestProperty(reqEntity.getContentType().getName(), reqEntity.getContentType().getValue());

                     OutputStream os = conn.getOutputStream();
                     reqEntity.writeTo(conn.getOutputStream());

                     os.close();
                     conn.connect();

                     // A 200 reply stores the joined body. Any other status stores the literal
                     // "error".
                     if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {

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

             return null;        }

         @Override
         protected void onPostExecute(String result) {
             super.onPostExecute(result);
             // Resetting the type spinner to position 0 triggers its listener, which hides the
             // gateway, sender and quantity sections again.
             pddialog.dismiss();
             addcredittype.setSelection(0);
             gatewayvalue.setSelection(0);
             smsquantityvalue.setText("");
             senderidvalue.setText("");
             try {
                 // An empty response (any exception before reading) or the literal "error"
                 // (non-200 status) is not valid JSON, so this throws and the user is shown a
                 // failure message in either case.
                 JSONObject responsejson = new JSONObject(response);
                 System.out.println("Response"+responsejson);

                 if (!responsejson.equals("error")){

                     // Only checks that the JSON has an integer "success" key; its value is not
                     // used. A reply without that key makes getInt throw, which shows the failure
                     // toast.
                     responsejson.getInt("success");

                 }
             } catch (Exception e) {
                 e.printStackTrace();
                 Toast.makeText(Addcredit.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();

             }


         }
     }
}
