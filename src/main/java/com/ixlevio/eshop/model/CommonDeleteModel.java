/*
 * Model whose hooks are empty and whose getResponseData and onNetworkError only defer to
 * BaseModel, so callers read outcomes from the networkListener and the stored responseData.
 */
package com.ixlevio.eshop.model;

import android.content.Context;

public class CommonDeleteModel extends BaseModel<Object> {

    public CommonDeleteModel(Context context) {
        super(context);
    }

    @Override
    public Object getResponseData() {
        return super.getResponseData();
    }

    @Override
    protected void notLogin(String msg) {

    }

    @Override
    protected void onEmpty() {

    }

    @Override
    protected void onNetworkError() {
        super.onNetworkError();
    }

    @Override
    protected void onResponseError(String msg) {

    }

    @Override
    protected void onResponseSuccess(String url, Object data) {

    }

}
