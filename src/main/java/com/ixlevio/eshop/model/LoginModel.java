/*
 * Posts login parameters and converts a successful reply's data object into the public USER field
 * with Gson.
 */
package com.ixlevio.eshop.model;

import android.content.Context;

import com.ixlevio.eshop.bean.LZSTATUS;
import com.ixlevio.eshop.bean.USER;

import java.util.Map;

import org.json.JSONObject;

public class LoginModel extends BaseModel {

    public USER user;

    @Override
    protected void onResponseSuccess(String url, Object data) {
        // Only error SUCCESS fills user; other non-FAIL codes reach this hook but leave user as it
        // was.
        if(status.error==LZSTATUS.SUCCESS){
            JSONObject userJSON=(JSONObject)data;
            user=gson.fromJson(userJSON.toString(),USER.class);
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

    public LoginModel(Context context) {
        super(context);
    }

    /**
     * Alias for BaseModel.post; read user once the success callback arrives.
     */
    public void login(String url,Map<String, String> params){
        super.post(url, params);
    }

}
