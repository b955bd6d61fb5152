/*
 * Runs the first step of registration or password reset by mobile number, chosen by the "type"
 * extra. Asking for a code sends the number to the check or reset endpoint and starts a 60-second
 * countdown on the re-get button. A Timer thread ticks once a second and posts each remaining
 * count to myHandler, which updates the button on the UI thread. Once a four-character code is
 * typed, the next button opens RegisterAct or ResetPasswordActivity with the mobile and the code.
 * onChildTextChanged keeps the cached mobile and code current and decides which buttons are
 * enabled.
 */
package com.ixlevio.eshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.listener.NetworkListener;
import com.ixlevio.eshop.model.CheckMobileModel;
import com.ixlevio.eshop.utils.APIInterface;
import com.lizhi.library.utils.LZUtils;
import com.lizhi.library.widget.LZToast;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * @Description: 手机号注册页面
 */
public class RegisterMobileAct extends BaseActivity implements NetworkListener {
    private EditText mobileET;
    private TextView aggreementView;
    private EditText validateET;
    private int type; // 0:注册 1:忘记密码
    private Button submitBtn;
    private Button reGetBtn;
    /**
     * Set from the server reply, then replaced by localValidateCode when the next button is
     * pressed.
     */
    private String validateCode = "";
    private CheckMobileModel checkMobileModel;
    private String mobile;
    /**
     * The code exactly as typed in validateET, refreshed on every text change.
     */
    private String localValidateCode;
    private Timer timer;
    /**
     * Seconds left in the countdown. The int default of 0 means no countdown is running, which
     * onChildTextChanged requires before it re-enables the re-get button.
     */
    private int countTime;
    private TextView mobileHintView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_mobile);
        checkMobileModel = new CheckMobileModel(this);
        checkMobileModel.setNetworkListener(this);
        // Requires an int "type" in the extras; any value other than 0 gets the password-reset
        // title and endpoint.
        type = getIntent().getExtras().getInt("type");
        if (type == 0) {
            initTitle("注册");
        } else {
            initTitle("忘记密码");
        }
        initView();
    }

    private void initView() {
        mobileET = (EditText) findViewById(R.id.moblie_et);
        aggreementView = (TextView)findViewById(R.id.aggrement_btn);
        aggreementView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,
                        CommonWebViewActivity.class);
                intent.putExtra("title", "注册协议");
                intent.putExtra("url", APIInterface.AGGREEMENT1);
                startActivity(intent);
            }
        });
        mobileET.addTextChangedListener(new EditInputTextListener());

        mobileHintView = (TextView)findViewById(R.id.mobile_hint_view);
        if (type == 1) {
            mobileHintView.setText("请输入您注册时的手机号码");
        }
        validateET = (EditText) findViewById(R.id.validate_et);
        validateET.addTextChangedListener(new EditInputTextListener());
        reGetBtn = (Button) findViewById(R.id.reget_btn);
        // Stays disabled until onChildTextChanged sees a valid mobile while no countdown is
        // running.
        reGetBtn.setEnabled(false);
        reGetBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // mobile holds the cached field text; an empty value only shows a toast and starts
                // nothing.
                if (TextUtils.isEmpty(mobile)) {
                    LZToast.getInstance(mContext).showToast("请填写手机号码");
                } else {
                    reGetBtn.setEnabled(false);
                    // Trace: the first tick comes after 1000 ms and posts 59, and each later tick
                    // posts one less. The 60th tick, about a minute after the click, posts 0 and
                    // the handler re-enables the button. The button is disabled first so it cannot
                    // be tapped again while counting.
                    countTime = 60;
                    timer = new Timer();
                    timer.schedule(new TimerTask() {

                        @Override
                        public void run() {
                            countTime--;
                            // This runs on the Timer's own thread, so the count goes through
                            // myHandler instead of touching the button. message.what carries the
                            // seconds left.
                            myHandler.sendEmptyMessage(countTime);
                        }
                    }, 1000, 1000);
                    if (type == 0) { // 注册获取验证码
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("mobile", mobile);
                        // The reply to this request is stored in onResponseSuccess through the
                        // model's getters.
                        checkMobileModel.check(APIInterface.CHECK_MOBILE_API,
                                map);
                    } else {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("mobile", mobile);
                        checkMobileModel.check(APIInterface.RESET_PASSWORD_MOBILE_API,
                                map);
                    }
                }
            }
        });

        submitBtn = (Button) findViewById(R.id.next_btn);
        submitBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The server checks the code with the next step's request.
                validateCode = localValidateCode;
                if (!TextUtils.isEmpty(validateCode)) {
                    if (type == 0) {
                        Intent intent = new Intent(mContext, RegisterAct.class);
                        intent.putExtra("mobile", mobile);
                        intent.putExtra("code", validateCode);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext,
                                ResetPasswordActivity.class);
                        intent.putExtra("mobile", mobile);
                        intent.putExtra("code", validateCode);
                        startActivity(intent);
                    }

                } else {
                    LZToast.getInstance(mContext).showToast("验证码不正确");
                }
            }
        });

    }

    @Override
    protected void onChildTextChanged(CharSequence s, int start,
            int before, int count) {
        super.onChildTextChanged(s, start, before, count);
        localValidateCode = validateET.getText().toString();
        mobile = mobileET.getText().toString();
        // Submit is allowed only for exactly four characters: "123" keeps it off and "1234" turns
        // it on.
        if (!TextUtils.isEmpty(localValidateCode) && localValidateCode.length() == 4) {
            submitBtn.setEnabled(true);
        } else {
            submitBtn.setEnabled(false);
        }
        // Re-get needs both a valid mobile and countTime at 0, so editing the number during a
        // countdown cannot re-enable it early.
        if (LZUtils.isMobile(mobile) && countTime == 0) {
            reGetBtn.setEnabled(true);
        } else {
            reGetBtn.setEnabled(false);
        }
    }


    @Override
    protected void updateUIAfterLoginSuccess() {
        super.updateUIAfterLoginSuccess();
        // Closes this step whenever the base activity reports a completed login or logout.
        finish();
    }

    @Override
    protected void updateUIAfterLogoutSuccess() {
        super.updateUIAfterLogoutSuccess();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the Timer thread from posting ticks to a destroyed page; timer is still null if no
        // code was ever requested.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onResponseSuccess(String url, Object obj) {
        // The reset reply is read as a raw JSONObject, while the registration reply is read
        // through the model's getters. Both replace validateCode and the cached mobile with the
        // server's values.
        if (url.contains(APIInterface.RESET_PASSWORD_MOBILE_API)) {
            JSONObject jsonObject = (JSONObject)obj;
            validateCode = jsonObject.optString("code");
            mobile = jsonObject.optString("mobile");
        } else if (url.contains(APIInterface.CHECK_MOBILE_API)) { // 注册验证码
            validateCode = checkMobileModel.getCode();
            mobile = checkMobileModel.getMobile();
        }
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void notLogin(String str) {

    }

    @Override
    public void onResponseError(String str) {
        LZToast.getInstance(this).showToast(str);
    }

    @Override
    public void onNetworkError() {

    }

    /**
     * The handler is created along with the activity, so its messages are handled on the UI
     * thread, where the button may be changed.
     */
    Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);

            // At 0 the countdown ends: the button is enabled and relabelled, and the timer is
            // cancelled so no further ticks are scheduled.
            if (message.what > 0) {
                reGetBtn.setText(message.what + "s后重新获取");
            } else {
                reGetBtn.setEnabled(true);
                reGetBtn.setText("重新获取");
                timer.cancel();
            }
        }
    };
}
