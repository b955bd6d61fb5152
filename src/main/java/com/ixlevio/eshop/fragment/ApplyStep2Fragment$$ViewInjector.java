/*
 * Binds the fragment's layout views to its fields by resource id and wires click handlers for the
 * three photo slots, the submit button and the agreement button. inject looks up each required
 * view in the source and casts it to the field's type. Where a handler exists, it attaches a
 * debouncing click listener that calls the matching fragment method. reset nulls the same fields
 * again.
 */
package com.ixlevio.eshop.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixlevio.eshop.R;

/**
 * Typed to the fragment so inject can assign its package-visible fields directly.
 */
public class ApplyStep2Fragment$$ViewInjector<T extends com.ixlevio.eshop.fragment.ApplyStep2Fragment> implements ButterKnife.Injector<T> {

  /**
   * Every lookup goes through findRequiredView, so a layout missing any of these ids fails here
   * with the quoted description instead of leaving a null field; the single view variable is
   * reused for each id in turn.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.business_licence_ll, "field 'businessLicenceLL'");
    target.businessLicenceLL = finder.castView(view, R.id.business_licence_ll, "field 'businessLicenceLL'");
    // This view is both stored and clickable, hence a description naming field and method
    // together, which only shows up in the failure message.
    view = finder.findRequiredView(source, R.id.business_licence_view, "field 'businessLicenceView' and method 'onBusinessLicenceClick'");
    target.businessLicenceView = finder.castView(view, R.id.business_licence_view, "field 'businessLicenceView'");
    // DebouncingOnClickListener swallows a second click that arrives before the first has been
    // handled, so a double tap opens the picker once; the anonymous class captures the final
    // target.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBusinessLicenceClick();
        }
      });
    view = finder.findRequiredView(source, R.id.idcard_front_view, "field 'idcardFrontView' and method 'onIdCardFrontClick'");
    target.idcardFrontView = finder.castView(view, R.id.idcard_front_view, "field 'idcardFrontView'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onIdCardFrontClick();
        }
      });
    view = finder.findRequiredView(source, R.id.idcard_back_view, "field 'idcardBackView' and method 'onIdCardBackClick'");
    target.idcardBackView = finder.castView(view, R.id.idcard_back_view, "field 'idcardBackView'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onIdCardBackClick();
        }
      });
    // The plain fields from here on get no listener; their text and chooser values are read later
    // by the fragment itself.
    view = finder.findRequiredView(source, R.id.company_ll, "field 'companyLL'");
    target.companyLL = finder.castView(view, R.id.company_ll, "field 'companyLL'");
    view = finder.findRequiredView(source, R.id.shop_name_view, "field 'shopNameView'");
    target.shopNameView = finder.castView(view, R.id.shop_name_view, "field 'shopNameView'");
    view = finder.findRequiredView(source, R.id.company_name_view, "field 'companyNameView'");
    target.companyNameView = finder.castView(view, R.id.company_name_view, "field 'companyNameView'");
    view = finder.findRequiredView(source, R.id.name_view, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.name_view, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.mobile_view, "field 'mobileView'");
    target.mobileView = finder.castView(view, R.id.mobile_view, "field 'mobileView'");
    view = finder.findRequiredView(source, R.id.area_view, "field 'areaView'");
    target.areaView = finder.castView(view, R.id.area_view, "field 'areaView'");
    view = finder.findRequiredView(source, R.id.address_view, "field 'addressView'");
    target.addressView = finder.castView(view, R.id.address_view, "field 'addressView'");
    view = finder.findRequiredView(source, R.id.name_label_view, "field 'nameLabel'");
    target.nameLabel = finder.castView(view, R.id.name_label_view, "field 'nameLabel'");
    view = finder.findRequiredView(source, R.id.major_choose_view, "field 'majorChooserView'");
    target.majorChooserView = finder.castView(view, R.id.major_choose_view, "field 'majorChooserView'");
    // Submit uses the same debounced listener; the fragment also disables the button itself while
    // its request is in flight.
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onSubmit'");
    target.submitBtn = finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSubmit();
        }
      });
    view = finder.findRequiredView(source, R.id.invite_view, "field 'inviteView'");
    target.inviteView = finder.castView(view, R.id.invite_view, "field 'inviteView'");
    // The agreement button is looked up only to attach its click handler and is never stored,
    // which is why reset has no line for it.
    view = finder.findRequiredView(source, R.id.aggrement_btn, "method 'aggreeClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.aggreeClick();
        }
      });
  }

  /**
   * Nulls exactly the fields inject assigned so the fragment stops referencing those views; the
   * listeners stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.businessLicenceLL = null;
    target.businessLicenceView = null;
    target.idcardFrontView = null;
    target.idcardBackView = null;
    target.companyLL = null;
    target.shopNameView = null;
    target.companyNameView = null;
    target.nameView = null;
    target.mobileView = null;
    target.areaView = null;
    target.addressView = null;
    target.nameLabel = null;
    target.majorChooserView = null;
    target.submitBtn = null;
    target.inviteView = null;
  }
}
