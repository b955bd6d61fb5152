package com.lizhi.library.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for com.lizhi.library.widget.NoScrollSwipeListView (the com.lizhi.library, which no
 * registry serves): a SwipeListView that measures all its rows and is as tall as they are, for use
 * inside another list or a scroll view.
 */
public class NoScrollSwipeListView extends SwipeListView {

    public NoScrollSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
