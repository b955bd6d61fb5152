/*
 * Loads size options. get passes the request straight to the base class, and onResponseSuccess
 * turns the JSON array reply into SIZE beans with gson, held for getSizes.
 */
package com.ixlevio.eshop.model;

import android.content.Context;

import com.ixlevio.eshop.bean.SIZE;

import java.util.Map;

import org.json.JSONArray;

public class SizeModel extends BaseModel<SIZE> {

    private SIZE[] sizes;

    public SizeModel(Context context) {
        super(context);

    }

    @Override
    public void get(String url, Map<String, String> body) {
        super.get(url, body);
    }

    @Override
    protected void onResponseSuccess(String url, Object object) {
        // The cast expects the reply itself to be an array; an object reply throws
        // ClassCastException here.
        JSONArray array = (JSONArray) object;
        sizes = gson.fromJson(array.toString(), SIZE[].class);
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

    public SIZE[] getSizes() {
        return sizes;
    }
}
