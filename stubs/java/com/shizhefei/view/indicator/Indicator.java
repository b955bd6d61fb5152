package com.shizhefei.view.indicator;

/**
 * Stand-in for com.shizhefei.view.indicator.Indicator (ViewPagerIndicator, which no registry serves): a view
 * that shows one tab per page of an IndicatorViewPager and marks the current one (see FixedIndicatorView).
 */
public interface Indicator {
    void setAdapter(IndicatorViewPager.IndicatorViewPagerAdapter adapter);

    void setCurrentItem(int position);
}
