/*
 * Binds the nested goods list, shop avatar and shop name views of a shop row into a ViewHodler
 * through ButterKnife, and clears them on reset.
 */
package com.ixlevio.eshop.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlevio.eshop.R;
import com.lizhi.library.widget.CircleImageView;
import com.lizhi.library.widget.NoScrollSwipeListView;

public class ShopCartListAdapter$ViewHodler$$ViewInjector<T extends ShopCartListAdapter.ViewHodler> implements ButterKnife.Injector<T> {
	/**
	 * findRequiredView fails with an exception naming the field if an id is missing from the
	 * layout. castView converts each view to the field's declared type.
	 */
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
		target.listView = finder.castView(view, R.id.listview, "field 'listView'");
		view = finder.findRequiredView(source, R.id.shop_avatar_view, "field 'shopAvatar'");
		target.shopAvatar = finder.castView(view, R.id.shop_avatar_view, "field 'shopAvatar'");
		view = finder.findRequiredView(source, R.id.shop_name_view, "field 'shopNameView'");
		target.shopNameView = finder.castView(view, R.id.shop_name_view, "field 'shopNameView'");
	}

	/**
	 * Nulls all three fields so the holder drops its references to the row views.
	 */
	@Override public void reset(T target) {
		target.listView = null;
		target.shopAvatar = null;
		target.shopNameView = null;
	}
}
