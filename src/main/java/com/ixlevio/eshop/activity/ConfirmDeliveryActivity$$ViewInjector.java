/*
 * Binds ConfirmDeliveryActivity's courier picker and tracking-number field by layout id, after the
 * base class's own bindings, and reset clears both references. findRequiredView fails when the id
 * is missing from the layout, and the quoted field names label that failure.
 */
package com.ixlevio.eshop.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.ixlevio.eshop.R;
import com.lizhi.library.widget.ChooserDisplayPicker;

public class ConfirmDeliveryActivity$$ViewInjector<T extends ConfirmDeliveryActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.logistics_view, "field 'logisticsView'");
    target.logisticsView = finder.castView(view, R.id.logistics_view, "field 'logisticsView'");
    view = finder.findRequiredView(source, R.id.logistics_num_view, "field 'logisticsNumView'");
    target.logisticsNumView = finder.castView(view, R.id.logistics_num_view, "field 'logisticsNumView'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.logisticsView = null;
    target.logisticsNumView = null;
  }
}
