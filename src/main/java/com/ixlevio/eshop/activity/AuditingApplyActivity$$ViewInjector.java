/*
 * Binds AuditingApplyActivity's views and click handlers. inject first lets the base injector bind
 * inherited views. It then finds each required view by id, casts it into the target's field, and
 * attaches debouncing listeners that call the target's reject and agree methods. reset nulls the
 * same six fields after the base reset.
 */
package com.ixlevio.eshop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlevio.eshop.R;
import com.lizhi.library.widget.CircleImageView;

import info.hoang8f.widget.FButton;

public class AuditingApplyActivity$$ViewInjector<T extends com.ixlevio.eshop.activity.AuditingApplyActivity> extends com.ixlevio.eshop.activity.BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description if the layout lacks the id, so
    // layout and fields must stay in step.
    view = finder.findRequiredView(source, R.id.avatar_view, "field 'avatarView'");
    target.avatarView = finder.castView(view, R.id.avatar_view, "field 'avatarView'");
    view = finder.findRequiredView(source, R.id.name_view, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.name_view, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.mobile_view, "field 'mobileView'");
    target.mobileView = finder.castView(view, R.id.mobile_view, "field 'mobileView'");
    view = finder.findRequiredView(source, R.id.reason_view, "field 'reasonView'");
    target.reasonView = finder.castView(view, R.id.reason_view, "field 'reasonView'");
    view = finder.findRequiredView(source, R.id.not_agress_btn, "field 'notAggreeBtn' and method 'onNotAggreeClick'");
    target.notAggreeBtn = finder.castView(view, R.id.not_agress_btn, "field 'notAggreeBtn'");
    // DebouncingOnClickListener ignores rapid repeat taps, which keeps a double tap from sending
    // the reject request twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onNotAggreeClick();
        }
      });
    view = finder.findRequiredView(source, R.id.aggress_btn, "field 'aggreeBtn' and method 'onAggressClick'");
    // The agree button is bound the same way; its click opens the group chooser instead of
    // posting.
    target.aggreeBtn = finder.castView(view, R.id.aggress_btn, "field 'aggreeBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onAggressClick();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Only the field references are cleared; the click listeners stay attached to the views.
    target.avatarView = null;
    target.nameView = null;
    target.mobileView = null;
    target.reasonView = null;
    target.notAggreeBtn = null;
    target.aggreeBtn = null;
  }
}
