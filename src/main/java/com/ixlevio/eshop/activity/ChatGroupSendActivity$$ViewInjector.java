/*
 * Binds the content_view EditText to ChatGroupSendActivity.contentView when ButterKnife injects
 * the activity, after the base class binds its own views. reset clears the field again.
 * findRequiredView fails if the layout lacks that id.
 */
package com.ixlevio.eshop.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixlevio.eshop.R;

public class ChatGroupSendActivity$$ViewInjector<T extends com.ixlevio.eshop.activity.ChatGroupSendActivity> extends com.ixlevio.eshop.activity.BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    View view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.content_view, "field 'contentView'");
  }

  @Override public void reset(T target) {
    super.reset(target);
    target.contentView = null;
  }
}
