/*
 * Binds LogisticsFareActivity's progress bar and three fee inputs by id for ButterKnife, on top of
 * the base class bindings, and reset sets those four fields back to null. Each lookup is required,
 * so the layout must contain every id.
 */
package com.ixlevio.eshop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.ixlevio.eshop.R;

public class LogisticsFareActivity$$ViewInjector<T extends LogisticsFareActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // castView checks the found view against the field's declared type, so a widget of another
    // class fails during injection.
    view = finder.findRequiredView(source, R.id.loading_pb, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.loading_pb, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.first_fee_view, "field 'firstFeeView'");
    target.firstFeeView = finder.castView(view, R.id.first_fee_view, "field 'firstFeeView'");
    view = finder.findRequiredView(source, R.id.second_fee_view, "field 'secondFeeView'");
    target.secondFeeView = finder.castView(view, R.id.second_fee_view, "field 'secondFeeView'");
    view = finder.findRequiredView(source, R.id.min_fee_view, "field 'minFeeView'");
    target.minFeeView = finder.castView(view, R.id.min_fee_view, "field 'minFeeView'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.progressBar = null;
    target.firstFeeView = null;
    target.secondFeeView = null;
    target.minFeeView = null;
  }
}
