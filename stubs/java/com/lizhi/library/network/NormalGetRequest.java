package com.lizhi.library.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.external.volley.Request;
import com.external.volley.Response;

import org.json.JSONObject;

/**
 * Stand-in for com.lizhi.library.network.NormalGetRequest (the com.lizhi.library, which no registry
 * serves): a Volley GET of the given url whose reply body is parsed as a UTF-8 JSONObject. The POST
 * and multipart requests of this package build on it.
 */
public class NormalGetRequest extends Request<JSONObject> {
    private final Response.Listener<JSONObject> listener;

    public NormalGetRequest(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        this(Method.GET, url, listener, errorListener);
    }

    NormalGetRequest(int method, String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        setShouldCache(false);
    }

    @Override
    protected com.android.volley.Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            return com.android.volley.Response.success(new JSONObject(new String(response.data, "UTF-8")),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return com.android.volley.Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        listener.onResponse(response);
    }
}
