/*
 * Posts a mobile check and keeps the code and mobile strings from a successful reply's data object
 * for the getters to return.
 */
package com.ixlevio.eshop.model;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

public class CheckMobileModel extends BaseModel {

    private String code;
    private String mobile;

    public CheckMobileModel(Context context) {
        super(context);
    }


    public void check(String url, Map<String, String> params) {
        super.post(url, params);
    }

    @Override
    protected void onResponseSuccess(String url, Object data) {
        // Data must be a JSON object here; optString yields an empty string for a missing key, and
        // the getters stay null until a first success.
        JSONObject obj=(JSONObject)data;
        code=obj.optString("code");
        mobile=obj.optString("mobile");
    }

    public String getCode(){
        return this.code;
    }

    public String getMobile(){
        return this.mobile;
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
