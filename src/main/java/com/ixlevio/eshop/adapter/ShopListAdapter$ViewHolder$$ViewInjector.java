/*
 * Binds every widget field of the shop list cell's view holder to its view inside the cell layout,
 * and clears those fields again. inject looks up each id with findRequiredView, which fails if the
 * view is missing, then casts the view to the field's declared type. reset sets the same twenty
 * fields to null so the holder no longer points at the views. ShopListAdapter.ViewHolder reaches
 * this through ButterKnife.inject in its constructor, so this field list has to match the
 * @InjectView annotations there one for one.
 */
package com.ixlevio.eshop.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.view.PicGridView;
import com.lizhi.library.widget.CircleImageView;

import info.hoang8f.widget.FButton;

/**
 * The bound T extends ShopListAdapter.ViewHolder lets the class assign the holder's
 * package-visible fields directly, because it sits in the same package.
 */
public class ShopListAdapter$ViewHolder$$ViewInjector<T extends ShopListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * source is the cell's root view passed in by the holder, and finder searches it for each id;
   * each string names the field and shows up in the error if a lookup or cast fails.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is looked up first and cast in a separate step, so a missing id and a wrong widget
    // type are reported as different errors for the same field.
    view = finder.findRequiredView(source, R.id.shop_list_cell_head, "field 'headView'");
    target.headView = finder.castView(view, R.id.shop_list_cell_head, "field 'headView'");
    view = finder.findRequiredView(source, R.id.shop_image_view, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.shop_image_view, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.shop_name_view, "field 'shopNameView'");
    target.shopNameView = finder.castView(view, R.id.shop_name_view, "field 'shopNameView'");
    view = finder.findRequiredView(source, R.id.goods_name_view, "field 'goodsNameView'");
    target.goodsNameView = finder.castView(view, R.id.goods_name_view, "field 'goodsNameView'");
    view = finder.findRequiredView(source, R.id.address_view, "field 'addressView'");
    target.addressView = finder.castView(view, R.id.address_view, "field 'addressView'");
    view = finder.findRequiredView(source, R.id.time_view, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.time_view, "field 'timeView'");
    // The grid_view id has to be a PicGridView in the layout, or castView fails here for
    // 'gridView'.
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.retail_price_view, "field 'retailPriceView'");
    target.retailPriceView = finder.castView(view, R.id.retail_price_view, "field 'retailPriceView'");
    view = finder.findRequiredView(source, R.id.whole_sale_price_view, "field 'wholeSalePriceView'");
    target.wholeSalePriceView = finder.castView(view, R.id.whole_sale_price_view, "field 'wholeSalePriceView'");
    view = finder.findRequiredView(source, R.id.sale_volume_view, "field 'volumeView'");
    target.volumeView = finder.castView(view, R.id.sale_volume_view, "field 'volumeView'");
    view = finder.findRequiredView(source, R.id.popularity_view, "field 'popularityView'");
    target.popularityView = finder.castView(view, R.id.popularity_view, "field 'popularityView'");
    view = finder.findRequiredView(source, R.id.button_group, "field 'buttonGroup'");
    target.buttonGroup = finder.castView(view, R.id.button_group, "field 'buttonGroup'");
    view = finder.findRequiredView(source, R.id.goods_button_group, "field 'goodsButtonGroup'");
    target.goodsButtonGroup = finder.castView(view, R.id.goods_button_group, "field 'goodsButtonGroup'");
    // The five action buttons must be FButton views in the layout; the adapter changes their
    // visibility and click listeners on every bind.
    view = finder.findRequiredView(source, R.id.edit_btn, "field 'editBtn'");
    target.editBtn = finder.castView(view, R.id.edit_btn, "field 'editBtn'");
    view = finder.findRequiredView(source, R.id.on_sale_btn, "field 'onSaleBtn'");
    target.onSaleBtn = finder.castView(view, R.id.on_sale_btn, "field 'onSaleBtn'");
    view = finder.findRequiredView(source, R.id.off_sale_btn, "field 'offsaleBtn'");
    target.offsaleBtn = finder.castView(view, R.id.off_sale_btn, "field 'offsaleBtn'");
    view = finder.findRequiredView(source, R.id.del_btn, "field 'delBtn'");
    target.delBtn = finder.castView(view, R.id.del_btn, "field 'delBtn'");
    view = finder.findRequiredView(source, R.id.share_button, "field 'shareBtn'");
    target.shareBtn = finder.castView(view, R.id.share_button, "field 'shareBtn'");
    // The field name dayview is spelled exactly as it is declared in the holder.
    view = finder.findRequiredView(source, R.id.day_view, "field 'dayview'");
    target.dayview = finder.castView(view, R.id.day_view, "field 'dayview'");
    view = finder.findRequiredView(source, R.id.month_view, "field 'monthView'");
    target.monthView = finder.castView(view, R.id.month_view, "field 'monthView'");
  }

  /**
   * Clears the same twenty fields that inject fills; any field added to one method needs the same
   * change in the other.
   */
  @Override public void reset(T target) {
    target.headView = null;
    target.imageView = null;
    target.shopNameView = null;
    target.goodsNameView = null;
    target.addressView = null;
    target.timeView = null;
    target.gridView = null;
    target.retailPriceView = null;
    target.wholeSalePriceView = null;
    target.volumeView = null;
    target.popularityView = null;
    target.buttonGroup = null;
    target.goodsButtonGroup = null;
    target.editBtn = null;
    target.onSaleBtn = null;
    target.offsaleBtn = null;
    target.delBtn = null;
    target.shareBtn = null;
    target.dayview = null;
    target.monthView = null;
  }
}
