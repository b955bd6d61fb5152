/*
 * Lets the user set a new password after a verification step. The phone number and code arrive as
 * intent extras, and the password text is tracked on each edit. The reset button posts all three
 * through a CommonModel, whose callbacks come back to this activity. On success it broadcasts a
 * logout, clears the stored user and closes, so the old session is not kept after the change.
 */
package com.ixlevio.eshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.listener.NetworkListener;
import com.ixlevio.eshop.model.CommonModel;
import com.ixlevio.eshop.utils.APIInterface;
import com.lizhi.library.widget.LZToast;

import java.util.HashMap;
import java.util.Map;

public class ResetPasswordActivity extends BaseActivity implements NetworkListener{
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 要重置的新密码
     */
    private EditText newPasswordView;
    /**
     * 验证码
     */
    private String vidateCode;

    /**
     * Copy of the password field's text, refreshed by onChildTextChanged; the click handler sends
     * this value rather than reading the field itself.
     */
    private String password;

    private Button resetBtn;

    private CommonModel resetPasswordModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);

        // The starting screen must supply both extras; they are sent unchanged as "mobile" and
        // "code" in the reset request.
        mobile = getIntent().getExtras().getString("mobile");
        vidateCode = getIntent().getExtras().getString("code");
        resetPasswordModel = new CommonModel(mContext);
        // Registering this activity as listener sends the server result to onResponseSuccess or to
        // one of the error callbacks below.
        resetPasswordModel.setNetworkListener(this);
        initView();
    }

    private void initView() {
        initTitle("重置密码");
        newPasswordView = (EditText) findViewById(R.id.new_password_view);
        newPasswordView.addTextChangedListener(new EditInputTextListener());

        resetBtn = (Button) findViewById(R.id.reset_btn);
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String,String> params = new HashMap<>();
                params.put("mobile",mobile);
                params.put("code",vidateCode);
                params.put("password",password);
                resetPasswordModel.post(APIInterface.RESET_PASSWORD_API,params);
            }
        });
    }
    @Override
    protected void onChildTextChanged(CharSequence s, int start, int before, int count) {
        super.onChildTextChanged(s, start, before, count);
        password = newPasswordView.getText().toString();
        // After each edit the button is disabled if the field is empty and enabled otherwise; its
        // state before the first edit comes from the layout.
        if (TextUtils.isEmpty(password))
            resetBtn.setEnabled(false);
        else
            resetBtn.setEnabled(true);
    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        LZToast.getInstance(mContext).showToast("密码重置成功");
        // Sends a logout to any registered receivers and then drops the saved user before the
        // screen closes.
        sendBroadcast(new Intent(ACTION_LOGOUT));
        preference.setUser(null);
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
        LZToast.getInstance(mContext).showToast("网络错误");
    }
}
