/*
 * Lets a logged-in user change their password: old, new and confirmation inputs are tracked as
 * they are typed, checked on Save, and the old and new values are posted through a CommonModel. A
 * successful change clears the stored user, broadcasts ACTION_LOGOUT and closes the screen, so the
 * user must sign in again. Failures hide the loading overlay and show the server message or a
 * network error.
 */
package com.ixlevio.eshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.listener.NetworkListener;
import com.ixlevio.eshop.model.CommonModel;
import com.ixlevio.eshop.utils.APIInterface;
import com.lizhi.library.widget.LZToast;

import java.util.HashMap;
import java.util.Map;

public class ModifyPasswordActivity extends BaseActivity implements NetworkListener{
    private EditText oldPassView;
    private EditText newPassView;
    private EditText confirmPassView;
    private CommonModel modifyModel;
    private String oldPassword;
    private String newPassword;
    private String confirmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        modifyModel  = new CommonModel(mContext);
        modifyModel.setNetworkListener(this);
        initView();
    }

    private void initView(){
        initTitle("修改密码");
        titleBar.setRightText("保存");
        titleBar.setRightTextViewOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(check()){
                    loadingLayout.setVisibility(View.VISIBLE);
                    Map<String,String> params = new HashMap<String,String>();
                    // Only the old and new passwords are sent; the confirmation is compared
                    // locally in check().
                    params.put("origin_password",oldPassword);
                    params.put("new_password",newPassword);
                    // Signed with the current user's sign, which is still stored here because it
                    // is cleared only after success.
                    modifyModel.post(APIInterface.MODIFY_PASSWD_API+"&sign="+preference.getUser().getSign(),params);
                }
            }
        });
        // The listeners fill the password fields on each edit; until the first edit they are null,
        // and TextUtils.isEmpty treats null as empty, so check() still rejects untouched inputs.
        oldPassView = (EditText)findViewById(R.id.old_password_view);
        oldPassView.addTextChangedListener(new EditInputTextListener());
        newPassView = (EditText)findViewById(R.id.new_password_view);
        newPassView.addTextChangedListener(new EditInputTextListener());
        confirmPassView = (EditText)findViewById(R.id.confirm_password_view);
        confirmPassView.addTextChangedListener(new EditInputTextListener());
    }

    @Override
    protected void onChildTextChanged(CharSequence s,
                                      int start, int before, int count) {
        super.onChildTextChanged(s, start, before, count);
        oldPassword = oldPassView.getText().toString();
        newPassword = newPassView.getText().toString();
        confirmPassword = confirmPassView.getText().toString();
    }

    private boolean check(){
        boolean isCheck = true;
        // Checks run in order and stop at the first failure, so only one toast appears; an empty
        // old password, for example, hides any mismatch between the new ones.
        if(TextUtils.isEmpty(oldPassword)){
            LZToast.getInstance(mContext).showToast("请填写旧密码");
            isCheck = false;
        }else if(TextUtils.isEmpty(newPassword)){
            LZToast.getInstance(mContext).showToast("请填写新密码");
            isCheck = false;
        }else if(TextUtils.isEmpty(confirmPassword)){
            LZToast.getInstance(mContext).showToast("请再次输入新密码");
            isCheck = false;
        }else if(!confirmPassword.equals(newPassword)){
            LZToast.getInstance(mContext).showToast("两次密码输入不一致");
            isCheck = false;
        }
        return isCheck;
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void notLogin(String msg) {

    }

    @Override
    public void onResponseError(String msg) {
        loadingLayout.setVisibility(View.GONE);
        LZToast.getInstance(mContext).showToast(msg);
    }

    @Override
    public void onResponseSuccess(String requestURL, Object obj) {
        loadingLayout.setVisibility(View.GONE);
        if(requestURL.contains(APIInterface.MODIFY_PASSWD_API)){
            LZToast.getInstance(mContext).showToast("密码修改成功");
            // The saved user is dropped before the logout broadcast, so anything reading
            // preferences afterwards finds no user.
            preference.setUser(null);
            sendBroadcast(new Intent(ACTION_LOGOUT));
            finish();
        }
    }

    @Override
    public void onNetworkError() {
        loadingLayout.setVisibility(View.GONE);
        LZToast.getInstance(mContext).showToast("网络连接错误");
    }
}
