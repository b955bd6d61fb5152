/*
 * Binds the views of WholesaleSettingActivity's layout into its fields and wires two click
 * handlers, after the BaseActivity binder handles the inherited views. inject looks up each id in
 * the source through the Finder, casts it to the field's type and, for the reseller row and the
 * confirm button, installs a listener that forwards to the activity's handler method. reset clears
 * the same fields after the parent reset. inject must run before the fields are read, and reset
 * undoes it for the same target.
 */
package com.ixlevio.eshop.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlevio.eshop.R;

public class WholesaleSettingActivity$$ViewInjector<T extends WholesaleSettingActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binding runs first, so inherited fields are set before the ones declared here.
    super.inject(finder, target, source);

    View view;
    // The description string names the field and method; the Finder uses it in the error it
    // reports when a required view is missing from the layout.
    view = finder.findRequiredView(source, R.id.reseller_group_ll, "field 'resellerGroup' and method 'onResellerClick'");
    target.resellerGroup = finder.castView(view, R.id.reseller_group_ll, "field 'resellerGroup'");
    // DebouncingOnClickListener ignores rapid repeat taps, so one quick double tap opens the
    // reseller picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onResellerClick();
      }
    });
    view = finder.findRequiredView(source, R.id.reseller_name_view, "field 'resellersView'");
    target.resellersView = finder.castView(view, R.id.reseller_name_view, "field 'resellersView'");
    view = finder.findRequiredView(source, R.id.goods_image_view, "field 'goodsImageView'");
    target.goodsImageView = finder.castView(view, R.id.goods_image_view, "field 'goodsImageView'");
    view = finder.findRequiredView(source, R.id.goods_name_view, "field 'goodsNameView'");
    target.goodsNameView = finder.castView(view, R.id.goods_name_view, "field 'goodsNameView'");
    view = finder.findRequiredView(source, R.id.wholesale_price_view, "field 'wholesalePriceView'");
    target.wholesalePriceView = finder.castView(view, R.id.wholesale_price_view, "field 'wholesalePriceView'");
    view = finder.findRequiredView(source, R.id.retail_price_view, "field 'retailPriceView'");
    target.retailPriceView = finder.castView(view, R.id.retail_price_view, "field 'retailPriceView'");
    view = finder.findRequiredView(source, R.id.my_retail_price_view, "field 'myRetailPriceView'");
    target.myRetailPriceView = finder.castView(view, R.id.my_retail_price_view, "field 'myRetailPriceView'");
    // Both the confirmBtn field and onConfirmClick hang off this one lookup, like the reseller row
    // above.
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onConfirmClick'");
    target.confirmBtn = finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
    // Debouncing here keeps a double tap from posting the same setting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onConfirmClick();
      }
    });
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Nulling each field drops the references to the old view tree, so nothing keeps the released
    // layout alive through the activity.
    target.resellerGroup = null;
    target.resellersView = null;
    target.goodsImageView = null;
    target.goodsNameView = null;
    target.wholesalePriceView = null;
    target.retailPriceView = null;
    target.myRetailPriceView = null;
    target.confirmBtn = null;
  }
}
