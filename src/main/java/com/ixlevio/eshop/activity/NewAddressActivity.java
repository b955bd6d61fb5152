/*
 * Lets the user create or edit a delivery address, posts it to the server, and closes with
 * RESULT_OK on success. onCreate reads a mode integer and an optional serialized ADDRESS from the
 * launching intent, fills the form from that address, and sets up two network models that report
 * back to this activity. Text changes copy the form into the shared address object. The title
 * bar's save action runs check, which pulls the district picker and default switch into the same
 * object and validates it before add or edit builds the request. The NetworkListener callbacks
 * hide the loading overlay and report the outcome.
 */
package com.ixlevio.eshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.InjectView;

import com.kyleduo.switchbutton.SwitchButton;
import com.ixlevio.eshop.R;
import com.ixlevio.eshop.bean.ADDRESS;
import com.ixlevio.eshop.listener.NetworkListener;
import com.ixlevio.eshop.model.CommonModel;
import com.ixlevio.eshop.utils.APIInterface;
import com.lizhi.library.utils.LZUtils;
import com.lizhi.library.widget.AddressTextView;
import com.lizhi.library.widget.LZToast;

import java.util.HashMap;
import java.util.Map;

public class NewAddressActivity extends BaseActivity implements NetworkListener {

    @InjectView(R.id.user_name_view)
    EditText userNameView;
    @InjectView(R.id.mobile_view)
    EditText mobileView;
    @InjectView(R.id.district_view)
    AddressTextView districtView;
    @InjectView(R.id.address_view)
    EditText addressView;
    @InjectView(R.id.zipcode_view)
    EditText zipCodeView;
    @InjectView(R.id.switch_button)
    SwitchButton switchButton;
    /**
     * Single object shared by the text-change hook, check, add, edit and the success callback; it
     * holds the form's current state.
     */
    private ADDRESS address;
    /**
     * Mode from the intent: 0 adds, 1 edits, 2 adds and hands the saved address back to the
     * caller.
     */
    private int type = 0;
    private CommonModel addModel;
    private CommonModel editModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_address);
        // getExtras must be non-null here; a missing type key reads as 0, the add mode.
        type = getIntent().getExtras().getInt("type");
        address = (ADDRESS) getIntent().getExtras().getSerializable("address");
        // With no address passed, an empty one is created so later setters have a target.
        // Otherwise each text field is filled and its cursor placed after the text, which needs
        // each of these getters to return a non-null string.
        if (address == null) {
            address = new ADDRESS();
        } else {
            userNameView.setText(address.getContactman());
            userNameView.setSelection(address.getContactman().length());
            mobileView.setText(address.getMobile());
            mobileView.setSelection(address.getMobile().length());
            // The district view shows province, city and district joined with no separator.
            districtView.setText(address.getProvince() + address.getCity() + address.getDistrict());
            addressView.setText(address.getAddress());
            addressView.setSelection(address.getAddress().length());
            zipCodeView.setText(address.getZipcode());
            zipCodeView.setSelection(address.getZipcode().length());
            // The default flag is a string where "1" means default; any other value leaves the
            // switch in its initial state.
            if (address.getIs_default().equals("1")) {
                switchButton.setChecked(true);
            }
        }
        addModel = new CommonModel(mContext);
        addModel.setNetworkListener(this);
        editModel = new CommonModel(mContext);
        editModel.setNetworkListener(this);
        initView();
    }


    private void initView() {
        // Only mode 1 gets the edit title; 0, 2 and any other value get the add title.
        if (type == 0) {
            initTitle("新增收货地址");
        } else if (type == 1) {
            initTitle("编辑收货地址");
        } else {
            initTitle("新增收货地址");
        }
        titleBar.setRightText("保存");
        titleBar.setRightTextViewOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading overlay is shown only after validation passes. onResponseSuccess,
                // onResponseError and onNetworkError hide it again.
                if (check()) {
                    loadingLayout.setVisibility(View.VISIBLE);
                    if (type == 0) {
                        add(address);
                    } else if (type == 1) {
                        edit(address);
                    } else if (type == 2) {
                        add(address);
                    }
                }
            }
        });

        userNameView.addTextChangedListener(new EditInputTextListener());
        mobileView.addTextChangedListener(new EditInputTextListener());
        addressView.addTextChangedListener(new EditInputTextListener());
        zipCodeView.addTextChangedListener(new EditInputTextListener());

        districtView.setOnAddressClickListener(new AddressTextView.OnAddressClickListener() {
            @Override
            public void onClick() {

            }
        });

    }


    private void add(ADDRESS address) {
        Map<String, String> params = new HashMap<>();
        params.put("contactman", address.getContactman());
        params.put("mobile", address.getMobile());
        // A null zipcode is sent as an empty string; zipcode is optional and check never validates
        // it.
        if (address.getZipcode() == null) {
            params.put("zipcode", "");
        } else {
            params.put("zipcode", address.getZipcode());
        }
        params.put("province", address.getProvince());
        params.put("city", address.getCity());
        params.put("district", address.getDistrict());
        params.put("address", address.getAddress());
        params.put("is_default", address.getIs_default());
        // The user's sign is appended to the API URL. onResponseSuccess later tells responses
        // apart by testing whether the posted URL contains the API constant, since the full URL
        // carries this suffix.
        addModel.post(APIInterface.ADD_ADDRESS_API + "&sign=" + preference.getUser().getSign(),
                params);
    }

    private void edit(ADDRESS address) {
        Map<String, String> params = new HashMap<>();
        // Same fields as add plus the record id, which comes from the address passed in the
        // intent.
        params.put("id", address.getId());
        params.put("contactman", address.getContactman());
        params.put("mobile", address.getMobile());
        if (address.getZipcode() == null) {
            params.put("zipcode", "");
        } else {
            params.put("zipcode", address.getZipcode());
        }
        params.put("province", address.getProvince());
        params.put("city", address.getCity());
        params.put("district", address.getDistrict());
        params.put("address", address.getAddress());
        params.put("is_default", address.getIs_default());
        addModel.post(APIInterface.EDIT_ADDRESS_API + "&sign=" + preference.getUser().getSign(),
                params);
    }

    @Override
    protected void onChildTextChanged(CharSequence s, int start, int before, int count) {
        super.onChildTextChanged(s, start, before, count);
        // All four fields are re-read on each call, not just the one whose text changed, so
        // address matches the whole form.
        address.setContactman(userNameView.getText().toString());
        address.setMobile(mobileView.getText().toString());
        address.setAddress(addressView.getText().toString());
        address.setZipcode(zipCodeView.getText().toString());
    }

    private boolean check() {
        // Picker values overwrite the address only when a province was chosen. An edited address
        // keeps its stored region if the picker was not used.
        if (!TextUtils.isEmpty(districtView.getProvince())) {
            address.setProvince(districtView.getProvince());
            address.setCity(districtView.getCity());
            address.setDistrict(districtView.getDistrict());
        }
        if (switchButton.isChecked()) {
            address.setIs_default("1");
        } else {
            address.setIs_default("0");
        }
        // Checks run in the order name, mobile, region, detail address. The first failure shows
        // its toast and stops; for example, an empty name with a bad number reports only the name.
        if (TextUtils.isEmpty(address.getContactman())) {
            LZToast.getInstance(mContext).showToast("请输入收货人姓名");
            return false;

        }
        // The number must be non-empty and pass LZUtils.isMobile.
        if (TextUtils.isEmpty(address.getMobile()) || !LZUtils.isMobile(address.getMobile())) {
            LZToast.getInstance(mContext).showToast("请输入正确的手机号码");
            return false;
        }

        if (TextUtils.isEmpty(address.getProvince())) {
            LZToast.getInstance(mContext).showToast("请选择区域");
            return false;
        }

        if (TextUtils.isEmpty(address.getAddress())) {
            LZToast.getInstance(mContext).showToast("请填写详细地址");
            return false;
        }

        return true;
    }

    private void hideKeyboard() {
        // The keyboard is hidden only when the window's input mode is not already state-hidden and
        // some view currently has focus.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Override
    public void onEmpty() {

    }

    @Override
    public void onResponseSuccess(String postURL, Object data) {
        loadingLayout.setVisibility(View.GONE);
        if (postURL.contains(APIInterface.ADD_ADDRESS_API)) {
            // Mode 0 returns a bare RESULT_OK. Other modes reaching this branch also put the saved
            // address in the result intent under "address" for the caller.
            if (type == 0) {
                LZToast.getInstance(mContext).showToast("添加成功");
                setResult(RESULT_OK);
                finish();
            } else {
                LZToast.getInstance(mContext).showToast("添加成功");
                Intent i = new Intent();
                Bundle b = new Bundle();
                b.putSerializable("address", address);
                i.putExtras(b);
                setResult(RESULT_OK, i);
                finish();
            }
        } else if (postURL.contains(APIInterface.EDIT_ADDRESS_API)) {
            // Edit success returns RESULT_OK with no data.
            LZToast.getInstance(mContext).showToast("修改成功");
            setResult(RESULT_OK);
            finish();
        }
    }


    @Override
    public void onResponseError(String err) {
        loadingLayout.setVisibility(View.GONE);
        // The server's error text is shown to the user as-is.
        LZToast.getInstance(mContext).showToast(err);
    }

    @Override
    public void notLogin(String msg) {

    }

    @Override
    public void onNetworkError() {
        loadingLayout.setVisibility(View.GONE);
        LZToast.getInstance(mContext).showToast("网络连接错误");
    }
}
