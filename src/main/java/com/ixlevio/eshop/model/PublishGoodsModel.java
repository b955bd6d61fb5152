/*
 * Publishes goods through RequestManager instead of BaseModel's Volley queue, and reports the
 * parsed status straight to the networkListener. The constructor initialises the RequestManager
 * singleton that publish relies on. The hooks are empty and publish never calls them, so callers
 * learn the result only through the networkListener.
 */
package com.ixlevio.eshop.model;

import android.content.Context;

import com.external.volley.http.RequestManager;
import com.external.volley.http.RequestMap;
import com.ixlevio.eshop.bean.LZSTATUS;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishGoodsModel extends BaseModel {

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

    public PublishGoodsModel(Context context) {
        super(context);
        RequestManager.getInstance().init(context.getApplicationContext());
    }

    public void publish(String url, RequestMap params) {
        // With no networkListener set, every outcome of this post is dropped.
        RequestManager.getInstance().post(url, params, new RequestManager.RequestListener() {
            @Override
            public void onRequest() {

            }

            @Override
            public void onSuccess(String response, String url, int actionId) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A new LZSTATUS per reply keeps status from aliasing the object BaseModel
                    // reuses.
                    status = new LZSTATUS();
                    status.fromJSON(jsonObject);
                    // url here is the callback's parameter, which shadows publish's url. Error 0
                    // means success and 1 means failure; other values go unreported, and an
                    // unreadable reply or a transport error is a network error.
                    if (networkListener != null && status.error == LZSTATUS.SUCCESS) {
                        // Unlike BaseModel, this passes the listener the whole reply object rather
                        // than its data field.
                        networkListener.onResponseSuccess(url, jsonObject);
                    } else if (networkListener != null && status.error == LZSTATUS.FAIL) {
                        networkListener.onResponseError(status.msg);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The exception text passed here goes no further, because onNetworkError takes
                    // no message.
                    onError(e.toString(), url, actionId);
                }
            }

            @Override
            public void onError(String errorMsg, String url, int actionId) {
                if (networkListener != null)
                    networkListener.onNetworkError();
            }
        }, 2);
    }

}
