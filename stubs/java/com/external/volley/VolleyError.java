package com.external.volley;

/**
 * Stand-in for com.external.volley.VolleyError (a repackaged Volley no registry serves): a
 * com.android.volley.VolleyError that wraps the error Volley reported.
 */
public class VolleyError extends com.android.volley.VolleyError {

    public VolleyError(Throwable cause) {
        super(cause);
    }
}
