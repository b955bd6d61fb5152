/*
 * Model typed on SELLER with empty hooks, so requests sent through BaseModel report results only
 * to the networkListener and responseData.
 */
package com.ixlevio.eshop.model;

import android.content.Context;

import com.ixlevio.eshop.bean.SELLER;

public class CommonSellerModel extends BaseModel<SELLER> {

    public CommonSellerModel(Context context) {
        super(context);
    }

    @Override
    protected void onResponseSuccess(String url, Object data) {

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
