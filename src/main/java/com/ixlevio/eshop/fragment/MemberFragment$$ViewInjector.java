/*
 * Binds MemberFragment's widget fields and click handlers to the views in the tree that
 * ButterKnife's Finder searches from source. inject first looks up each required view by resource
 * id and casts it into its field. Where a handler is declared, it then attaches a debouncing
 * listener that calls that fragment method. Sixteen views are stored in fields, and thirteen get
 * click handlers. Two of those, my_order_view and i_followers_view, get only a handler. reset
 * clears the same sixteen fields once the views are no longer needed.
 */
package com.ixlevio.eshop.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlevio.eshop.R;
import com.lizhi.library.widget.CircleImageView;

import info.hoang8f.widget.FButton;

/**
 * The type parameter lets subclasses of MemberFragment reuse these bindings. The fields it writes
 * have no access modifier on MemberFragment, so this class must stay in the same package.
 */
public class MemberFragment$$ViewInjector<T extends MemberFragment> implements ButterKnife.Injector<T> {
  /**
   * The fields and listeners are wired in layout order, one view at a time. If any required id is
   * missing from source, the lookup throws and the fields after it stay unset.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener is attached to the view found just
    // before it.
    View view;
    // The description string does no binding. findRequiredView only puts it in the exception
    // message when the id is not found, so it should keep naming the field and method.
    view = finder.findRequiredView(source, R.id.avatar_view, "field 'avatarView' and method 'onAvatarClick'");
    // castView checks the found view against the field type and fails with the same kind of
    // message on a mismatch. For example, this fails if avatar_view is not a CircleImageView.
    target.avatarView = (CircleImageView) finder.castView(view, R.id.avatar_view, "field 'avatarView'");
    // A DebouncingOnClickListener ignores clicks that arrive in quick succession, so one tap
    // cannot run onAvatarClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // target is final so the anonymous listener can capture it. The listener keeps a
          // reference to the fragment for as long as the view lives.
          target.onAvatarClick();
        }
      });
    // This view has a field but no handler, so no listener is set.
    view = finder.findRequiredView(source, R.id.button_group, "field 'buttonGroup'");
    target.buttonGroup = (LinearLayout) finder.castView(view, R.id.button_group, "field 'buttonGroup'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'login'");
    target.loginBtn = (Button) finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.login();
        }
      });
    view = finder.findRequiredView(source, R.id.registe_btn, "field 'registeBtn' and method 'registe'");
    target.registeBtn = (Button) finder.castView(view, R.id.registe_btn, "field 'registeBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.registe();
        }
      });
    view = finder.findRequiredView(source, R.id.user_info_group, "field 'userInfoGroup'");
    target.userInfoGroup = (LinearLayout) finder.castView(view, R.id.user_info_group, "field 'userInfoGroup'");
    view = finder.findRequiredView(source, R.id.name_view, "field 'nameView'");
    target.nameView = (TextView) finder.castView(view, R.id.name_view, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.registe_time_view, "field 'registeTimeView'");
    target.registeTimeView = (TextView) finder.castView(view, R.id.registe_time_view, "field 'registeTimeView'");
    view = finder.findRequiredView(source, R.id.logout_btn, "field 'logoutBtn' and method 'logout'");
    // Bound as an FButton rather than a plain Button, so the layout must declare that widget class
    // for the cast to pass.
    target.logoutBtn = (FButton) finder.castView(view, R.id.logout_btn, "field 'logoutBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.logout();
        }
      });
    // The id is spelled applly_ll while the field is applyLL. The id must match the layout's
    // spelling, not the field's.
    view = finder.findRequiredView(source, R.id.applly_ll, "field 'applyLL' and method 'onApply'");
    target.applyLL = (LinearLayout) finder.castView(view, R.id.applly_ll, "field 'applyLL'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onApply();
        }
      });
    view = finder.findRequiredView(source, R.id.my_shop_order_view, "field 'myShopOrderView' and method 'onMyShopOrderClick'");
    target.myShopOrderView = (LinearLayout) finder.castView(view, R.id.my_shop_order_view, "field 'myShopOrderView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onMyShopOrderClick();
        }
      });
    view = finder.findRequiredView(source, R.id.my_income_view, "field 'myIncomeView' and method 'onMyIncomeClick'");
    target.myIncomeView = (LinearLayout) finder.castView(view, R.id.my_income_view, "field 'myIncomeView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onMyIncomeClick();
        }
      });
    view = finder.findRequiredView(source, R.id.income_view, "field 'incomeView'");
    target.incomeView = (TextView) finder.castView(view, R.id.income_view, "field 'incomeView'");
    view = finder.findRequiredView(source, R.id.my_supplier_view, "field 'mySupplierView' and method 'onMySupplierClick'");
    target.mySupplierView = (LinearLayout) finder.castView(view, R.id.my_supplier_view, "field 'mySupplierView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onMySupplierClick();
        }
      });
    // The id my_wholesaler_view fills the field myGroupView and triggers onMyGroupClick. Renaming
    // either side means editing both this line and the annotation in MemberFragment.
    view = finder.findRequiredView(source, R.id.my_wholesaler_view, "field 'myGroupView' and method 'onMyGroupClick'");
    target.myGroupView = (LinearLayout) finder.castView(view, R.id.my_wholesaler_view, "field 'myGroupView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onMyGroupClick();
        }
      });
    view = finder.findRequiredView(source, R.id.my_fans_view, "field 'myFansView' and method 'onMyFansClick'");
    target.myFansView = (LinearLayout) finder.castView(view, R.id.my_fans_view, "field 'myFansView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onMyFansClick();
        }
      });
    view = finder.findRequiredView(source, R.id.my_info_view, "field 'myInfoView' and method 'myInfo'");
    target.myInfoView = (LinearLayout) finder.castView(view, R.id.my_info_view, "field 'myInfoView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.myInfo();
        }
      });
    // This view is looked up only to attach onMyOrderClick, so the fragment keeps no field for it.
    view = finder.findRequiredView(source, R.id.my_order_view, "method 'onMyOrderClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onMyOrderClick();
        }
      });
    // This is the last required lookup, and like my_order_view it only carries a handler.
    view = finder.findRequiredView(source, R.id.i_followers_view, "method 'onIFollowerClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onIFollowerClick();
        }
      });
  }

  /**
   * reset nulls the sixteen stored fields so the fragment drops its view references. It does not
   * detach the click listeners set in inject.
   */
  @Override public void reset(T target) {
    target.avatarView = null;
    target.buttonGroup = null;
    target.loginBtn = null;
    target.registeBtn = null;
    target.userInfoGroup = null;
    target.nameView = null;
    target.registeTimeView = null;
    target.logoutBtn = null;
    target.applyLL = null;
    target.myShopOrderView = null;
    target.myIncomeView = null;
    target.incomeView = null;
    target.mySupplierView = null;
    target.myGroupView = null;
    target.myFansView = null;
    target.myInfoView = null;
  }
}
