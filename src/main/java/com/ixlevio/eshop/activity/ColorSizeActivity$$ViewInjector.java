/*
 * Binds the two clickable rows and the two summary TextViews of ColorSizeActivity, and routes row
 * clicks to its handlers. Each click passes through a DebouncingOnClickListener, which drops a
 * repeat click that arrives before the previous one has been handled, so a double tap opens the
 * popup only once. reset runs the base reset first and then nulls all four fields, so the activity
 * keeps no view references.
 */
package com.ixlevio.eshop.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlevio.eshop.R;

public class ColorSizeActivity$$ViewInjector<T extends com.ixlevio.eshop.activity.ColorSizeActivity> extends com.ixlevio.eshop.activity.BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    // The same View is stored as colorFr and given the click listener, so the description names
    // both uses if the view is missing.
    View view = finder.findRequiredView(source, R.id.color_fr, "field 'colorFr' and method 'onColorClick'");
    target.colorFr = finder.castView(view, R.id.color_fr, "field 'colorFr'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onColorClick();
        }
      });
    view = finder.findRequiredView(source, R.id.size_fr, "field 'sizeFr' and method 'OnSizeClick'");
    target.sizeFr = finder.castView(view, R.id.size_fr, "field 'sizeFr'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnSizeClick();
        }
      });
    view = finder.findRequiredView(source, R.id.colors_view, "field 'colorsView'");
    target.colorsView = finder.castView(view, R.id.colors_view, "field 'colorsView'");
    view = finder.findRequiredView(source, R.id.sizes_view, "field 'sizesView'");
    target.sizesView = finder.castView(view, R.id.sizes_view, "field 'sizesView'");
  }

  @Override public void reset(T target) {
    super.reset(target);
    target.colorFr = null;
    target.sizeFr = null;
    target.colorsView = null;
    target.sizesView = null;
  }
}
