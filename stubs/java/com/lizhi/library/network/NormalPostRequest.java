package com.lizhi.library.network;

import com.external.volley.Response;

import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in for com.lizhi.library.network.NormalPostRequest (the com.lizhi.library, which no registry
 * serves): a Volley POST whose body is the params map, form-urlencoded in UTF-8 (Volley's own
 * getBody/getParamsEncoding); the reply is parsed as in NormalGetRequest.
 */
public class NormalPostRequest extends NormalGetRequest {
    private final Map<String, String> params;

    public NormalPostRequest(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                             Map<String, String> params) {
        super(Method.POST, url, listener, errorListener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }
}
