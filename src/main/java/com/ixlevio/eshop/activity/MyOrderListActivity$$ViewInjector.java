/*
 * Binds the tab strip and view pager of MyOrderListActivity by id after the base bindings, and
 * clears both fields on reset.
 */
package com.ixlevio.eshop.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixlevio.eshop.R;

public class MyOrderListActivity$$ViewInjector<T extends com.ixlevio.eshop.activity.MyOrderListActivity> extends com.ixlevio.eshop.activity.BaseActivity$$ViewInjector<T> {

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		super.inject(finder, target, source);

		View view;
		view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
		target.tabs = finder.castView(view, R.id.tabs,"field 'tabs'");

		view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
		target.viewPager = finder.castView(view, R.id.view_pager,"field 'viewPager'");
	}

	@Override
	public void reset(T target) {
		super.reset(target);

		target.tabs = null;
		target.viewPager = null;
	}
}
