/*
 * Binds the base model to the SHOP_LEVEL bean without handling any response: every callback is
 * empty, so it keeps no result.
 */
package com.ixlevio.eshop.model;

import android.content.Context;

import com.ixlevio.eshop.bean.SHOP_LEVEL;

public class ShopLevelModel extends BaseModel<SHOP_LEVEL> {

    public ShopLevelModel(Context context) {
        super(context);
    }

    @Override
    protected void onResponseSuccess(String url, Object object) {

    }

    @Override
    protected void onEmpty() {

    }

    @Override
    protected void notLogin(String msg) {

    }

    @Override
    protected void onResponseError(String msg) {

    }
}
