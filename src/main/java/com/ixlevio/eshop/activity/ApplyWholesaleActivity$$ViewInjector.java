/*
 * Binds the six views of ApplyWholesaleActivity's layout into its fields after the base injector
 * has done its part, and wires the submit button to onSubmit. reset runs the base reset and then
 * sets all six fields to null, so the activity keeps no views once unbound.
 */
package com.ixlevio.eshop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlevio.eshop.R;
import com.lizhi.library.widget.CircleImageView;

import info.hoang8f.widget.FButton;

public class ApplyWholesaleActivity$$ViewInjector<T extends ApplyWholesaleActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // Each findRequiredView fails with the quoted description when its id is missing, so the
    // layout must hold all six ids. castView then casts each view to its field's declared type,
    // such as EditText for the mobile and reason inputs.
    view = finder.findRequiredView(source, R.id.avatar_view, "field 'avatarView'");
    target.avatarView = finder.castView(view, R.id.avatar_view, "field 'avatarView'");
    view = finder.findRequiredView(source, R.id.apply_tip, "field 'applyTip'");
    target.applyTip = finder.castView(view, R.id.apply_tip, "field 'applyTip'");
    view = finder.findRequiredView(source, R.id.name_view, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.name_view, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.mobile_view, "field 'mobileView'");
    target.mobileView = finder.castView(view, R.id.mobile_view, "field 'mobileView'");
    view = finder.findRequiredView(source, R.id.reason_view, "field 'reasonView'");
    target.reasonView = finder.castView(view, R.id.reason_view, "field 'reasonView'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onSubmit'");
    target.submitBtn = finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
    // Only the submit button gets a listener. The debouncing wrapper ignores a second click that
    // arrives before the first has been handled, so a burst of taps calls onSubmit once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSubmit();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.avatarView = null;
    target.applyTip = null;
    target.nameView = null;
    target.mobileView = null;
    target.reasonView = null;
    target.submitBtn = null;
  }
}
