package com.ixlevio.eshop.activity;

import butterknife.ButterKnife;

/**
 * BaseActivity finds its shared views by id in setContentView, all optional, so nothing is bound
 * here and any layout works with it.
 */
public class BaseActivity$$ViewInjector<T extends com.ixlevio.eshop.activity.BaseActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
  }

  @Override public void reset(T target) {
  }
}
