/*
 * Lets the user apply to become a wholesaler of the shop passed under the "shop" extra. The form
 * is filled from the shop and the stored user, and two text watchers copy the mobile and reason
 * fields into plain strings. onSubmit validates those strings and then posts them, with the shop
 * id, to APPLY_WHOLESALE_API. The model reports back through this activity's NetworkListener
 * methods: an error shows a toast, and success shows a confirmation and closes the screen.
 */
package com.ixlevio.eshop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.bean.SHOP;
import com.ixlevio.eshop.bean.USER;
import com.ixlevio.eshop.listener.NetworkListener;
import com.ixlevio.eshop.model.ApplyWholesaleModel;
import com.ixlevio.eshop.utils.APIInterface;
import com.lizhi.library.utils.LZUtils;
import com.lizhi.library.widget.CircleImageView;
import com.lizhi.library.widget.LZToast;

import info.hoang8f.widget.FButton;

import java.util.HashMap;
import java.util.Map;

public class ApplyWholesaleActivity extends BaseActivity implements NetworkListener{

    private SHOP shop;
    /**
     * These copies of the two inputs are kept current by onChildTextChanged; reason stays null
     * until either field is first edited.
     */
    private String mobile;
    private String reason;

    private ApplyWholesaleModel applyWholesaleModel;

    @InjectView(R.id.avatar_view)
    protected CircleImageView avatarView;
    @InjectView(R.id.apply_tip)
    protected TextView applyTip;
    @InjectView(R.id.name_view)
    protected TextView nameView;
    @InjectView(R.id.mobile_view)
    protected EditText mobileView;
    @InjectView(R.id.reason_view)
    protected EditText reasonView;
    @InjectView(R.id.submit_btn)
    protected FButton submitBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wholesale_apply);
        shop=(SHOP)getIntent().getExtras().getSerializable("shop");
        applyWholesaleModel=new ApplyWholesaleModel(mContext);
        applyWholesaleModel.setNetworkListener(this);
        initView();
    }

    private void initView(){
        initTitle("申请批发");
        USER user=preference.getUser();
        avatarView.displayImage(shop.getAvatar());
        nameView.setText(shop.getName());
        mobileView.setText(user.getMobile());
        // Places the cursor after the prefilled number; getMobile must be non-null here.
        mobileView.setSelection(user.getMobile().length());
        applyTip.setText("申请成为\""+shop.getName()+"\"的批发商");
        // mobile is set directly because setText ran before the watchers were attached, so that
        // call triggered no update.
        mobile=user.getMobile();
        mobileView.addTextChangedListener(new EditInputTextListener());
        reasonView.addTextChangedListener(new EditInputTextListener());
    }

    @Override
    protected void onChildTextChanged(CharSequence s, int start, int before, int count) {
        super.onChildTextChanged(s, start, before, count);
        // Both values are read again on every change to either field, so one handler serves both
        // watchers.
        mobile=mobileView.getText().toString();
        reason = reasonView.getText().toString();
    }

    @OnClick(R.id.submit_btn)
    public void onSubmit(){
        if(check()){
            Map<String,String> param=new HashMap<>();
            param.put("shop_id",shop.getId());
            param.put("mobile",mobile);
            param.put("reason",reason);
            // The sign goes in the url query, while the shop id, mobile and reason go in the post
            // body.
            applyWholesaleModel.post(APIInterface.APPLY_WHOLESALE_API+"&sign="+preference.getUser().getSign(),param);
        }
    }

    private boolean check() {
        boolean valid=false;
        // An empty or malformed number is reported first, and the reason is checked only when the
        // number passes, so each attempt shows at most one toast.
        if(TextUtils.isEmpty(mobile)|| !LZUtils.isMobile(mobile)){
            LZToast.getInstance(mContext).showToast("请填写正确的手机号码");
        }else if(TextUtils.isEmpty(reason)){
            LZToast.getInstance(mContext).showToast("请填写申请理由");
        }else valid=true;
        return valid;
    }

    /**
     * These callbacks are empty, so an empty response, a logged-out user or a network error leaves
     * the form open with no message.
     */
    @Override
    public void onEmpty() {

    }

    @Override
    public void notLogin(String msg) {

    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onResponseError(String msg) {
        LZToast.getInstance(mContext).showToast(msg);
    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        // contains is used because the posted url has the sign appended.
        if(url.contains(APIInterface.APPLY_WHOLESALE_API)){
            LZToast.getInstance(mContext).showToast("您的申请已提交");
            finish();
        }
    }
}
