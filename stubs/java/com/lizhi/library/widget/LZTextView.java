package com.lizhi.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for com.lizhi.library.widget.LZTextView (the com.lizhi.library, which no registry
 * serves): a plain TextView.
 */
public class LZTextView extends TextView {

    public LZTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
