package com.lizhi.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.external.wheelview.WheelPopWindow;

/**
 * Stand-in for com.lizhi.library.widget.ChooserDisplayPicker (the com.lizhi.library, which no
 * registry serves): a TextView that shows the first of its data when it shows nothing, and when tapped offers the data in a
 * WheelPopWindow; the choice becomes its text and is passed to the confirm listener.
 */
public class ChooserDisplayPicker extends TextView {
    private final WheelPopWindow wheel;
    private WheelPopWindow.OnConfirmListener confirmListener;

    public ChooserDisplayPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheel = new WheelPopWindow(context);
        wheel.setConfirmListener((index, text) -> {
            setText(text);
            confirmListener.onConfirm(index, text);
        });
        setOnClickListener(v -> wheel.show());
    }

    public void setDialogTitle(String title) {
        wheel.setDialogTitle(title);
    }

    /** Offers the choices and, unless a choice is shown already, shows the first, which callers take as chosen. */
    public void setData(String[] data) {
        wheel.setData(data);
        if (data.length > 0 && getText().length() == 0) {
            setText(data[0]);
        }
    }

    public void setConfirmListener(WheelPopWindow.OnConfirmListener listener) {
        confirmListener = listener;
    }
}
