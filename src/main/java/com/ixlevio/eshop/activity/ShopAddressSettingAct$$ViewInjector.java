/*
 * Binds ShopAddressSettingAct's progress bar, region picker and street field by id with
 * ButterKnife, after the base injector runs. Each view is cast to its field's type, so a missing
 * id or wrong view type fails during inject. reset nulls the same three fields, so the activity
 * keeps no view references after unbinding.
 */
package com.ixlevio.eshop.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixlevio.eshop.R;

public class ShopAddressSettingAct$$ViewInjector<T extends com.ixlevio.eshop.activity.ShopAddressSettingAct> extends com.ixlevio.eshop.activity.BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.loading_pb, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.loading_pb, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.district_view, "field 'districtView'");
    target.districtView = finder.castView(view, R.id.district_view, "field 'districtView'");
    view = finder.findRequiredView(source, R.id.street_view, "field 'streetView'");
    target.streetView = finder.castView(view, R.id.street_view, "field 'streetView'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.progressBar = null;
    target.districtView = null;
    target.streetView = null;
  }
}
