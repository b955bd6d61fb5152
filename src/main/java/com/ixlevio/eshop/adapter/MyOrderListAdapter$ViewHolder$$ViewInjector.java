/*
 * Fills each view field of the order-row holder in MyOrderListAdapter by finding the view with the
 * matching resource id inside the source view and casting it to the field's declared type, and
 * clears those fields again in reset. ButterKnife reaches inject when the holder's constructor
 * calls ButterKnife.inject, so the two classes must agree on field names and ids.
 */
package com.ixlevio.eshop.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixlevio.eshop.R;

public class MyOrderListAdapter$ViewHolder$$ViewInjector<T extends MyOrderListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, so a row layout lacking any of these eight ids fails during
   * inject instead of leaving a null field; the quoted field name is what ButterKnife puts in that
   * error message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.status_view, "field 'statusView'");
    target.statusView = finder.castView(view, R.id.status_view, "field 'statusView'");
    view = finder.findRequiredView(source, R.id.order_sn_view, "field 'orderSNView'");
    target.orderSNView = finder.castView(view, R.id.order_sn_view, "field 'orderSNView'");
    view = finder.findRequiredView(source, R.id.price_view, "field 'priceView'");
    target.priceView = finder.castView(view, R.id.price_view, "field 'priceView'");
    view = finder.findRequiredView(source, R.id.button_group, "field 'buttonGroup'");
    target.buttonGroup = finder.castView(view, R.id.button_group, "field 'buttonGroup'");
    view = finder.findRequiredView(source, R.id.button1, "field 'button1'");
    target.button1 = finder.castView(view, R.id.button1, "field 'button1'");
    view = finder.findRequiredView(source, R.id.button2, "field 'button2'");
    target.button2 = finder.castView(view, R.id.button2, "field 'button2'");
    view = finder.findRequiredView(source, R.id.button3, "field 'button3'");
    target.button3 = finder.castView(view, R.id.button3, "field 'button3'");
  }

  /**
   * Nulls every field that inject assigned, so the holder stops referencing the row's views.
   */
  @Override public void reset(T target) {
    target.listView = null;
    target.statusView = null;
    target.orderSNView = null;
    target.priceView = null;
    target.buttonGroup = null;
    target.button1 = null;
    target.button2 = null;
    target.button3 = null;
  }
}
