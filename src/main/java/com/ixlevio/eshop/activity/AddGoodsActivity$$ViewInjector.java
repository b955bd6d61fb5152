/*
 * Binds the two option rows of AddGoodsActivity's layout into its fields and wires each row to its
 * click handler, after the base injector has bound whatever BaseActivity declares. reset runs the
 * base reset and then nulls both fields, so the activity keeps no view references once unbound.
 */
package com.ixlevio.eshop.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlevio.eshop.R;

public class AddGoodsActivity$$ViewInjector<T extends AddGoodsActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so the
    // layout must contain both rows.
    view = finder.findRequiredView(source, R.id.self_goods_view, "field 'selfGoodsView' and method 'onAddSelfGoodsClick'");
    target.selfGoodsView = finder.castView(view, R.id.self_goods_view, "field 'selfGoodsView'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a burst of taps runs the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onAddSelfGoodsClick();
        }
      });
    view = finder.findRequiredView(source, R.id.goods_supplier_view, "field 'goodsSupplierView' and method 'goodsFromSupplierClick'");
    target.goodsSupplierView = finder.castView(view, R.id.goods_supplier_view, "field 'goodsSupplierView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.goodsFromSupplierClick();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.selfGoodsView = null;
    target.goodsSupplierView = null;
  }
}
