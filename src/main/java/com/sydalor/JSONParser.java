package com.sydalor;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

/**
 * Posts form parameters to a URL and parses the reply body as one JSON object.
 */
public class JSONParser {

    public JSONParser() {
    }

    /**
     * Every caller posts; the method argument is not consulted. Returns null when the request
     * fails or the body is not a JSON object.
     */
    public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
        InputStream is = null;
        try {
            // Each call builds its own client, so no connection is shared between requests.
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(url);
            httpPost.setEntity(new UrlEncodedFormEntity(params));
            is = httpClient.execute(httpPost).getEntity().getContent();

            // The reply is decoded as UTF-8 whatever the server declares.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // A newline is put back after each line. JSON parsing ignores it between tokens.
                sb.append(line).append("\n");
            }
            is.close();
            return new JSONObject(sb.toString());
        } catch (Exception e) {
            // Only the URL and the exception are logged. Callers see null and must check for it
            // before use.
            Log.e("JSONParser", "request to " + url + " failed: " + e);
            return null;
        }
    }
}
