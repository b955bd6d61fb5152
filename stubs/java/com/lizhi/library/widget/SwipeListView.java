// Stand-in for the com.lizhi.library, which no registry serves; the class comment says what it does.
package com.lizhi.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Stand-in for com.lizhi.library.widget.SwipeListView (the com.lizhi.library, which no registry
 * serves): a ListView whose rows can be swiped left to reveal buttons. A swipe row is a horizontal
 * LinearLayout with two children: child 0 the content, child 1 the right-hand button(s). While
 * swiping is on, child 0 gets the list's width and child 1 rightViewWidth (so it starts off screen);
 * a left swipe scrolls the row to show child 1, a tap elsewhere or a right swipe scrolls it back.
 * Rows of other shapes, and all rows while swiping is off, are left alone.
 */
public class SwipeListView extends ListView {
    private boolean canSwipe;
    private int rightViewWidth;
    private int rowWidth;
    private final int touchSlop;
    private int downX;
    private int downY;
    private ViewGroup row;
    private ViewGroup openRow;
    private boolean swiping;
    private boolean eat;

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCanSwipe(boolean canSwipe) {
        this.canSwipe = canSwipe;
    }

    public void setRightViewWidth(int rightViewWidth) {
        this.rightViewWidth = rightViewWidth;
    }

    /** Hands the adapter on wrapped, so that every row it makes is fitted as a swipe row. */
    @Override
    public void setAdapter(final ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new BaseAdapter() {
            public int getCount() { return adapter.getCount(); }
            public Object getItem(int position) { return adapter.getItem(position); }
            public long getItemId(int position) { return adapter.getItemId(position); }
            public int getViewTypeCount() { return adapter.getViewTypeCount(); }
            public int getItemViewType(int position) { return adapter.getItemViewType(position); }
            public boolean hasStableIds() { return adapter.hasStableIds(); }
            public boolean areAllItemsEnabled() { return adapter.areAllItemsEnabled(); }
            public boolean isEnabled(int position) { return adapter.isEnabled(position); }
            public void registerDataSetObserver(DataSetObserver observer) { adapter.registerDataSetObserver(observer); }
            public void unregisterDataSetObserver(DataSetObserver observer) { adapter.unregisterDataSetObserver(observer); }

            public View getView(int position, View convertView, ViewGroup parent) {
                View view = adapter.getView(position, convertView, parent);
                ViewGroup swipeRow = swipeRow(view);
                if (swipeRow != null) {
                    swipeRow.getChildAt(0).getLayoutParams().width = rowWidth;
                    swipeRow.getChildAt(1).getLayoutParams().width = rightViewWidth;
                    swipeRow.scrollTo(0, 0);
                    swipeRow.requestLayout();
                    if (swipeRow == openRow) {
                        openRow = null;
                    }
                }
                return view;
            }
        });
    }

    private ViewGroup swipeRow(View view) {
        if (canSwipe && view instanceof LinearLayout && ((LinearLayout) view).getOrientation() == LinearLayout.HORIZONTAL
                && ((LinearLayout) view).getChildCount() == 2) {
            return (ViewGroup) view;
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        rowWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canSwipe) {
            return super.onInterceptTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = (int) ev.getX();
            downY = (int) ev.getY();
            swiping = false;
            eat = false;
            row = swipeRow(getChildAt(pointToPosition(downX, downY) - getFirstVisiblePosition()));
            // A touch anywhere but on the open row's buttons closes that row and is used up.
            if (openRow != null && (row != openRow || downX < getWidth() - rightViewWidth)) {
                openRow.scrollTo(0, 0);
                openRow = null;
                eat = true;
                return true;
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && startSwipe(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canSwipe || eat) {
            return eat || super.onTouchEvent(ev);
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && !swiping) {
            startSwipe(ev);
        }
        if (!swiping) {
            return super.onTouchEvent(ev);
        }
        int base = row == openRow ? rightViewWidth : 0;
        if (action == MotionEvent.ACTION_MOVE) {
            row.scrollTo(Math.max(0, Math.min(rightViewWidth, base + downX - (int) ev.getX())), 0);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            boolean open = row.getScrollX() > rightViewWidth / 2;
            row.scrollTo(open ? rightViewWidth : 0, 0);
            openRow = open ? row : null;
            swiping = false;
        }
        return true;
    }

    /** Starts a swipe when the touch went sideways on a swipe row; the list's own handling is cancelled. */
    private boolean startSwipe(MotionEvent ev) {
        int dx = Math.abs((int) ev.getX() - downX);
        if (row == null || dx <= touchSlop || dx <= Math.abs((int) ev.getY() - downY)) {
            return false;
        }
        swiping = true;
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
        return true;
    }
}
