/*
 * Registers a user. registe sends the parameters as a POST through the base class, and
 * onResponseSuccess maps the whole reply object onto a USER bean that getUser returns.
 */
package com.ixlevio.eshop.model;

import android.content.Context;

import com.ixlevio.eshop.bean.USER;

import java.util.Map;

import org.json.JSONObject;

public class RegisterModel extends BaseModel{
    private USER user;

    public RegisterModel(Context context){
        super(context);
    }

    public void registe(String url, Map<String, String > params){
        super.post(url,params);
    }

    @Override
    protected void onResponseSuccess(String url, Object object) {
        JSONObject data = (JSONObject) object;
        user = gson.fromJson(data.toString(), USER.class);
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

    /**
     * Null until onResponseSuccess has run.
     */
    public USER getUser(){ return user;}
}
