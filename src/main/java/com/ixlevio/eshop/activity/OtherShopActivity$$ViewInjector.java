/*
 * Adds the share button to the bindings inherited from BaseListActivity's injector. inject lets
 * the parent bind its views first, then finds share_btn, stores it in shareBtn and calls
 * onShareShop on click. reset clears the parent's fields first, then shareBtn.
 */
package com.ixlevio.eshop.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlevio.eshop.R;

/**
 * Binds share_btn and routes its clicks to onShareShop.
 */
public class OtherShopActivity$$ViewInjector<T extends OtherShopActivity> extends BaseListActivity$$ViewInjector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.share_btn, "field 'shareBtn' and method 'onShareShop'");
        target.shareBtn = finder.castView(view, R.id.share_btn, "field 'shareBtn'");
        // The debouncing listener ignores a click that arrives while an earlier one is still being
        // handled, so a double tap calls onShareShop only once.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                  android.view.View p0
              ) {
                target.onShareShop();
              }
            });
    }

    @Override public void reset(T target) {
        super.reset(target);

        target.shareBtn = null;
    }
}
