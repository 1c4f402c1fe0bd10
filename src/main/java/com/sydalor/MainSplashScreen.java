/*
 * Shows a splash layout, then a background thread waits four seconds, opens MainActivity and
 * finishes the splash. The file also holds a chain of Volley POSTs to operators.php, each sending
 * one "type" value. Each stage's parser stores the operator names in a list, hands the list to the
 * Sessiondata singleton and, for every element, fires the next stage's request. The order is the
 * first request, then SPL, then DATA, then PP, and the last parser opens MainActivity. A request
 * error is only logged and ends the chain at that stage.
 */
package com.sydalor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainSplashScreen extends Activity {

    /**
     * Type codes sent as the "type" parameter by the chained requests; spl, data and postpoadi
     * select the second, third and fourth stages.
     */
    String mtp = "MNP",spl="SPL",data="DATA",postpoadi="PP";


    /**
     * Created once in onCreate and only appended to, so each list keeps every name from every
     * response of its stage.
     */
    ArrayList<String> ppvalue,SPLVALUE,datavalues,postpaid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super .onCreate(savedInstanceState);
        setContentView(R.layout.main_splash_screen);
        ppvalue=new ArrayList<String>();
        SPLVALUE=new ArrayList<String>();
        datavalues=new ArrayList<String>();
        postpaid=new ArrayList<String>();

        // Sleeps 4000 ms off the UI thread before navigating; if the sleep is interrupted, the
        // empty catch drops the exception and no navigation happens.
        Thread background = new Thread() {

            public void run() {
                try {
                    sleep(4 * 1000);

                    Intent in = new Intent(getBaseContext(), MainActivity.class);
                    startActivity(in);
                    // Removes the splash from the back stack so going back from MainActivity does
                    // not return to it.
                    finish();
                } catch (Exception e) {
                }
            }
        };
        background.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * First stage: posts the given type, and parseJsonpp handles the reply.
     */
    private void attemptoperators(String user) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", user);
        CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST, getResources().getString(R.string.base_url)+"operators.php", params, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                parseJsonpp(response);

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("volley", "Error: " + error.getMessage());
            }
        });

        AppController.getInstance().addToRequestQueue(obj);
    }

    /**
     * Appends each "Operator" from "Operator Details" and starts an SPL request after every
     * element, not once per response. For example, a three-element array stores three names and
     * sends three SPL requests, and each of their replies fans out again.
     */
    private void parseJsonpp(JSONObject response) {
        try {
            JSONArray opParams = response.getJSONArray("Operator Details");
            for (int i = 0; i < opParams.length(); i++) {
                JSONObject obj = opParams.getJSONObject(i);
                Log.d("objvalue", "" + obj);
                final String id = obj.getString("Operator");
                ppvalue.add(id);
                Sessiondata.getInstance().setPp(ppvalue);
                attemptoperators1(spl);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Third-stage parser: stores data operators, then requests the PP list once per element.
     */
    private void parseJsondata(JSONObject response) {
        try {
            JSONArray opParams = response.getJSONArray("Operator Details");
            for (int i = 0; i < opParams.length(); i++) {
                JSONObject obj = opParams.getJSONObject(i);
                Log.d("objvalue", "" + obj);
                final String id = obj.getString("Operator");
                datavalues.add(id);
                Sessiondata.getInstance().setDatavalues(datavalues);
                attemptoperatorspostpoadi(postpoadi);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Last stage: stores postpaid operators and starts MainActivity once per element, so an array
     * of two entries starts it twice; an empty array starts nothing.
     */
    private void parseJsondatapostpaid(JSONObject response) {

        try {
            JSONArray opParams = response.getJSONArray("Operator Details");
            for (int i = 0; i < opParams.length(); i++) {
                JSONObject obj = opParams.getJSONObject(i);
                Log.d("objvalue", "" + obj);
                final String id = obj.getString("Operator");
                postpaid.add(id);
                Sessiondata.getInstance().setPostpaid(postpaid);
                startActivity(new Intent(MainSplashScreen.this, MainActivity.class));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes each "header" value from the "Header" array to Sessiondata in array order.
     */
    private void parseJson(JSONObject response) {
        try {
            JSONArray opParams = response.getJSONArray("Header");
            for (int i = 0; i < opParams.length(); i++) {
                JSONObject obj = opParams.getJSONObject(i);
                Log.d("objvalue", "" + obj);
                final String id = obj.getString("header");
                Sessiondata.getInstance().setHeadervalues(id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Second stage: posts the type and logs the raw reply before parseJsonSPL handles it.
     */
    private void attemptoperators1(String user) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", user);
        CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST,
                getResources().getString(R.string.base_url)+"operators.php", params,
                new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.d("userreposeforresponseforoperator", "" + response.toString());
                parseJsonSPL(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("volley", "Error: " + error.getMessage());
            }
        });

        AppController.getInstance().addToRequestQueue(obj);
    }

    /**
     * Stores each SPL operator and requests the data list once per element, in the same way as
     * parseJsonpp.
     */
    private void parseJsonSPL(JSONObject response) {

        try {
            JSONArray opParams = response.getJSONArray("Operator Details");
            for (int i = 0; i < opParams.length(); i++) {
                JSONObject obj = opParams.getJSONObject(i);
                Log.d("objvalue", "" + obj);
                final String id = obj.getString("Operator");
                SPLVALUE.add(id);
                Sessiondata.getInstance().setSplvalus(SPLVALUE);
                attemptoperatorsdata(data);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Third stage: same request shape as the others, with the reply going to parseJsondata.
     */
    private void attemptoperatorsdata(String user) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", user);
        CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST,
                getResources().getString(R.string.base_url)+"operators.php", params,
                new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.d("userreposeforresponseforoperator", "" + response.toString());
                parseJsondata(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("volley", "Error: " + error.getMessage());
            }
        });

        AppController.getInstance().addToRequestQueue(obj);
    }

    /**
     * Fourth stage: its reply goes to parseJsondatapostpaid, which ends the chain by opening
     * MainActivity.
     */
    private void attemptoperatorspostpoadi(String user) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", user);
        CustomJsonObjRequest obj = new CustomJsonObjRequest(Request.Method.POST,
                getResources().getString(R.string.base_url)+"operators.php", params,
                new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.d("userreposeforresponseforoperatoppppr", "" + response.toString());
                parseJsondatapostpaid(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("volley", "Error: " + error.getMessage());
            }
        });

        AppController.getInstance().addToRequestQueue(obj);
    }

    @Override
    public void onBackPressed() {
        // Sends the whole task to the background instead of finishing the splash, so the timer
        // thread keeps running and still opens MainActivity.
        moveTaskToBack(true);

    }
}
