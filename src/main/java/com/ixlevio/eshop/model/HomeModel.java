/*
 * Fetches home goods by GET and converts a non-empty success array into a HOME_GOODS array with
 * Gson.
 */
package com.ixlevio.eshop.model;

import android.content.Context;

import com.ixlevio.eshop.bean.HOME_GOODS;
import com.ixlevio.eshop.bean.LZSTATUS;

import java.util.Map;

import org.json.JSONArray;

public class HomeModel extends BaseModel<HOME_GOODS> {

    private HOME_GOODS[] goods;

    @Override
    protected void onResponseSuccess(String url, Object data) {
        // The base class already excludes FAIL before this hook; this check further limits
        // conversion to error SUCCESS, so other codes leave goods unchanged.
        if(status.error==LZSTATUS.SUCCESS){
            JSONArray array=(JSONArray)data;
            // An empty array returns early and keeps the earlier goods rather than clearing them.
            if(array==null||array.length()==0){
                return;
            }
            goods=gson.fromJson(array.toString(),HOME_GOODS[].class);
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

    @Override
    protected void onNetworkError() {

    }

    public HomeModel(Context context) {
        super(context);
    }

    @Override
    public void get(String url, Map<String, String> params) {
        super.get(url, params);
    }

    public HOME_GOODS[] getGoods(){
        return goods;
    }

}
