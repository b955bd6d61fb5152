package com.ixlevio.eshop.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ixlevio.eshop.R;
import com.ixlevio.eshop.bean.USER;
import com.ixlevio.eshop.utils.ESPreference;
import com.ixlevio.eshop.view.TitleBar;

/**
 * Base of the app's screens: shared fields, view injection on setContentView, the title bar, and
 * the login/logout broadcasts, which reach every open screen through the two update hooks.
 */
public class BaseActivity extends FragmentActivity {
    public static final String ACTION_LOGIN = "com.ixlevio.eshop.ACTION_LOGIN";
    public static final String ACTION_LOGOUT = "com.ixlevio.eshop.ACTION_LOGOUT";

    protected Context mContext;
    protected ESPreference preference;
    protected Gson gson = new Gson();
    protected USER user;
    protected TitleBar titleBar;
    protected View loadingLayout;
    protected View circleBackBtn;

    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_LOGIN.equals(intent.getAction())) {
                user = preference.getUser();
                updateUIAfterLoginSuccess();
            } else {
                // BaseModel sends this on msg_type -100 without clearing the stored user.
                preference.setUser(null);
                user = null;
                updateUIAfterLogoutSuccess();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        preference = ESPreference.getInstance(this);
        user = preference.getUser();
        IntentFilter filter = new IntentFilter(ACTION_LOGIN);
        filter.addAction(ACTION_LOGOUT);
        registerReceiver(loginReceiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        user = preference.getUser();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(loginReceiver);
        super.onDestroy();
    }

    /**
     * Injects the subclass's views, then picks up the shared ones; each may be absent from the layout.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.inject(this);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        loadingLayout = findViewById(R.id.loading_layout);
        circleBackBtn = findViewById(R.id.circle_back_btn);
        if (circleBackBtn != null) {
            circleBackBtn.setOnClickListener(new BackListener());
        }
    }

    /**
     * Sets the title; the bar's back arrow acts like the back key, so onBackPressed results still
     * reach the caller.
     */
    protected void initTitle(String title) {
        titleBar.setTitle(title);
        titleBar.setLeftIconOnClick(new BackListener());
    }

    protected void onChildTextChanged(CharSequence s, int start, int before, int count) {
    }

    protected void updateUIAfterLoginSuccess() {
    }

    protected void updateUIAfterLogoutSuccess() {
    }

    private class BackListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }

    /**
     * Passes every text change of the field it watches to onChildTextChanged.
     */
    protected class EditInputTextListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            onChildTextChanged(s, start, before, count);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
