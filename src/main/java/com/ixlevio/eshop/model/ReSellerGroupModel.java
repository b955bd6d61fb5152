/*
 * Fetches reseller groups. onResponseSuccess reads the "groups" array from the reply object and
 * maps it with gson onto RESELLER beans, which callers then read through getResellers.
 */
package com.ixlevio.eshop.model;

import android.content.Context;

import com.ixlevio.eshop.bean.RESELLER;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReSellerGroupModel extends BaseModel<RESELLER> {

    private RESELLER[] resellers;

    public ReSellerGroupModel(Context context) {
        super(context);
    }

    @Override
    public void get(String url, Map<String, String> body) {
        super.get(url, body);
    }

    @Override
    protected void onResponseSuccess(String url, Object object) {
        JSONObject data = (JSONObject) object;
        JSONArray array = data.optJSONArray("groups");
        // A reply without a "groups" array leaves the earlier result in place, so getResellers
        // returns null until a reply carrying one has been handled.
        if (array != null) {
            resellers = gson.fromJson(array.toString(), RESELLER[].class);
        }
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

    public RESELLER[] getResellers() {
        return resellers;
    }

}
