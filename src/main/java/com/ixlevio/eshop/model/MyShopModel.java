/*
 * Fetches a shop page by GET and splits the success data object into a SHOP and a list of GOODS.
 * onEmpty clears both, and notLogin is forwarded to the networkListener in addition to BaseModel's
 * login handling. The list may be cleared in place, so callers holding the list from getGoodses
 * see that change.
 */
package com.ixlevio.eshop.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixlevio.eshop.bean.GOODS;
import com.ixlevio.eshop.bean.SHOP;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyShopModel extends BaseModel<GOODS> {

    private List<GOODS> goodses;
    private SHOP shop;

    public MyShopModel(Context context) {
        super(context);
    }

    @Override
    public void get(String url, Map<String, String> params) {
        super.get(url, params);
    }

    @Override
    protected void onResponseSuccess(String url, Object data) {
        JSONObject shopJson = ((JSONObject) data).optJSONObject("shop");
        // A missing or non-object shop clears the stored shop.
        if (shopJson != null) {
            shop = gson.fromJson(shopJson.toString(), SHOP.class);
        }else{
            shop=null;
        }

        JSONArray goodesJson = ((JSONObject) data).optJSONArray("goods");
        if (goodesJson == null) {
            // Missing goods empties the existing list in place rather than replacing it.
            if (goodses != null) {
                goodses.clear();
            }


        } else {
            for(int i=0;i<goodesJson.length();i++){
                // Goods whose pics is absent or not an array lose the key, since org.json removes
                // a key put with null, so Gson does not meet a mismatched type.
                JSONArray pics=goodesJson.optJSONObject(i).optJSONArray("pics");
                if(pics==null){
                    try {
                        goodesJson.optJSONObject(i).put("pics",null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (goodesJson != null) {
                // TypeToken captures List<GOODS> so Gson knows the element type.
                Type type = new TypeToken<List<GOODS>>() {
                }.getType();
                goodses = gson.fromJson(goodesJson.toString(), type);
            }
        }
    }

    @Override
    protected void onEmpty() {
        if (goodses != null) {
            goodses.clear();
        }
        shop = null;
    }

    @Override
    protected void notLogin(String msg) {
        if (null != networkListener)
            networkListener.notLogin(msg);
    }

    @Override
    protected void onResponseError(String msg) {

    }

    public List<GOODS> getGoodses() {
        return goodses;
    }

    public SHOP getShop() {
        return shop;
    }
}
