/*
 * Binds the shop-settings screen's nine display fields and attaches click handlers for the apply
 * row, the QQ text and nine settings rows. Views that are only clicked are looked up as required
 * but not stored. inject runs the superclass binding first, and reset clears the stored fields
 * after the base reset.
 */
package com.ixlevio.eshop.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlevio.eshop.R;

public class ShopSettingActivity$$ViewInjector<T extends ShopSettingActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    View view;
    // The apply row is both kept in appleyLL and wired to onApplyClick, so the description names
    // both the field and the method.
    view = finder.findRequiredView(source, R.id.applly_ll, "field 'appleyLL' and method 'onApplyClick'");
    target.appleyLL = finder.castView(view, R.id.applly_ll, "field 'appleyLL'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.onApplyClick();
        }
      });
    view = finder.findRequiredView(source, R.id.shop_level_view, "field 'shopLevelView'");
    target.shopLevelView = finder.castView(view, R.id.shop_level_view, "field 'shopLevelView'");
    view = finder.findRequiredView(source, R.id.shop_name_view, "field 'shopNameView'");
    target.shopNameView = finder.castView(view, R.id.shop_name_view, "field 'shopNameView'");
    view = finder.findRequiredView(source, R.id.shop_intro_view, "field 'shopIntroView'");
    target.shopIntroView = finder.castView(view, R.id.shop_intro_view, "field 'shopIntroView'");
    view = finder.findRequiredView(source, R.id.contact_address_view, "field 'contactAddressView'");
    target.contactAddressView = finder.castView(view, R.id.contact_address_view, "field 'contactAddressView'");
    view = finder.findRequiredView(source, R.id.mobile_view, "field 'mobileView'");
    target.mobileView = finder.castView(view, R.id.mobile_view, "field 'mobileView'");
    // The QQ handler is attached to the qq_view text itself, which is also stored as qqView.
    view = finder.findRequiredView(source, R.id.qq_view, "field 'qqView' and method 'onQQClick'");
    target.qqView = finder.castView(view, R.id.qq_view, "field 'qqView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.onQQClick();
        }
      });
    view = finder.findRequiredView(source, R.id.wechat_view, "field 'wechatView'");
    target.wechatView = finder.castView(view, R.id.wechat_view, "field 'wechatView'");
    view = finder.findRequiredView(source, R.id.email_view, "field 'emailView'");
    target.emailView = finder.castView(view, R.id.email_view, "field 'emailView'");
    // From here on, each row is bound only for its click: the view is required to exist, but no
    // field holds it, and the description names only the method.
    view = finder.findRequiredView(source, R.id.shop_level_ll, "method 'onShopLevelClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.onShopLevelClick();
        }
      });
    view = finder.findRequiredView(source, R.id.shop_name_ll, "method 'onShopNameClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.onShopNameClick();
        }
      });
    // The handler name must match the activity's method exactly, including its lowercase "shop".
    view = finder.findRequiredView(source, R.id.shop_intro_ll, "method 'onshopIntroClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.onshopIntroClick();
        }
      });
    // Each DebouncingOnClickListener suppresses repeat clicks in quick succession, so a double tap
    // opens the target screen once.
    view = finder.findRequiredView(source, R.id.logistics_ll, "method 'onLogisticsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.onLogisticsClick();
        }
      });
    view = finder.findRequiredView(source, R.id.refund_ll, "method 'onRefundContactClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.onRefundContactClick();
        }
      });
    view = finder.findRequiredView(source, R.id.contact_address_ll, "method 'onAddressClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.onAddressClick();
        }
      });
    view = finder.findRequiredView(source, R.id.mobile_ll, "method 'onMobileClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.onMobileClick();
        }
      });
    view = finder.findRequiredView(source, R.id.wechat_ll, "method 'onWechatClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.onWechatClick();
        }
      });
    view = finder.findRequiredView(source, R.id.email_ll, "method 'onEmailClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.onEmailClick();
        }
      });
  }

  /**
   * Only the nine stored fields are cleared. Click-only rows were never held in fields, so there
   * is nothing of theirs to reset.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.appleyLL = null;
    target.shopLevelView = null;
    target.shopNameView = null;
    target.shopIntroView = null;
    target.contactAddressView = null;
    target.mobileView = null;
    target.qqView = null;
    target.wechatView = null;
    target.emailView = null;
  }
}
