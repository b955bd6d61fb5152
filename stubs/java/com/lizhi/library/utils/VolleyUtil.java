package com.lizhi.library.utils;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Stand-in for com.lizhi.library.utils.VolleyUtil (the com.lizhi.library, which no registry serves):
 * one Volley request queue for the whole app, made on first use.
 */
public class VolleyUtil {
    private static RequestQueue queue;

    public static synchronized RequestQueue getQueue(Context context) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return queue;
    }
}
