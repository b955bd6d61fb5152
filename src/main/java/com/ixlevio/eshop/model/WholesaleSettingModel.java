package com.ixlevio.eshop.model;

import android.content.Context;

import com.ixlevio.eshop.bean.HOME_GOODS;

/**
 * The handlers do nothing, so responses and errors for this model are discarded.
 */
public class WholesaleSettingModel extends BaseModel<HOME_GOODS> {

    public WholesaleSettingModel(Context context) {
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
