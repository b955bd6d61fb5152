/*
 * Binds ShopCartActivity's list, total-price text, confirm button and empty layout by id with
 * ButterKnife. The confirm button also gets a debouncing listener that calls onConfirm. Each
 * lookup fails during inject if the id is missing or the view has the wrong type. reset nulls all
 * four fields after the base reset.
 */
package com.ixlevio.eshop.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlevio.eshop.R;

public class ShopCartActivity$$ViewInjector<T extends com.ixlevio.eshop.activity.ShopCartActivity> extends com.ixlevio.eshop.activity.BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.total_price_view, "field 'totalPriceView'");
    target.totalPriceView = finder.castView(view, R.id.total_price_view, "field 'totalPriceView'");
    // One lookup serves both the field and the click, so the description names both; it appears in
    // the error if the view is missing.
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onConfirm'");
    target.confirmBtn = finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onConfirm();
        }
      });
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.listView = null;
    target.totalPriceView = null;
    target.confirmBtn = null;
    target.emptyLayout = null;
  }
}
