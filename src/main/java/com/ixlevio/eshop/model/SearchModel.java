/*
 * Binds the base model to the SHOP bean without handling any response: every callback is empty, so
 * it keeps no result.
 */
package com.ixlevio.eshop.model;

import android.content.Context;

import com.ixlevio.eshop.bean.SHOP;

public class SearchModel extends BaseModel<SHOP> {
    public SearchModel(Context context)
    {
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
