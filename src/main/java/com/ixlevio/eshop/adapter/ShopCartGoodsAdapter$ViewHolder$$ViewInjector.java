/*
 * Binds the eight views of a shopping-cart goods row into the matching ViewHolder fields through
 * ButterKnife, and clears them again on reset.
 */
package com.ixlevio.eshop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.view.NumberView;
import com.lizhi.library.widget.LZImageView;

public class ShopCartGoodsAdapter$ViewHolder$$ViewInjector<T extends ShopCartGoodsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
	/**
	 * Each pair first looks up the view by id with findRequiredView. In ButterKnife this fails
	 * with an exception naming the field from the text argument if the id is not in the layout.
	 * castView then converts the view to the field's declared type.
	 */
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.goods_image_view, "field 'goodsImageView'");
		target.goodsImageView = finder.castView(view, R.id.goods_image_view, "field 'goodsImageView'");
		view = finder.findRequiredView(source, R.id.goods_name_view, "field 'goodsNameView'");
		target.goodsNameView = finder.castView(view, R.id.goods_name_view, "field 'goodsNameView'");
		view = finder.findRequiredView(source, R.id.color_spec_view, "field 'colorView'");
		target.colorView = finder.castView(view, R.id.color_spec_view, "field 'colorView'");
		view = finder.findRequiredView(source, R.id.size_spec_view, "field 'sizeView'");
		target.sizeView = finder.castView(view, R.id.size_spec_view, "field 'sizeView'");
		view = finder.findRequiredView(source, R.id.number_view, "field 'numberView'");
		target.numberView = finder.castView(view, R.id.number_view, "field 'numberView'");
		view = finder.findRequiredView(source, R.id.price_view, "field 'priceView'");
		target.priceView = finder.castView(view, R.id.price_view, "field 'priceView'");
		view = finder.findRequiredView(source, R.id.item_right, "field 'itemRight'");
		target.itemRight = finder.castView(view, R.id.item_right, "field 'itemRight'");
		view = finder.findRequiredView(source, R.id.del_btn, "field 'delBtn'");
		target.delBtn = finder.castView(view, R.id.del_btn, "field 'delBtn'");
	}

	/**
	 * Sets every bound field back to null so the holder no longer refers to the row's views.
	 */
	@Override public void reset(T target) {
		target.goodsImageView = null;
		target.goodsNameView = null;
		target.colorView = null;
		target.sizeView = null;
		target.numberView = null;
		target.priceView = null;
		target.itemRight = null;
		target.delBtn = null;
	}
}
