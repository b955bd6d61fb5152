/*
 * Fills each view field of OrderGoodsAdapter's ViewHolder by finding the view with the matching
 * resource id in the goods row and casting it to the field's type, and nulls those fields again in
 * reset. It runs when the holder's constructor calls ButterKnife.inject.
 */
package com.ixlevio.eshop.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixlevio.eshop.R;

public class OrderGoodsAdapter$ViewHolder$$ViewInjector<T extends OrderGoodsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView makes a goods row layout that lacks any of these six ids fail during
   * injection, and the quoted name appears in that failure's message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_image_view, "field 'goodsImageView'");
    target.goodsImageView = finder.castView(view, R.id.goods_image_view, "field 'goodsImageView'");
    view = finder.findRequiredView(source, R.id.goods_name_view, "field 'goodsnameView'");
    target.goodsnameView = finder.castView(view, R.id.goods_name_view, "field 'goodsnameView'");
    view = finder.findRequiredView(source, R.id.color_spec_view, "field 'colorView'");
    target.colorView = finder.castView(view, R.id.color_spec_view, "field 'colorView'");
    view = finder.findRequiredView(source, R.id.size_spec_view, "field 'sizeView'");
    target.sizeView = finder.castView(view, R.id.size_spec_view, "field 'sizeView'");
    view = finder.findRequiredView(source, R.id.price_view, "field 'priceView'");
    target.priceView = finder.castView(view, R.id.price_view, "field 'priceView'");
    view = finder.findRequiredView(source, R.id.quantity_view, "field 'quantityView'");
    target.quantityView = finder.castView(view, R.id.quantity_view, "field 'quantityView'");
  }

  /**
   * Drops every reference that inject set, leaving the holder with no views.
   */
  @Override public void reset(T target) {
    target.goodsImageView = null;
    target.goodsnameView = null;
    target.colorView = null;
    target.sizeView = null;
    target.priceView = null;
    target.quantityView = null;
  }
}
