package com.lizhi.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for com.lizhi.library.widget.MagicTextView (the com.lizhi.library, which no registry
 * serves): a TextView that shows a number with two decimals (the count-up animation is left out).
 */
public class MagicTextView extends TextView {

    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValue(double value) {
        setText(String.format("%.2f", value));
    }
}
