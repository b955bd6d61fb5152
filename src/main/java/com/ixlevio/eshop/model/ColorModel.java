/*
 * Fetches colors by GET and converts the success data, a JSON array, into a COLOR array with Gson.
 */
package com.ixlevio.eshop.model;

import android.content.Context;

import com.ixlevio.eshop.bean.COLOR;

import java.util.Map;

import org.json.JSONArray;

public class ColorModel extends BaseModel<COLOR> {

    private COLOR[] colors;

    public ColorModel(Context context) {
        super(context);
    }

    @Override
    public void get(String url, Map<String, String> params) {
        super.get(url, params);
    }

    @Override
    protected void onResponseSuccess(String url, Object data) {

        JSONArray array=(JSONArray)data;
        // Replaced only on success, so empty or failed replies leave the previous colors, and
        // getColors returns null before the first success.
        colors=gson.fromJson(array.toString(),COLOR[].class);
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

    public COLOR[] getColors(){
        return colors;
    }
}
