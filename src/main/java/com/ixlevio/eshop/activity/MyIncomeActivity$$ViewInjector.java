/*
 * Binds MyIncomeActivity's views after the base class's bindings. It stores the income text view
 * in incomeView and sends clicks on the cash-request and history views to onAskForCashClick and
 * onHistoryClick. The clicks go through debouncing listeners that ignore rapid repeats.
 * findRequiredView fails if the layout lacks one of these ids.
 */
package com.ixlevio.eshop.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlevio.eshop.R;

public class MyIncomeActivity$$ViewInjector<T extends com.ixlevio.eshop.activity.MyIncomeActivity> extends com.ixlevio.eshop.activity.BaseActivity$$ViewInjector<T> {

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		super.inject(finder, target, source);

		View view;
		view = finder.findRequiredView(source, R.id.current_income_top_tv, "field 'incomeView'");
		target.incomeView = finder.castView(view, R.id.current_income_top_tv,"field 'incomeView'");

		view = finder.findRequiredView(source, R.id.ask_for_cash_view, "method 'onAskForCashClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
		@Override
		public void doClick(
			View p0
		) {			
			target.onAskForCashClick();
			
		}
		});
		view = finder.findRequiredView(source, R.id.application_history_view, "method 'onHistoryClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
		@Override
		public void doClick(
			View p0
		) {			
			target.onHistoryClick();
			
		}
		});
	}

	@Override
	public void reset(T target) {
		super.reset(target);

		// Only the field is cleared; the click listeners stay attached to their views.
		target.incomeView = null;
	}
}
