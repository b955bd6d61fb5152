/*
 * Sends GET, POST or multipart requests through a Volley queue and turns each JSON reply into
 * callbacks. A reply is parsed into BaseResponse: msg_type NOT_LOGIN calls notLogin, broadcasts
 * logout and opens LoginActivity; error FAIL calls onResponseError; otherwise non-empty data goes
 * to onResponseSuccess and missing data to onEmpty. Each outcome runs the subclass hook before the
 * optional networkListener. Fields such as url, status and responseData hold the latest request or
 * reply and are shared by all requests of one instance.
 */
package com.ixlevio.eshop.model;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.external.volley.Request;
import com.external.volley.Response;
import com.external.volley.VolleyError;
import com.google.gson.Gson;
import com.ixlevio.eshop.activity.BaseActivity;
import com.ixlevio.eshop.activity.LoginActivity;
import com.ixlevio.eshop.bean.LZSTATUS;
import com.ixlevio.eshop.listener.NetworkListener;
import com.lizhi.library.network.MultipartEntity;
import com.lizhi.library.network.MutiUploadRequest;
import com.lizhi.library.network.NormalGetRequest;
import com.lizhi.library.network.NormalPostRequest;
import com.lizhi.library.utils.LZUtils;
import com.lizhi.library.utils.VolleyUtil;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseModel<T> {
    /**
     * Optional; each call on it is null-checked and comes after the matching subclass hook.
     */
    protected NetworkListener networkListener;
    protected Gson gson;
    private Context mContext;
    /**
     * Created once and shared by every request this model sends, so they read the model's fields
     * rather than per-request values.
     */
    private SuccessResponseListener successResponseListener;
    private FailedResponseListener failedResponseListener;
    private Request request;
    /**
     * URL of the latest call, without any GET query; each reply is reported under this value, so a
     * reply that arrives after a newer call carries the newer URL.
     */
    private String url;
    private String msg;
    /**
     * Reused for every reply, so its status and data reflect only the most recent one.
     */
    private BaseResponse mResponse;
    public LZSTATUS status;
    /**
     * Set only on the data-bearing success path and left untouched by empty, failed or network
     * outcomes, so it keeps the last stored data.
     */
    protected Object responseData;

    public BaseModel(Context context) {
        gson = new Gson();
        mContext = context;
        failedResponseListener = new FailedResponseListener();
        successResponseListener = new SuccessResponseListener();
        mResponse = new BaseResponse();
    }

    protected abstract void onResponseSuccess(String url, Object data);

    protected abstract void onEmpty();

    /**
     * Default no-op; runs on transport errors and on replies whose status cannot be parsed.
     */
    protected void onNetworkError() {
    }

    protected abstract void notLogin(String msg);

    protected abstract void onResponseError(String err_msg);


    public void mutiUpload(String url, MultipartEntity multipartEntity) {
        this.url = url;
        request = new MutiUploadRequest(url, successResponseListener, failedResponseListener, multipartEntity);
        request.setTag(BaseModel.this);
        VolleyUtil.getQueue(mContext).add(request);
    }


    public void post(String url, Map<String, String> params) {
        this.url = url;
        request = new NormalPostRequest(url, successResponseListener, failedResponseListener, params);
        request.setTag(BaseModel.this);
        VolleyUtil.getQueue(mContext).add(request);
    }

    public void get(String url, Map<String, String> params) {
        this.url = url;
        String finalUrl = url;
        if (params != null) {
            // Null params send the bare URL; otherwise the LZUtils.mapToString output is appended
            // as is, with no separator added here.
            finalUrl = url + LZUtils.mapToString(params);
        }
        request = new NormalGetRequest(finalUrl, successResponseListener, failedResponseListener);
        request.setTag(BaseModel.this);
        VolleyUtil.getQueue(mContext).add(request);

    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public NetworkListener getNetworkListener() {
        return networkListener;
    }

    public void setNetworkListener(NetworkListener networkListener) {
        this.networkListener = networkListener;
    }

    public Object getResponseData() {
        return responseData;
    }

    private class SuccessResponseListener implements Response.Listener<JSONObject> {

        @Override
        public void onResponse(JSONObject response) {
            // A JSONException from parsing is reported as a network error. Any other exception is
            // only printed, and no listener is told.
            try {
                try {
                    mResponse.fromJSON(response);
                    status = mResponse.mStatus;
                    msg = mResponse.mStatus.msg;
                    // The not-logged-in case does not return: after the login screen is started,
                    // the reply still goes through the error and data checks below.
                    if (mResponse.mStatus.msg_type == LZSTATUS.NOT_LOGIN) {
                        notLogin(mResponse.mStatus.msg);
                        mContext.sendBroadcast(new Intent(BaseActivity.ACTION_LOGOUT)); //发送退出广播
                        Intent intent=new Intent(mContext,LoginActivity.class);
                        mContext.startActivity(intent);

                    }
                    // A failed reply never stores data or reaches onResponseSuccess or onEmpty.
                    if (mResponse.mStatus.error == LZSTATUS.FAIL) {
                        onResponseError(mResponse.mStatus.msg);
                        if (null != networkListener) {
                            networkListener.onResponseError(mResponse.mStatus.msg);
                        }
                    } else {
                        // Traced: a missing data key or an empty string leads to onEmpty; an empty
                        // JSON array still counts as data and reaches onResponseSuccess; a JSON
                        // null reaches it as JSONObject.NULL, with responseData set to null.
                        if (mResponse.data != null
                                && !(mResponse.data instanceof String && TextUtils.isEmpty((String) mResponse.data))) {
                            // error != 1 并且 data 中有数据
                            if (mResponse.data instanceof JSONObject) {
                                responseData = mResponse.data;
                            } else if (mResponse.data instanceof JSONArray) {
                                responseData = mResponse.data;
                            } else {
                                responseData = null;
                            }
                            // An exception thrown by the subclass hook, such as a failed cast of
                            // data, falls to the outer catch, so the networkListener call after it
                            // is skipped.
                            onResponseSuccess(url, mResponse.data);
                            if (null != networkListener)
                                networkListener.onResponseSuccess(url, mResponse.data);
                        } else {
                            // error != 1 ， data 没有数据
                            onEmpty();
                            if (null != networkListener)
                                networkListener.onEmpty();
                        }

                    }
                } catch (JSONException e) {
                    // status 为空或者没有: reported as a network error
                    failedResponseListener.onErrorResponse(new VolleyError(e));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private class FailedResponseListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Also reached directly when the success listener cannot parse the status.
            onNetworkError();
            if (null != networkListener)
                networkListener.onNetworkError();
        }
    }
}
