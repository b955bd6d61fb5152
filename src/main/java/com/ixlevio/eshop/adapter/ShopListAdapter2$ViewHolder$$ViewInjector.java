/*
 * Fills every view field of ShopListAdapter2's row holder from a row view, and clears them again
 * later. inject takes a source view and, for each of the 22 fields, finds the widget by its
 * resource id and casts it to the field's declared type. It writes each result straight into the
 * holder's package-visible fields. reset nulls the same 22 fields so the holder no longer keeps
 * the widgets reachable. The ids and types here must stay in step with the @InjectView annotations
 * on the holder and with the row layout, because a mismatch only shows up when inject runs.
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
 * The type bound lets this injector serve the holder or any subclass of it. Fields are assigned
 * directly, so they must not be private in the holder.
 */
public class ShopListAdapter2$ViewHolder$$ViewInjector<T extends ShopListAdapter2.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so if an id is absent from the inflated layout the finder throws and
   * no later field is assigned, leaving the holder partly filled. The quoted text only labels the
   * field in that error.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.shop_list_cell_head, "field 'headView'");
    target.headView = (LinearLayout) finder.castView(view, R.id.shop_list_cell_head, "field 'headView'");
    view = (View) finder.findRequiredView(source, R.id.shop_image_view, "field 'imageView'");
    target.imageView = (CircleImageView) finder.castView(view, R.id.shop_image_view, "field 'imageView'");
    view = (View) finder.findRequiredView(source, R.id.shop_name_view, "field 'shopNameView'");
    target.shopNameView = (TextView) finder.castView(view, R.id.shop_name_view, "field 'shopNameView'");
    view = (View) finder.findRequiredView(source, R.id.goods_name_view, "field 'goodsNameView'");
    target.goodsNameView = (TextView) finder.castView(view, R.id.goods_name_view, "field 'goodsNameView'");
    view = (View) finder.findRequiredView(source, R.id.address_view, "field 'addressView'");
    target.addressView = (TextView) finder.castView(view, R.id.address_view, "field 'addressView'");
    view = (View) finder.findRequiredView(source, R.id.time_view, "field 'timeView'");
    target.timeView = (TextView) finder.castView(view, R.id.time_view, "field 'timeView'");
    view = (View) finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = (PicGridView) finder.castView(view, R.id.grid_view, "field 'gridView'");
    view = (View) finder.findRequiredView(source, R.id.retail_price_view, "field 'retailPriceView'");
    target.retailPriceView = (TextView) finder.castView(view, R.id.retail_price_view, "field 'retailPriceView'");
    view = (View) finder.findRequiredView(source, R.id.whole_sale_price_view, "field 'wholeSalePriceView'");
    target.wholeSalePriceView = (TextView) finder.castView(view, R.id.whole_sale_price_view, "field 'wholeSalePriceView'");
    view = (View) finder.findRequiredView(source, R.id.sale_volume_view, "field 'volumeView'");
    target.volumeView = (TextView) finder.castView(view, R.id.sale_volume_view, "field 'volumeView'");
    view = (View) finder.findRequiredView(source, R.id.popularity_view, "field 'popularityView'");
    target.popularityView = (TextView) finder.castView(view, R.id.popularity_view, "field 'popularityView'");
    // The two button containers and the buttons below are looked up the same way. The adapter
    // changes their visibility and listeners after binding, so all of them must exist in the row
    // layout even while hidden.
    view = (View) finder.findRequiredView(source, R.id.button_group, "field 'buttonGroup'");
    target.buttonGroup = (LinearLayout) finder.castView(view, R.id.button_group, "field 'buttonGroup'");
    view = (View) finder.findRequiredView(source, R.id.goods_button_group, "field 'goodsButtonGroup'");
    target.goodsButtonGroup = (LinearLayout) finder.castView(view, R.id.goods_button_group, "field 'goodsButtonGroup'");
    view = (View) finder.findRequiredView(source, R.id.wholesale_btn, "field 'wholesaleBtn'");
    target.wholesaleBtn = (FButton) finder.castView(view, R.id.wholesale_btn, "field 'wholesaleBtn'");
    view = (View) finder.findRequiredView(source, R.id.consult_btn, "field 'consultBtn'");
    target.consultBtn = (FButton) finder.castView(view, R.id.consult_btn, "field 'consultBtn'");
    view = (View) finder.findRequiredView(source, R.id.edit_btn, "field 'editBtn'");
    target.editBtn = (FButton) finder.castView(view, R.id.edit_btn, "field 'editBtn'");
    view = (View) finder.findRequiredView(source, R.id.on_sale_btn, "field 'onSaleBtn'");
    target.onSaleBtn = (FButton) finder.castView(view, R.id.on_sale_btn, "field 'onSaleBtn'");
    view = (View) finder.findRequiredView(source, R.id.off_sale_btn, "field 'offsaleBtn'");
    target.offsaleBtn = (FButton) finder.castView(view, R.id.off_sale_btn, "field 'offsaleBtn'");
    view = (View) finder.findRequiredView(source, R.id.del_btn, "field 'delBtn'");
    target.delBtn = (FButton) finder.castView(view, R.id.del_btn, "field 'delBtn'");
    // The field is named shareBtn2 while its id is share_btn, and the label uses the field name so
    // an error points at the holder member.
    view = (View) finder.findRequiredView(source, R.id.share_btn, "field 'shareBtn2'");
    target.shareBtn2 = (FButton) finder.castView(view, R.id.share_btn, "field 'shareBtn2'");
    view = (View) finder.findRequiredView(source, R.id.day_view, "field 'dayview'");
    target.dayview = (TextView) finder.castView(view, R.id.day_view, "field 'dayview'");
    view = (View) finder.findRequiredView(source, R.id.month_view, "field 'monthView'");
    target.monthView = (TextView) finder.castView(view, R.id.month_view, "field 'monthView'");
  }

  /**
   * Clears every field that inject sets, in the same order. After this the holder must not be used
   * to touch the row until inject runs again.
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
    target.wholesaleBtn = null;
    target.consultBtn = null;
    target.editBtn = null;
    target.onSaleBtn = null;
    target.offsaleBtn = null;
    target.delBtn = null;
    target.shareBtn2 = null;
    target.dayview = null;
    target.monthView = null;
  }
}
