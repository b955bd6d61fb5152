/*
 * Status reply read from JSON by fromJSON; optInt yields 0 for a missing error key, which equals
 * SUCCESS, and optString yields an empty msg.
 */
package com.ixlevio.eshop.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class LZSTATUS {

    public static final int SUCCESS = 0;
    public static final int FAIL = 1;
    public static final int NOT_LOGIN = -100;

    public int error;
    public String msg;
    public int msg_type;

    public void fromJSON(JSONObject json) throws JSONException {
        this.error = json.optInt("error");
        this.msg = json.optString("msg");
        this.msg_type = json.optInt("msg_type");
    }
}
