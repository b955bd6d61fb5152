package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for com.shizhefei.view.indicator.FixedIndicatorView (ViewPagerIndicator, which no registry serves):
 * a LinearLayout holding the adapter's tab views in a row; the current tab is opaque, the others faded.
 */
public class FixedIndicatorView extends LinearLayout implements Indicator {
    private int current;

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(IndicatorViewPager.IndicatorViewPagerAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getViewForTab(i, null, this));
        }
        setCurrentItem(current);
    }

    @Override
    public void setCurrentItem(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(i == position ? 1f : 0.3f);
        }
    }
}
