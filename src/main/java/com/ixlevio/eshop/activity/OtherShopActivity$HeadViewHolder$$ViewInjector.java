/*
 * Fills the eighteen view fields of OtherShopActivity.HeadViewHolder from the inflated shop
 * header, and clears them again. inject looks up each id in source in a fixed order, casts the
 * view to the field's declared type and stores it. reset sets each of those same eighteen fields
 * back to null. The HeadViewHolder constructor reaches inject through ButterKnife.inject, with the
 * header layout as source, so every field is set once construction returns.
 */
package com.ixlevio.eshop.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixlevio.eshop.R;

/**
 * Implements ButterKnife.Injector directly instead of extending another injector, because
 * HeadViewHolder has no bound superclass; for the same reason neither inject nor reset calls
 * super.
 */
public class OtherShopActivity$HeadViewHolder$$ViewInjector<T extends OtherShopActivity.HeadViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // Every lookup is required: if layout_shop_head lacks any of these ids, findRequiredView
        // throws and quotes the description string. The later lookups then never run, so a header
        // that fails to inject is left partly filled.
        view = finder.findRequiredView(source, R.id.shop_bg, "field 'backgroundImageView'");
        // castView checks the found view against the field's type, such as LZImageView here. A
        // layout that uses a different widget class for an id fails here, and the error names the
        // field.
        target.backgroundImageView = finder.castView(view, R.id.shop_bg, "field 'backgroundImageView'");
        view = finder.findRequiredView(source, R.id.other_shop_btn_group, "field 'buttonGroup'");
        target.buttonGroup = finder.castView(view, R.id.other_shop_btn_group, "field 'buttonGroup'");
        view = finder.findRequiredView(source, R.id.shop_avatar_view, "field 'shopAvatarView'");
        target.shopAvatarView = finder.castView(view, R.id.shop_avatar_view, "field 'shopAvatarView'");
        view = finder.findRequiredView(source, R.id.shop_name_view, "field 'shopNameView'");
        target.shopNameView = finder.castView(view, R.id.shop_name_view, "field 'shopNameView'");
        view = finder.findRequiredView(source, R.id.shop_description_view, "field 'shopDescriptionView'");
        target.shopDescriptionView = finder.castView(view, R.id.shop_description_view, "field 'shopDescriptionView'");
        // verify_ll is bound as a container; initHeadView empties it and adds one new badge image
        // for each verification flag.
        view = finder.findRequiredView(source, R.id.verify_ll, "field 'verifyView'");
        target.verifyView = finder.castView(view, R.id.verify_ll, "field 'verifyView'");
        view = finder.findRequiredView(source, R.id.idcard_verify_view, "field 'idcardVerifyView'");
        target.idcardVerifyView = finder.castView(view, R.id.idcard_verify_view, "field 'idcardVerifyView'");
        view = finder.findRequiredView(source, R.id.factory_verify_view, "field 'factoryVerifyView'");
        target.factoryVerifyView = finder.castView(view, R.id.factory_verify_view, "field 'factoryVerifyView'");
        view = finder.findRequiredView(source, R.id.vip_verify_view, "field 'vipVerifyView'");
        target.vipVerifyView = finder.castView(view, R.id.vip_verify_view, "field 'vipVerifyView'");
        // The quoted description repeats the field name exactly as it is spelled, so it differs
        // from the id's spelling.
        view = finder.findRequiredView(source, R.id.enterprise_verify_view, "field 'enterpriceVerifyView'");
        target.enterpriceVerifyView = finder.castView(view, R.id.enterprise_verify_view, "field 'enterpriceVerifyView'");
        view = finder.findRequiredView(source, R.id.refund_verify_view, "field 'refundVerifyView'");
        target.refundVerifyView = finder.castView(view, R.id.refund_verify_view, "field 'refundVerifyView'");
        view = finder.findRequiredView(source, R.id.cash_verify_view, "field 'cashVerifyView'");
        target.cashVerifyView = finder.castView(view, R.id.cash_verify_view, "field 'cashVerifyView'");
        // The consult, apply and follow buttons bound here get their click listeners later, in
        // initHeadView, not through annotations.
        view = finder.findRequiredView(source, R.id.consult_btn, "field 'consultBtn'");
        target.consultBtn = finder.castView(view, R.id.consult_btn, "field 'consultBtn'");
        view = finder.findRequiredView(source, R.id.apply_wholesale_btn, "field 'applyBtn'");
        target.applyBtn = finder.castView(view, R.id.apply_wholesale_btn, "field 'applyBtn'");
        view = finder.findRequiredView(source, R.id.follow_shop_btn, "field 'followBtn'");
        target.followBtn = finder.castView(view, R.id.follow_shop_btn, "field 'followBtn'");
        view = finder.findRequiredView(source, R.id.goods_num_view, "field 'goodsNumberView'");
        target.goodsNumberView = finder.castView(view, R.id.goods_num_view, "field 'goodsNumberView'");
        view = finder.findRequiredView(source, R.id.wholesale_man_view, "field 'wholesaleManView'");
        target.wholesaleManView = finder.castView(view, R.id.wholesale_man_view, "field 'wholesaleManView'");
        view = finder.findRequiredView(source, R.id.followers_view, "field 'followersView'");
        target.followersView = finder.castView(view, R.id.followers_view, "field 'followersView'");
    }

    /**
     * Clearing these references lets the header views be released while the holder object itself
     * is still referenced.
     */
    @Override public void reset(T target) {
        target.backgroundImageView = null;
        target.buttonGroup = null;
        target.shopAvatarView = null;
        target.shopNameView = null;
        target.shopDescriptionView = null;
        target.verifyView = null;
        target.idcardVerifyView = null;
        target.factoryVerifyView = null;
        target.vipVerifyView = null;
        target.enterpriceVerifyView = null;
        target.refundVerifyView = null;
        target.cashVerifyView = null;
        target.consultBtn = null;
        target.applyBtn = null;
        target.followBtn = null;
        target.goodsNumberView = null;
        target.wholesaleManView = null;
        target.followersView = null;
    }
}
