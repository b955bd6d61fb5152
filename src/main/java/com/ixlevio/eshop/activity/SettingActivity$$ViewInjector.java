/*
 * Binds SettingActivity's three settings rows with ButterKnife, after the base injector has bound
 * the base-class views. inject finds each required view by id and sets a click listener that calls
 * the matching handler on the target. findRequiredView fails if a row id is missing from the
 * layout. reset has nothing of its own to clear, because no fields are assigned here.
 */
package com.ixlevio.eshop.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlevio.eshop.R;

public class SettingActivity$$ViewInjector<T extends com.ixlevio.eshop.activity.SettingActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.user_info_view, "method 'onUserInfoClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onUserInfoClick();
        }
      });
    view = finder.findRequiredView(source, R.id.modify_passwd_view, "method 'onModifyPassClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onModifyPassClick();
        }
      });
    view = finder.findRequiredView(source, R.id.deliver_address_view, "method 'onDeliverClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onDeliverClick();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

  }
}
