/*
 * Completes sign-up from a name, a password and a mobile, plus the code passed in from the mobile
 * step. A successful registration reply stores the returned user and broadcasts ACTION_LOGIN. A
 * worker thread then creates a chat account keyed by the user id with the same password, and logs
 * into it. loginEchat loads the chat groups and conversations once that login succeeds, and the
 * page closes.
 */
package com.ixlevio.eshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.ixlevio.eshop.R;
import com.ixlevio.eshop.listener.NetworkListener;
import com.ixlevio.eshop.model.RegisterModel;
import com.ixlevio.eshop.utils.APIInterface;
import com.lizhi.library.utils.LZUtils;
import com.lizhi.library.widget.LZToast;

import info.hoang8f.widget.FButton;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 注册页面
 */
public class RegisterAct extends BaseActivity implements NetworkListener{
    private RegisterModel registerModel;
    private String name;
    /**
     * The password is kept in step with its field and is reused as the chat account password after
     * registration.
     */
    private String password;
    private String mobile;
    private EditText registerMobileEdit;
    private EditText passwordEdit;
    private EditText nameEdit;
    private FButton submitBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initTitle("注册");
        initView();
    }

    private void initView() {
        nameEdit = (EditText)findViewById(R.id.register_name);
        nameEdit.addTextChangedListener(new EditInputTextListener());
        passwordEdit = (EditText)findViewById(R.id.register_pass);
        passwordEdit.addTextChangedListener(new EditInputTextListener());
        registerMobileEdit = (EditText) findViewById(R.id.register_mobile);
        registerMobileEdit.addTextChangedListener(new EditInputTextListener());
        // Requires "mobile" in the extras. Setting the text here runs the field's text watcher
        // before submitBtn is assigned, which is why onChildTextChanged guards against a null
        // button.
        mobile = getIntent().getExtras().getString("mobile");
        registerMobileEdit.setText(mobile);
        registerModel = new RegisterModel(this);
        registerModel.setNetworkListener(this);
        submitBtn = (FButton) findViewById(R.id.register_submit);
        submitBtn.setEnabled(false);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("name", name);
                map.put("password", password);
                map.put("mobile", mobile);
                // The verification code is read from the "code" extra at click time, not cached.
                map.put("code", getIntent().getExtras().getString("code"));
                registerModel.registe(APIInterface.REGISTE_API, map);
            }
        });
    }

    @Override
    protected void onChildTextChanged(CharSequence s, int start, int before, int count) {
        super.onChildTextChanged(s, start, before, count);
        name = nameEdit.getText().toString();
        password = passwordEdit.getText().toString();
        mobile = registerMobileEdit.getText().toString();
        // Example: name "a", password "b" and a mobile that LZUtils.isMobile accepts enable
        // submit; clearing any of them disables it again.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(password) && LZUtils.isMobile(mobile)){
            submitBtn.setEnabled(true);
        }else {
            // During initView the prefilled mobile reaches this point before submitBtn exists.
            // Name and password are still empty then, so this branch runs and the guard skips the
            // call.
            if (submitBtn != null){
                submitBtn.setEnabled(false);
            }
        }
    }

    @Override
    public void onResponseSuccess(String url, Object obj) {
        if (url.contains(APIInterface.REGISTE_API)){
            // The stored user supplies the id that is used below as the chat username.
            preference.setUser(registerModel.getUser());
            sendBroadcast(new Intent(ACTION_LOGIN));
            LZToast.getInstance(mContext).showToast("恭喜您，注册成功");

            // createAccountOnServer blocks and throws EaseMobException, so it runs off the UI
            // thread. On success, this same thread goes on to start the chat login.
            new Thread(new Runnable() {
                public void run() {
                    try {
                        // 调用sdk注册方法
                        EMChatManager.getInstance().createAccountOnServer(preference.getUser().getId(), password);
                        loginEchat();

                    } catch (final EaseMobException e) {
                        final int errorCode = e.getErrorCode();
                        // Toasts must be shown on the UI thread
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Each listed code gets its own message, except -1015, which
                                // proceeds to loginEchat as on success. Any other code shows the
                                // exception's message.
                                if(errorCode == -1001){
                                    Toast.makeText(getApplicationContext(), "网络异常，请检查网络！", Toast.LENGTH_SHORT).show();
                                }else if(errorCode == -1015){
                                    loginEchat();
                                }else if(errorCode == -1021){
                                    Toast.makeText(getApplicationContext(), "注册失败，无权限！", Toast.LENGTH_SHORT).show();
                                }else{
                                    Toast.makeText(getApplicationContext(), "注册失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                }
            }).start();
        }
    }

    /**
     * 登录环信
     */
    private void loginEchat(){
        final String currentUsername = preference.getUser().getId();

        // Results arrive through this callback. On success, loading groups and conversations and
        // closing the page are handed to the UI thread with runOnUiThread.
        EMChatManager.getInstance().login(currentUsername, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // load all local groups and conversations
                        EMGroupManager.getInstance().loadAllGroups();
                        EMChatManager.getInstance().loadAllConversations();

                        finish();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String msg) {
                // A login error is only printed to standard output. The page still closes through
                // the finish() below.
                System.out.println("msg=" + msg);
            }
        });
        // Runs as soon as login has been requested, not after its result, so every call of this
        // method closes the page.
        finish();
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void notLogin(String str) {

    }

    @Override
    public void onResponseError(String str) {
        // Shows the server's error text; the form stays filled for a retry.
        LZToast.getInstance(this).showToast(str);
    }

    @Override
    public void onNetworkError() {

    }
}
