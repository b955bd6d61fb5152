/*
 * Binds the views and click handlers of GoodsDetailActivity's detail layout onto that activity
 * after the parent injector has run. inject looks up each required view by id and stores it in the
 * matching package-visible field. Where a view also has a handler, inject attaches a debounced
 * listener that calls one no-argument method on the activity; five more views get a handler but no
 * field. reset nulls the fields that inject filled, after the parent clears its own.
 */
package com.ixlevio.eshop.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlevio.eshop.R;

/**
 * Because T is bounded to GoodsDetailActivity and the class extends the BaseActivity injector, one
 * call to inject on this class also performs the base class's bindings.
 */
public class GoodsDetailActivity$$ViewInjector<T extends com.ixlevio.eshop.activity.GoodsDetailActivity> extends com.ixlevio.eshop.activity.BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent bindings run first, so by the time this method assigns its own fields the
    // inherited ones are already set.
    super.inject(finder, target, source);

    // A single local is reused for every lookup, so each setOnClickListener call must come right
    // after the find it belongs to; moving a listener below the next find would attach it to the
    // wrong view.
    View view;
    // findRequiredView fails with an exception if the id is missing from the layout, and the
    // quoted text names the field and method for that error; the binding therefore cannot silently
    // leave backBtn null.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onBackClick'");
    // castView converts the found view to the field's declared type, here ImageView, and reports
    // the field name if the view is of another type.
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    // The debouncing listener drops a second click that arrives before the first has been
    // processed, so a quick double tap calls onBackClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackClick();
        }
      });
    view = finder.findRequiredView(source, R.id.guide_viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.guide_viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.guide_indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.guide_indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.goods_name_view, "field 'goodsNameView'");
    target.goodsNameView = finder.castView(view, R.id.goods_name_view, "field 'goodsNameView'");
    view = finder.findRequiredView(source, R.id.retail_ll, "field 'retailLL'");
    target.retailLL = finder.castView(view, R.id.retail_ll, "field 'retailLL'");
    view = finder.findRequiredView(source, R.id.retail_price_view1, "field 'retailPriceView1'");
    target.retailPriceView1 = finder.castView(view, R.id.retail_price_view1, "field 'retailPriceView1'");
    view = finder.findRequiredView(source, R.id.whole_sale_ll, "field 'wholesaleLL'");
    target.wholesaleLL = finder.castView(view, R.id.whole_sale_ll, "field 'wholesaleLL'");
    view = finder.findRequiredView(source, R.id.wholesale_price_view, "field 'wholesalePriceView'");
    target.wholesalePriceView = finder.castView(view, R.id.wholesale_price_view, "field 'wholesalePriceView'");
    view = finder.findRequiredView(source, R.id.retail_price_view2, "field 'retailPriceView2'");
    target.retailPriceView2 = finder.castView(view, R.id.retail_price_view2, "field 'retailPriceView2'");
    view = finder.findRequiredView(source, R.id.min_buy_view, "field 'minbuyView'");
    target.minbuyView = finder.castView(view, R.id.min_buy_view, "field 'minbuyView'");
    view = finder.findRequiredView(source, R.id.spec_view_group, "field 'specGroup'");
    target.specGroup = finder.castView(view, R.id.spec_view_group, "field 'specGroup'");
    view = finder.findRequiredView(source, R.id.color_spec_view, "field 'colorSpecView'");
    target.colorSpecView = finder.castView(view, R.id.color_spec_view, "field 'colorSpecView'");
    view = finder.findRequiredView(source, R.id.size_spec_view, "field 'sizeSpecView'");
    target.sizeSpecView = finder.castView(view, R.id.size_spec_view, "field 'sizeSpecView'");
    // The wholesale button is both stored and wired, because the activity hides it in initData and
    // also reacts to its clicks.
    view = finder.findRequiredView(source, R.id.wholesale_btn, "field 'wholesaleBtn' and method 'onWholesale'");
    target.wholesaleBtn = finder.castView(view, R.id.wholesale_btn, "field 'wholesaleBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onWholesale();
        }
      });
    view = finder.findRequiredView(source, R.id.popularity_view, "field 'popularityView'");
    target.popularityView = finder.castView(view, R.id.popularity_view, "field 'popularityView'");
    view = finder.findRequiredView(source, R.id.sale_volume_view, "field 'saleVolumeView'");
    target.saleVolumeView = finder.castView(view, R.id.sale_volume_view, "field 'saleVolumeView'");
    view = finder.findRequiredView(source, R.id.stock_view, "field 'stockView'");
    target.stockView = finder.castView(view, R.id.stock_view, "field 'stockView'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.number_view, "field 'numberView'");
    target.numberView = finder.castView(view, R.id.number_view, "field 'numberView'");
    view = finder.findRequiredView(source, R.id.shopcart_quantity, "field 'shopcartQuantityView'");
    target.shopcartQuantityView = finder.castView(view, R.id.shopcart_quantity, "field 'shopcartQuantityView'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.shop_avatar_view, "field 'shopAvatarView'");
    target.shopAvatarView = finder.castView(view, R.id.shop_avatar_view, "field 'shopAvatarView'");
    view = finder.findRequiredView(source, R.id.shop_name_view, "field 'shopNameView'");
    target.shopNameView = finder.castView(view, R.id.shop_name_view, "field 'shopNameView'");
    // From here on, only handlers are bound: the cart, shop, chat, share and buy views have no
    // field on the activity and are reached only through these listeners.
    view = finder.findRequiredView(source, R.id.shop_cart_btn, "method 'onShopCartClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onShopCartClick();
        }
      });
    view = finder.findRequiredView(source, R.id.shop_ll, "method 'onShopClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onShopClick();
        }
      });
    view = finder.findRequiredView(source, R.id.chat_ll, "method 'onChat'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onChat();
        }
      });
    view = finder.findRequiredView(source, R.id.share_btn, "method 'onShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onShare();
        }
      });
    // Each tap on the buy view calls onBuy once; the debouncing keeps a fast double tap from
    // adding the item to the cart twice.
    view = finder.findRequiredView(source, R.id.buy_btn, "method 'onBuy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBuy();
        }
      });
  }

  /**
   * Clears only the view fields set in inject; the five handler-only views have no field to null,
   * and listeners stay on the views themselves.
   */
  @Override public void reset(T target) {
    // The parent is reset before these fields, the same parent-first order that inject uses.
    super.reset(target);

    target.backBtn = null;
    target.viewPager = null;
    target.indicator = null;
    target.goodsNameView = null;
    target.retailLL = null;
    target.retailPriceView1 = null;
    target.wholesaleLL = null;
    target.wholesalePriceView = null;
    target.retailPriceView2 = null;
    target.minbuyView = null;
    target.specGroup = null;
    target.colorSpecView = null;
    target.sizeSpecView = null;
    target.wholesaleBtn = null;
    target.popularityView = null;
    target.saleVolumeView = null;
    target.stockView = null;
    target.webView = null;
    target.numberView = null;
    target.shopcartQuantityView = null;
    target.bottomLayout = null;
    target.shopAvatarView = null;
    target.shopNameView = null;
  }
}
