/*
 * Fetches a goods detail by GET and converts the success data object into GOODS_DETAIL with Gson,
 * kept for getGoodsDetail.
 */
package com.ixlevio.eshop.model;

import android.content.Context;

import com.ixlevio.eshop.bean.GOODS_DETAIL;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetailModel extends BaseModel<GOODS_DETAIL> {
    private GOODS_DETAIL goodsDetail;

    public GoodsDetailModel(Context context) {
        super(context);
    }

    @Override
    public void get(String url, Map<String, String> params) {
        super.get(url, params);
    }

    @Override
    protected void onResponseSuccess(String url, Object data) {
        JSONObject object = (JSONObject) data;
        JSONArray groups=object.optJSONArray("groups");
        // When groups is absent or not an array, putting null removes the key in org.json, so Gson
        // leaves the field at its default instead of failing on a mismatched type.
        if(groups==null){
            try {
                object.put("groups",null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Replaced on each success; empty or failed replies keep the previous detail.
        goodsDetail = gson.fromJson(object.toString(), GOODS_DETAIL.class);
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

    public GOODS_DETAIL getGoodsDetail() {
        return goodsDetail;
    }

    public void setGoodsDetail(GOODS_DETAIL goodsDetail) {
        this.goodsDetail = goodsDetail;
    }
}
