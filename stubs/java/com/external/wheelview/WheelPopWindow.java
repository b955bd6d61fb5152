package com.external.wheelview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for com.external.wheelview.WheelPopWindow (a wheel picker from an outside library no registry
 * serves): shows the choices as a plain AlertDialog list; tapping one tells the OnConfirmListener its index
 * and text.
 */
public class WheelPopWindow {
    private final Context context;
    private String[] data = new String[0];
    private String title;
    private OnConfirmListener listener;

    public interface OnConfirmListener {
        void onConfirm(int index, String text);
    }

    public WheelPopWindow(Context context) {
        this.context = context;
    }

    public void setData(String[] data) {
        this.data = data;
    }

    public void setDialogTitle(String title) {
        this.title = title;
    }

    public void setConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public void show() {
        new AlertDialog.Builder(context).setTitle(title).setItems(data, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onConfirm(which, data[which]);
            }
        }).show();
    }
}
