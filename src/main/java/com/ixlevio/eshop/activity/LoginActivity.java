/*
 * Sends the typed user name and password, plus the stored device token, through LoginModel. On a
 * success status it saves the returned user, broadcasts ACTION_LOGIN, starts a background sign-in
 * to the EaseMob chat service and closes. The title bar opens RegisterMobileAct for sign-up and
 * the underlined forgot-password text opens it for a reset, told apart by a "type" extra of 0 or
 * 1. Failure callbacks hide the loading overlay and show the server message or a fixed network
 * error.
 */
package com.ixlevio.eshop.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.ixlevio.eshop.R;
import com.ixlevio.eshop.bean.LZSTATUS;
import com.ixlevio.eshop.listener.NetworkListener;
import com.ixlevio.eshop.model.LoginModel;
import com.ixlevio.eshop.utils.APIInterface;
import com.lizhi.library.widget.LZTextView;
import com.lizhi.library.widget.LZToast;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements NetworkListener{
    private String userName;
    @InjectView(R.id.login_inputAccount)EditText userNameET;
    /**
     * Kept as fields because loginEchat runs after the reply and reuses the typed name and
     * password.
     */
    private String password;
    @InjectView(R.id.login_inputPass)EditText passwordET;
    private LoginModel loginModel;
    private Button loginBtn;
    @InjectView(R.id.forget_passwod_tv)LZTextView forgetPasswordTV;
    @InjectView(R.id.registe_tv)TextView registeTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Injection must run after setContentView and before initView, which uses
        // forgetPasswordTV.
        ButterKnife.inject(this);
        initView();
    }

    private void initView(){
        initTitle("登录");
        titleBar.setRightText("注册");
        titleBar.setRightTextViewOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,RegisterMobileAct.class);
                // type 0 marks the sign-up flow; forgetPass sends 1 for the reset flow.
                intent.putExtra("type",0);
                startActivity(intent);
            }
        });

        loginBtn = (Button) findViewById(R.id.login_btn);
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doLogin();
            }
        });
        // setFlags replaces all paint flags, so anti-aliasing is passed in the same mask to keep
        // it alongside the underline.
        forgetPasswordTV.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        forgetPasswordTV.getPaint().setAntiAlias(true);
        loginModel = new LoginModel(this);
        loginModel.setNetworkListener(this);

    }

    @OnClick(R.id.forget_passwod_tv)
    public void forgetPass(){
        Intent intent = new Intent(mContext,RegisterMobileAct.class);
        intent.putExtra("type",1);
        startActivity(intent);
    }

    private void doLogin(){
        userName = userNameET.getText().toString();
        password = passwordET.getText().toString();
        // Blank fields stop here with a toast, before any request is sent or the loading overlay
        // shown.
        if(TextUtils.isEmpty(userName)||TextUtils.isEmpty(password)){
            LZToast.getInstance(mContext).showToast("用户名和密码不能为空");
            return;
        }
        Map<String,String> params = new HashMap<String,String>();
        String device_token = preference.getToken();
        params.put("name",userName);
        params.put("password",password);
        // The device id is whatever token preferences currently hold.
        params.put("udid",device_token);
        loginModel.login(APIInterface.LOGIN_API,params);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 登录echat聊天
     */
    private void loginEchat(){
        // Needs the user saved in onResponseSuccess; the chat account is keyed by the app user id,
        // not the typed name.
        String userId = preference.getUser().getId();
        EMChatManager.getInstance().login(userId,password,new EMCallBack(){

            @Override
            public void onSuccess() {
                EMChatManager.getInstance().updateCurrentUserNick(userName);
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String msg) {
                // Chat login failures are only printed; the app login has already completed by
                // this point.
                System.out.println("msg="+msg);
            }
        });
    }

    @Override
    protected void updateUIAfterLoginSuccess() {
        super.updateUIAfterLoginSuccess();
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
        loadingLayout.setVisibility(View.GONE);
        // Shows the model's status message rather than the msg argument.
        LZToast.getInstance(mContext).showToast(loginModel.status.msg);
    }

    @Override
    public void onResponseSuccess(String requestURL, Object obj) {
        if(requestURL.contains(APIInterface.LOGIN_API)){
            // A reply can reach this callback yet carry a non-success status, which is handled
            // like an error below.
            if(loginModel.status.error==LZSTATUS.SUCCESS){
                preference.setUser(loginModel.user);
                sendBroadcast(new Intent(ACTION_LOGIN));
                // The chat sign-in runs on its own thread so finish() is not held up waiting for
                // it.
                Thread loginEchatThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        loginEchat();
                    }
                });
                loginEchatThread.start();
                finish();
            }else{
                loadingLayout.setVisibility(View.GONE);
                LZToast.getInstance(mContext).showToast(loginModel.status.msg);
            }
        }
    }

    @Override
    public void onNetworkError() {
        loadingLayout.setVisibility(View.GONE);
        LZToast.getInstance(mContext).showToast("网络连接错误");
    }
}
