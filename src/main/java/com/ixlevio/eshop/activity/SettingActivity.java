/*
 * Settings menu whose three rows each open one screen: user info, password change, or the delivery
 * address list. The click handlers are bound by SettingActivity$$ViewInjector. The screen also
 * closes itself once the base class reports a successful logout.
 */
package com.ixlevio.eshop.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.ixlevio.eshop.R;

public class SettingActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initView();
    }

    private void initView() {
        initTitle("设置");
    }
    @OnClick(R.id.user_info_view)
    public void onUserInfoClick(){
        Intent intent = new Intent(mContext,UserInfoActivity.class);
        startActivity(intent);
    }
    @OnClick(R.id.modify_passwd_view)
    public void onModifyPassClick(){
        Intent intent = new Intent(mContext,ModifyPasswordActivity.class);
        startActivity(intent);
    }
    @OnClick(R.id.deliver_address_view)
    public void onDeliverClick(){
        Intent intent = new Intent(mContext,AddressListActivity.class);
        // AddressListActivity reads this "type" extra; this menu always sends 0.
        intent.putExtra("type",0);
        startActivity(intent);
    }
    @Override
    protected void updateUIAfterLogoutSuccess() {
        super.updateUIAfterLogoutSuccess();
        finish();
    }
}
