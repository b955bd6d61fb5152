/*
 * Holds one parsed reply: the status, read first, and the data value, which is refreshed only when
 * error is not FAIL and becomes null when missing or an empty string.
 */
package com.ixlevio.eshop.model;

import com.ixlevio.eshop.bean.LZSTATUS;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseResponse  {
    public LZSTATUS mStatus;
    public Object data;

    public BaseResponse() {
        mStatus = new LZSTATUS();
        data = new Object();
    }

    public void fromJSON(JSONObject jb) throws JSONException {
        mStatus.fromJSON(jb);
        if (mStatus.error != LZSTATUS.FAIL) {
            data = jb.opt("data");
            if("".equals(data)){
                data=null;
            }
        }
    }

}
