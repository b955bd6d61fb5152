/*
 * Sends shop edits as a POST; its hooks are empty, so the networkListener is how callers learn the
 * result.
 */
package com.ixlevio.eshop.model;

import android.content.Context;

import java.util.Map;

public class EditShopModel extends BaseModel {

    public EditShopModel(Context context) {
        super(context);
    }

    /**
     * Plain alias for BaseModel.post with the same url and parameter map.
     */
    public void edit(String url, Map<String, String> param) {
        super.post(url, param);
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
