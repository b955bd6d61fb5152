package com.ixlevio.eshop.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.ixlevio.eshop.activity.BaseActivity;
import com.ixlevio.eshop.utils.ESPreference;
import com.ixlevio.eshop.view.TitleBar;

/**
 * Base of the app's fragments: shared fields, a title bar made in code, and the login/logout
 * broadcasts passed to the two update hooks.
 */
public class BaseFragment extends Fragment {
    public static final String ACTION_LOGOUT = BaseActivity.ACTION_LOGOUT;

    protected Context mContext;
    protected ESPreference preference;
    protected Gson gson = new Gson();
    protected TitleBar titleBar;

    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BaseActivity.ACTION_LOGIN.equals(intent.getAction())) {
                updateUIAfterLoginSuccess();
            } else {
                preference.setUser(null);
                updateUIAfterLogoutSuccess();
            }
        }
    };

    /**
     * mContext is the host activity, ready before the subclass's onCreate runs.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        preference = ESPreference.getInstance(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter(BaseActivity.ACTION_LOGIN);
        filter.addAction(ACTION_LOGOUT);
        mContext.registerReceiver(loginReceiver, filter);
    }

    @Override
    public void onDestroy() {
        mContext.unregisterReceiver(loginReceiver);
        super.onDestroy();
    }

    /**
     * The title bar made by initTitle in onCreateView goes on top of the fragment's root layout.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (titleBar != null) {
            ((ViewGroup) view).addView(titleBar, 0);
        }
    }

    protected void initTitle(String title) {
        titleBar = new TitleBar(mContext);
        titleBar.setTitle(title);
    }

    protected void updateUIAfterLoginSuccess() {
    }

    protected void updateUIAfterLogoutSuccess() {
    }
}
