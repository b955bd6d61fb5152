/*
 * Binds each view field of a HomeAdapter.ViewHolder to its widget in an inflated home list row,
 * and clears those fields again. inject looks up every id in the given source through the Finder,
 * casts the view to the field's declared type and stores it on the target. reset sets the same
 * sixteen fields back to null. ButterKnife.inject in the holder's constructor reaches this class
 * by its name, so it has to stay in step with the holder's @InjectView annotations.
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
 * The bound T extends HomeAdapter.ViewHolder lets the injector assign the holder's package-private
 * fields directly, since both live in the same package.
 */
public class HomeAdapter$ViewHolder$$ViewInjector<T extends HomeAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; it only carries each found view from
        // findRequiredView to castView.
        View view;
        // findRequiredView throws when the id is absent from the row, using the quoted field
        // description in its message, so a layout missing any of these ids fails at binding
        // instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.home_list_cell_head, "field 'homeHeadView'");
        // castView converts the found View to the field's type; a widget of the wrong class under
        // this id fails here, again naming the field.
        target.homeHeadView = finder.castView(view, R.id.home_list_cell_head, "field 'homeHeadView'");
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
        // The grid field is the app's PicGridView, so the layout must declare that class under
        // grid_view for the cast to succeed.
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
        view = finder.findRequiredView(source, R.id.wholesale_btn, "field 'wholesaleBtn'");
        target.wholesaleBtn = finder.castView(view, R.id.wholesale_btn, "field 'wholesaleBtn'");
        view = finder.findRequiredView(source, R.id.consult_btn, "field 'consultBtn'");
        target.consultBtn = finder.castView(view, R.id.consult_btn, "field 'consultBtn'");
        view = finder.findRequiredView(source, R.id.share_btn, "field 'shareBtn'");
        target.shareBtn = finder.castView(view, R.id.share_btn, "field 'shareBtn'");
        // goodsButtonGroup is bound like the rest even though the adapter only ever hides it.
        view = finder.findRequiredView(source, R.id.goods_button_group, "field 'goodsButtonGroup'");
        target.goodsButtonGroup = finder.castView(view, R.id.goods_button_group, "field 'goodsButtonGroup'");
    }

    @Override
    public void reset(T target) {
        // reset mirrors inject field for field; a field added to inject needs its null here too,
        // or a reset holder still keeps a reference to that view.
        target.homeHeadView = null;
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
        target.wholesaleBtn = null;
        target.consultBtn = null;
        target.shareBtn = null;
        target.goodsButtonGroup = null;
    }
}
