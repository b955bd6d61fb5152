/*
 * Connects the settings screen's views for ButterKnife after the base class binding. It stores the
 * cache-size label in its field and attaches debounced click handlers to the help, feedback, about
 * and clean-cache rows, each calling the matching MoreActivity method. reset clears only
 * cacheSizeView, since the four rows are not kept in fields.
 */
package com.ixlevio.eshop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlevio.eshop.R;

public class MoreActivity$$ViewInjector<T extends MoreActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.cache_size_view, "field 'cacheSizeView'");
    target.cacheSizeView = finder.castView(view, R.id.cache_size_view, "field 'cacheSizeView'");
    // The row is looked up only to attach a listener; the description names the method because no
    // field receives the view.
    view = finder.findRequiredView(source, R.id.help_view, "method 'onHelp'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onHelp();
        }
      });
    view = finder.findRequiredView(source, R.id.feedback_view, "method 'feedback'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.feedback();
        }
      });
    view = finder.findRequiredView(source, R.id.about_us_view, "method 'about'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.about();
        }
      });
    // All five ids are required, so a layout without one of them fails at inject time instead of
    // at the first tap.
    view = finder.findRequiredView(source, R.id.clean_cache_view, "method 'onCacheClean'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCacheClean();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.cacheSizeView = null;
  }
}
