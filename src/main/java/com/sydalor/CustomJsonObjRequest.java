/*
 * A Volley request that decodes the response body into a JSONObject, using the charset named in
 * the response headers, and hands the result to a listener. Parsing happens in
 * parseNetworkResponse, and only a successful parse reaches deliverResponse.
 */
package com.sydalor;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomJsonObjRequest extends Request<JSONObject>{
 
    private Response.Listener<JSONObject> listener;
    private Map<String, String> params;
 
    public CustomJsonObjRequest(String url, Map<String, String> params,
            Response.Listener<JSONObject> reponseListener, Response.ErrorListener errorListener) {
        // Defaults to GET. Volley reads getParams only when it builds a request body, so these
        // params are not sent with a GET.
        super(Method.GET, url, errorListener);
        this.listener = reponseListener;
        this.params = params;
    }
 
    public CustomJsonObjRequest(int method, String url,
            Map<String, String> params, Response.Listener<JSONObject> reponseListener,
            Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = reponseListener;
        this.params = params;
    }
 
    @Override
    protected Map<String, String> getParams()
            throws AuthFailureError {
        return params;
    }
 
    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            // Cache headers are parsed so Volley's cache follows the server's caching directives
            // for this response.
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Decoding failures and JSON failures both become a ParseError, which Volley passes to
            // the error listener instead of deliverResponse.
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }
 
    @Override
    protected void deliverResponse(JSONObject response) {
        listener.onResponse(response);
    }
}
