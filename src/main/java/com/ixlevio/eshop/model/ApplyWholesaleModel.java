/*
 * Model whose callback hooks are all empty, so a request sent through BaseModel's post, get or
 * mutiUpload reports its outcome only to the networkListener.
 */
package com.ixlevio.eshop.model;

import android.content.Context;

public class ApplyWholesaleModel extends BaseModel{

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

    public ApplyWholesaleModel(Context context) {
        super(context);
    }

}
