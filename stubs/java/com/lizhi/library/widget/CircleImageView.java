package com.lizhi.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lizhi.library.utils.LZImageLoadTool;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Stand-in for com.lizhi.library.widget.CircleImageView (the com.lizhi.library, which no registry
 * serves): an avatar image loaded from a URL like LZImageView, optionally with display options
 * (drawn square here; the round crop is left out).
 */
public class CircleImageView extends LZImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void displayImage(String url, DisplayImageOptions options) {
        LZImageLoadTool.imageLoader.displayImage(url, this, options);
    }
}
