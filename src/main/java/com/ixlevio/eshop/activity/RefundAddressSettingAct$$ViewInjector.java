/*
 * Binds the refund-address screen's six widgets to the activity's fields by resource id, after the
 * base class has bound its own, and clears them again on reset. Each lookup is required, so a
 * layout missing any of these ids fails at inject time, and the error message names the quoted
 * field.
 */
package com.ixlevio.eshop.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixlevio.eshop.R;

public class RefundAddressSettingAct$$ViewInjector<T extends com.ixlevio.eshop.activity.RefundAddressSettingAct> extends com.ixlevio.eshop.activity.BaseActivity$$ViewInjector<T> {
  /**
   * Binding runs in declaration order, and castView converts each View it finds to the field's
   * declared widget type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.refund_contact_ll, "field 'refundContactLL'");
    target.refundContactLL = finder.castView(view, R.id.refund_contact_ll, "field 'refundContactLL'");
    view = finder.findRequiredView(source, R.id.contact_man_view, "field 'contactManView'");
    target.contactManView = finder.castView(view, R.id.contact_man_view, "field 'contactManView'");
    view = finder.findRequiredView(source, R.id.contact_mobile_view, "field 'contactMobileView'");
    target.contactMobileView = finder.castView(view, R.id.contact_mobile_view, "field 'contactMobileView'");
    view = finder.findRequiredView(source, R.id.loading_pb, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.loading_pb, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.district_view, "field 'districtView'");
    target.districtView = finder.castView(view, R.id.district_view, "field 'districtView'");
    view = finder.findRequiredView(source, R.id.street_view, "field 'streetView'");
    target.streetView = finder.castView(view, R.id.street_view, "field 'streetView'");
  }

  /**
   * Nulls exactly the fields that inject set, after the base class has cleared its own, so the
   * activity keeps no widget references afterward.
   */
  @Override public void reset(T target) {
    super.reset(target);
    target.refundContactLL = null;
    target.contactManView = null;
    target.contactMobileView = null;
    target.progressBar = null;
    target.districtView = null;
    target.streetView = null;
  }
}
