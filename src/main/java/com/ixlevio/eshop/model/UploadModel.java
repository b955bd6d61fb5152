/*
 * Uploads a form through RequestManager rather than the base class's request path, and parses the
 * reply itself. upload posts the parameter map, and the reply is read into an LZSTATUS kept in the
 * inherited status field. Its error code decides whether the inherited networkListener gets
 * success with the whole reply object or an error with the status message. Unparseable replies and
 * transport failures both end in onError, which reports a network error. The constructor must run
 * first, because it initialises the shared RequestManager.
 */
package com.ixlevio.eshop.model;

import android.content.Context;

import com.external.volley.http.RequestManager;
import com.external.volley.http.RequestMap;
import com.ixlevio.eshop.bean.LZSTATUS;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadModel extends BaseModel {

    @Override
    protected void onResponseSuccess(String url, Object object) {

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

    public UploadModel(Context context) {
        super(context);
        // The application context is passed so the shared manager does not keep the given context,
        // which may be an activity.
        RequestManager.getInstance().init(context.getApplicationContext());
    }

    public void upload(String host, RequestMap params) {
        RequestManager.getInstance().post(host, params, new RequestManager.RequestListener() {
            @Override
            public void onRequest() {

            }

            @Override
            public void onSuccess(String response, String url, int actionId) {
                try {
                    JSONObject object = new JSONObject(response);
                    UploadModel.this.status = new LZSTATUS();
                    UploadModel.this.status.fromJSON(object);

                    // error 0 means success, 1 means failure
                    if(UploadModel.this.networkListener != null && UploadModel.this.status.error == LZSTATUS.SUCCESS) {
                        UploadModel.this.networkListener.onResponseSuccess(url, object);
                    }else if(UploadModel.this.networkListener != null && UploadModel.this.status.error == LZSTATUS.FAIL) {
                        UploadModel.this.networkListener.onResponseError(UploadModel.this.status.msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onError(e.toString(), url, actionId);
                }
            }

            @Override
            public void onError(String errorMsg, String url, int actionId) {
                // An unreadable reply or a transport error is a network error.
                if(UploadModel.this.networkListener != null) {
                    UploadModel.this.networkListener.onNetworkError();
                }
            }
        },2);
    }
}
