/*
 * Binds the login screen's views to LoginActivity's annotated fields for ButterKnife, after the
 * base class binds its own. inject looks up each view by id, casts it into the matching field and
 * wires the forgot-password text to forgetPass; reset nulls the same four fields.
 */
package com.ixlevio.eshop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlevio.eshop.R;
import com.lizhi.library.widget.LZTextView;

public class LoginActivity$$ViewInjector<T extends LoginActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails when the id is missing, so the activity layout must contain all four
    // ids.
    view = finder.findRequiredView(source, R.id.login_inputAccount, "field 'userNameET'");
    target.userNameET = finder.castView(view, R.id.login_inputAccount, "field 'userNameET'");
    view = finder.findRequiredView(source, R.id.login_inputPass, "field 'passwordET'");
    target.passwordET = finder.castView(view, R.id.login_inputPass, "field 'passwordET'");
    view = finder.findRequiredView(source, R.id.forget_passwod_tv, "field 'forgetPasswordTV' and method 'forgetPass'");
    target.forgetPasswordTV = finder.castView(view, R.id.forget_passwod_tv, "field 'forgetPasswordTV'");
    // The debouncing listener ignores taps that arrive in quick succession, so one tap starts one
    // forgetPass call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.forgetPass();
        }
      });
    view = finder.findRequiredView(source, R.id.registe_tv, "field 'registeTV'");
    target.registeTV = finder.castView(view, R.id.registe_tv, "field 'registeTV'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.userNameET = null;
    target.passwordET = null;
    target.forgetPasswordTV = null;
    target.registeTV = null;
  }
}
