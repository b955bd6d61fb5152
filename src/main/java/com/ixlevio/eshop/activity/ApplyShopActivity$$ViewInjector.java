/*
 * Binds the view pager and the tab strip of ApplyShopActivity after the base injector runs, and
 * reset nulls both so the activity keeps no view references.
 */
package com.ixlevio.eshop.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ixlevio.eshop.R;
import com.lizhi.library.widget.WechatTab;

public class ApplyShopActivity$$ViewInjector<T extends ApplyShopActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // Both ids are required; if the layout lacks either one, injection fails with the quoted field
    // name.
    view = finder.findRequiredView(source, R.id.pagerFragment, "field 'pager'");
    target.pager = finder.castView(view, R.id.pagerFragment, "field 'pager'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabView'");
    target.tabView = finder.castView(view, R.id.tabs, "field 'tabView'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.pager = null;
    target.tabView = null;
  }
}
