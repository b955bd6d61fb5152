package com.lizhi.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Stand-in for com.lizhi.library.widget.LZWebView (the com.lizhi.library, which no registry
 * serves): a plain WebView.
 */
public class LZWebView extends WebView {

    public LZWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
