package com.lizhi.library.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for com.lizhi.library.widget.LZToast (the com.lizhi.library, which no registry serves):
 * shows a message as a short android.widget.Toast.
 */
public class LZToast {
    private final Context context;

    private LZToast(Context context) {
        this.context = context;
    }

    public static LZToast getInstance(Context context) {
        return new LZToast(context);
    }

    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
