package com.lizhi.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lizhi.library.utils.LZImageLoadTool;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Stand-in for com.lizhi.library.widget.LZImageView (the com.lizhi.library, which no registry
 * serves): an ImageView that loads its picture from a URL through Universal Image Loader.
 */
public class LZImageView extends ImageView {

    public LZImageView(Context context) {
        super(context);
    }

    public LZImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void displayImage(String url) {
        LZImageLoadTool.imageLoader.displayImage(url, this);
    }

    public void dislayImageWithListener(String url, ImageLoadingListener listener) {
        LZImageLoadTool.imageLoader.displayImage(url, this, listener);
    }
}
