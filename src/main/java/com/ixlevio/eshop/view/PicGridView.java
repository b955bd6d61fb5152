package com.ixlevio.eshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.ixlevio.eshop.adapter.PicGridViewAdapter;

/**
 * GridView for the pictures of a list row: it is as tall as all its rows, so it does not scroll
 * inside the list, and takes its column count from PicGridViewAdapter.
 */
public class PicGridView extends GridView {

    public PicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (adapter instanceof PicGridViewAdapter)
            setNumColumns(((PicGridViewAdapter) adapter).getColumn());
        super.setAdapter(adapter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
