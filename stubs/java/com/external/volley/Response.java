package com.external.volley;

/**
 * Stand-in for com.external.volley.Response (a repackaged Volley no registry serves): its listeners are
 * com.android.volley's listeners; the error listener receives this package's VolleyError.
 */
public class Response {

    public interface Listener<T> extends com.android.volley.Response.Listener<T> {
    }

    public interface ErrorListener extends com.android.volley.Response.ErrorListener {
        void onErrorResponse(VolleyError error);

        @Override
        default void onErrorResponse(com.android.volley.VolleyError error) {
            onErrorResponse(error instanceof VolleyError ? (VolleyError) error : new VolleyError(error));
        }
    }
}
