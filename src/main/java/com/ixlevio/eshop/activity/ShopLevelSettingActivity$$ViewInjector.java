/*
 * Binds the shop-level screen's ten view fields from its layout and sends clicks on the wholesale
 * row to the activity's upgrade handler. inject runs the superclass binding first, then looks up
 * each id with findRequiredView and casts it to the field's type. reset clears the same ten fields
 * after the base reset.
 */
package com.ixlevio.eshop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlevio.eshop.R;

public class ShopLevelSettingActivity$$ViewInjector<T extends ShopLevelSettingActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    View view;
    // Each lookup is required. The quoted description names the field, so a missing id or a view
    // of the wrong type reports which member could not be bound.
    view = finder.findRequiredView(source, R.id.retail_price_view, "field 'retailPriceView'");
    target.retailPriceView = finder.castView(view, R.id.retail_price_view, "field 'retailPriceView'");
    view = finder.findRequiredView(source, R.id.retail_hint_view, "field 'retailHintViwe'");
    target.retailHintViwe = finder.castView(view, R.id.retail_hint_view, "field 'retailHintViwe'");
    view = finder.findRequiredView(source, R.id.retail_enddate_view, "field 'retailEndDateView'");
    target.retailEndDateView = finder.castView(view, R.id.retail_enddate_view, "field 'retailEndDateView'");
    view = finder.findRequiredView(source, R.id.retail_rl, "field 'retailRL'");
    target.retailRL = finder.castView(view, R.id.retail_rl, "field 'retailRL'");
    view = finder.findRequiredView(source, R.id.retail_check_view, "field 'retailCheckView'");
    target.retailCheckView = finder.castView(view, R.id.retail_check_view, "field 'retailCheckView'");
    // The wholesale row is both stored in a field and given a click handler, so its description
    // names the field and the method.
    view = finder.findRequiredView(source, R.id.wholesale_rl, "field 'wholesaleRL' and method 'onWholeSaleClick'");
    target.wholesaleRL = finder.castView(view, R.id.wholesale_rl, "field 'wholesaleRL'");
    // Setting a click listener makes the view clickable, so any setClickable(false) meant to
    // disable this row has to run after inject. DebouncingOnClickListener suppresses repeat clicks
    // that arrive in quick succession, so a double tap calls onWholeSaleClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.onWholeSaleClick();
        }
      });
    view = finder.findRequiredView(source, R.id.wholesale_check_view, "field 'wholesaleCheckView'");
    target.wholesaleCheckView = finder.castView(view, R.id.wholesale_check_view, "field 'wholesaleCheckView'");
    view = finder.findRequiredView(source, R.id.wholesale_price_view, "field 'wholesalePriceView'");
    target.wholesalePriceView = finder.castView(view, R.id.wholesale_price_view, "field 'wholesalePriceView'");
    view = finder.findRequiredView(source, R.id.wholesale_hint_view, "field 'wholesaleHintView'");
    target.wholesaleHintView = finder.castView(view, R.id.wholesale_hint_view, "field 'wholesaleHintView'");
    view = finder.findRequiredView(source, R.id.wholesale_enddate_view, "field 'wholesaleEndDateView'");
    target.wholesaleEndDateView = finder.castView(view, R.id.wholesale_enddate_view, "field 'wholesaleEndDateView'");
  }

  /**
   * Every field bound in inject is set back to null here, so the activity keeps no view references
   * once reset. A field added to inject needs a matching line in this method.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.retailPriceView = null;
    target.retailHintViwe = null;
    target.retailEndDateView = null;
    target.retailRL = null;
    target.retailCheckView = null;
    target.wholesaleRL = null;
    target.wholesaleCheckView = null;
    target.wholesalePriceView = null;
    target.wholesaleHintView = null;
    target.wholesaleEndDateView = null;
  }
}
