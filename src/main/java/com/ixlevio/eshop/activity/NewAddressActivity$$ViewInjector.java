/*
 * Binds NewAddressActivity's six annotated view fields to their layout views after the base class
 * binds its own, and clears them again on reset. inject looks up each id with findRequiredView and
 * casts it to the field's type. reset nulls the same six fields after the parent reset.
 */
package com.ixlevio.eshop.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.kyleduo.switchbutton.SwitchButton;
import com.ixlevio.eshop.R;
import com.lizhi.library.widget.AddressTextView;

public class NewAddressActivity$$ViewInjector<T extends NewAddressActivity> extends BaseActivity$$ViewInjector<T> {
  /**
   * Each lookup is required, so a layout missing one of these ids fails here with a message naming
   * the field. The same description string goes to castView, so a view of the wrong type is
   * reported the same way.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.user_name_view, "field 'userNameView'");
    target.userNameView = finder.castView(view, R.id.user_name_view, "field 'userNameView'");
    view = finder.findRequiredView(source, R.id.mobile_view, "field 'mobileView'");
    target.mobileView = finder.castView(view, R.id.mobile_view, "field 'mobileView'");
    view = finder.findRequiredView(source, R.id.district_view, "field 'districtView'");
    target.districtView = finder.castView(view, R.id.district_view, "field 'districtView'");
    view = finder.findRequiredView(source, R.id.address_view, "field 'addressView'");
    target.addressView = finder.castView(view, R.id.address_view, "field 'addressView'");
    view = finder.findRequiredView(source, R.id.zipcode_view, "field 'zipCodeView'");
    target.zipCodeView = finder.castView(view, R.id.zipcode_view, "field 'zipCodeView'");
    view = finder.findRequiredView(source, R.id.switch_button, "field 'switchButton'");
    target.switchButton = finder.castView(view, R.id.switch_button, "field 'switchButton'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.userNameView = null;
    target.mobileView = null;
    target.districtView = null;
    target.addressView = null;
    target.zipCodeView = null;
    target.switchButton = null;
  }
}
