package com.external.volley;

/**
 * Stand-in for com.external.volley.Request (a repackaged Volley no registry serves): hands everything on to
 * com.android.volley.Request, so requests built on it go into a com.android.volley.RequestQueue.
 */
public abstract class Request<T> extends com.android.volley.Request<T> {

    public Request(int method, String url, com.android.volley.Response.ErrorListener listener) {
        super(method, url, listener);
    }
}
