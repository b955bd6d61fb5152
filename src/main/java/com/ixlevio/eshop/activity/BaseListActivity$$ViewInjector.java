package com.ixlevio.eshop.activity;

/**
 * BaseListActivity finds list_view and empty_view itself in setContentView, so it binds nothing
 * beyond BaseActivity's injector.
 */
public class BaseListActivity$$ViewInjector<T extends com.ixlevio.eshop.activity.BaseListActivity> extends com.ixlevio.eshop.activity.BaseActivity$$ViewInjector<T> {
}
