/*
 * Model typed on RESELLER whose hooks are empty and whose onNetworkError only calls the base
 * no-op; results reach callers through the networkListener.
 */
package com.ixlevio.eshop.model;

import android.content.Context;

import com.ixlevio.eshop.bean.RESELLER;

public class MyGroupModel extends BaseModel<RESELLER> {
    public MyGroupModel(Context context) {
        super(context);
    }

    @Override
    protected void onNetworkError() {
        super.onNetworkError();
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
