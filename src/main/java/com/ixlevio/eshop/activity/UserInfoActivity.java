/*
 * Fills five profile fields from the stored user and, on save, posts all five to the user-info
 * API. The user the server returns is parsed with gson and stored in place of the old one, and
 * then the screen closes. Errors only show a toast and keep the screen open.
 */
package com.ixlevio.eshop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.bean.USER;
import com.ixlevio.eshop.listener.NetworkListener;
import com.ixlevio.eshop.model.CommonModel;
import com.ixlevio.eshop.utils.APIInterface;
import com.lizhi.library.widget.LZToast;

import java.util.HashMap;
import java.util.Map;

/**
 * Edits the stored user's own profile fields (the mobile number, an account key, is not one of
 * them). The user the server sends back replaces the stored one.
 */
public class UserInfoActivity extends BaseActivity implements NetworkListener {
    private EditText realNameView, qqView, weixinView, alipayView, taobaoView;
    private CommonModel commonModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        commonModel = new CommonModel(mContext);
        commonModel.setNetworkListener(this);
        initView();
    }

    private void initView() {
        initTitle("个人信息");
        realNameView = (EditText) findViewById(R.id.real_name_view);
        qqView = (EditText) findViewById(R.id.qq_view);
        weixinView = (EditText) findViewById(R.id.weixin_view);
        alipayView = (EditText) findViewById(R.id.alipay_view);
        taobaoView = (EditText) findViewById(R.id.taobao_view);
        // The form starts from the stored copy of the user, not from a fresh server read.
        USER user = preference.getUser();
        realNameView.setText(user.getReal_name());
        qqView.setText(user.getQq());
        weixinView.setText(user.getWeixin());
        alipayView.setText(user.getAlipay());
        taobaoView.setText(user.getTaobao());
        titleBar.setRightText("保存");
        titleBar.setRightTextViewOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All five fields are always sent, even when empty, so clearing a field in the
                // form clears it on the server.
                Map<String, String> params = new HashMap<String, String>();
                params.put("real_name", realNameView.getText().toString());
                params.put("qq", qqView.getText().toString());
                params.put("weixin", weixinView.getText().toString());
                params.put("alipay", alipayView.getText().toString());
                params.put("taobao", taobaoView.getText().toString());
                commonModel.post(APIInterface.USER_INFO_API + "&sign=" + preference.getUser().getSign(), params);
            }
        });
    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        // The reply must be the JSON of a whole user, because it replaces the stored user rather
        // than being merged into it.
        preference.setUser(gson.fromJson(data.toString(), USER.class));
        LZToast.getInstance(mContext).showToast("保存成功");
        // The screen closes without setting a result, so callers get no RESULT_OK from it.
        finish();
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void notLogin(String msg) {

    }

    @Override
    public void onResponseError(String msg) {
        LZToast.getInstance(mContext).showToast(msg);
    }

    @Override
    public void onNetworkError() {
        LZToast.getInstance(mContext).showToast("网络连接错误");
    }
}
