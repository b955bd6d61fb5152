/*
 * Joins an indicator to a ViewPager: setAdapter gives one adapter's pages to the pager and its
 * tabs to the indicator, and a page-change listener moves the indicator's mark to the selected
 * page.
 */
package com.shizhefei.view.indicator;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for com.shizhefei.view.indicator.IndicatorViewPager (ViewPagerIndicator, which no registry serves):
 * joins an Indicator to a support ViewPager; one adapter gives both the pages and the tabs, and the indicator
 * follows the selected page.
 */
public class IndicatorViewPager {
    private final Indicator indicator;
    private final ViewPager viewPager;

    public IndicatorViewPager(final Indicator indicator, ViewPager viewPager) {
        this.indicator = indicator;
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setCurrentItem(position);
            }
        });
    }

    public void setAdapter(IndicatorViewPagerAdapter adapter) {
        adapter.indicator = indicator;
        viewPager.setAdapter(adapter.pagerAdapter);
        indicator.setAdapter(adapter);
    }

    public static abstract class IndicatorViewPagerAdapter {
        private Indicator indicator;
        private final PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return IndicatorViewPagerAdapter.this.getCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = getViewForPage(position, null, container);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        };

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract View getViewForPage(int position, View convertView, ViewGroup container);

        public void notifyDataSetChanged() {
            pagerAdapter.notifyDataSetChanged();
            indicator.setAdapter(this);
        }
    }
}
