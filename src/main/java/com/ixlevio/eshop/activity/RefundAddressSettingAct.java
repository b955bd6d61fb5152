/*
 * Edits a shop's return address and return contact. It fills the form from the "shop" extra, keeps
 * cached strings in step with the text fields, and validates them when the title bar's save text
 * is tapped. It then posts them to the shop-edit API. A successful reply hands the saved values
 * back as the activity result and closes the page. Province, city and district start as the shop's
 * stored values and are replaced only by non-empty picker values, so an untouched picker resends
 * the stored region.
 */
package com.ixlevio.eshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.InjectView;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.bean.SHOP;
import com.ixlevio.eshop.listener.NetworkListener;
import com.ixlevio.eshop.model.EditShopModel;
import com.ixlevio.eshop.utils.APIInterface;
import com.lizhi.library.utils.LZUtils;
import com.lizhi.library.widget.AddressTextView;
import com.lizhi.library.widget.LZToast;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 退货地址设置
 */
public class RefundAddressSettingAct extends BaseActivity implements NetworkListener {
    @InjectView(R.id.refund_contact_ll)
    LinearLayout refundContactLL;
    @InjectView(R.id.contact_man_view)
    EditText contactManView;
    @InjectView(R.id.contact_mobile_view)
    EditText contactMobileView;
    @InjectView(R.id.loading_pb)
    ProgressBar progressBar;
    @InjectView(R.id.district_view)
    AddressTextView districtView;
    @InjectView(R.id.street_view)
    EditText streetView;
    private SHOP shop;
    private EditShopModel editShopModel;
    /**
     * These cached form values are sent on save and returned in the result. They start as the
     * shop's stored return values.
     */
    private String district;
    private String city;
    private String province;
    private String address;
    private String contactMan;
    private String contactMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_address_setting);
        // The launching intent must carry a Serializable SHOP under the key "shop".
        shop = (SHOP) getIntent().getExtras().getSerializable("shop");
        province = shop.getReturn_province();
        city = shop.getReturn_city();
        district = shop.getReturn_district();
        address = shop.getReturn_address();
        contactMan = shop.getReturn_name();
        contactMobile = shop.getReturn_mobile();

        // The form is filled straight from the extra with no network load, so the spinner is
        // hidden and the contact section is shown at once.
        progressBar.setVisibility(View.GONE);
        refundContactLL.setVisibility(View.VISIBLE);
        // 退货地址
        districtView.setText(shop.getReturn_province() + shop.getReturn_city() + shop.getReturn_district());
        streetView.setText(shop.getReturn_address());
        // Putting the cursor at the end of each prefilled text lets the user edit from the end
        // straight away.
        streetView.setSelection(shop.getReturn_address().length());
        contactManView.setText(shop.getReturn_name());
        contactManView.setSelection(shop.getReturn_name().length());
        contactMobileView.setText(shop.getReturn_mobile());
        contactMobileView.setSelection(shop.getReturn_mobile().length());

        initView();

        editShopModel = new EditShopModel(mContext);
        editShopModel.setNetworkListener(this);

    }

    private void initView() {
        initTitle("退货地址");
        titleBar.setRightText("保存");
        titleBar.setRightTextViewOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The spinner is shown only after validation passes, so a failed check leaves the
                // form idle with just a toast.
                if (check()) {
                    progressBar.setVisibility(View.VISIBLE);
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("return_name", contactMan);
                    map.put("return_mobile", contactMobile);

                    // Province is sent only when it is known. City, district and address are
                    // always put, and check() has already required city and address to be
                    // non-empty.
                    if (!TextUtils.isEmpty(province)) {
                        map.put("return_province", province);
                    }
                    map.put("shop_id", shop.getId());
                    map.put("return_city", city);
                    map.put("return_district", district);
                    map.put("return_address", address);
                    // The user's sign goes into the URL as a query parameter, while the form
                    // values travel in the request map.
                    editShopModel.edit(APIInterface.EDIT_SHOP_API + "&sign=" + preference.getUser().getSign(), map);
                }
            }
        });
        contactManView.addTextChangedListener(new EditInputTextListener());
        contactMobileView.addTextChangedListener(new EditInputTextListener());
        streetView.addTextChangedListener(new EditInputTextListener());
    }

    @Override
    protected void onChildTextChanged(CharSequence s, int start, int before, int count) {
        super.onChildTextChanged(s, start, before, count);
        // Re-reads all three fields on every call, whichever one changed, so the cached strings
        // match the screen when save is pressed.
        address = streetView.getText().toString();
        contactMan = contactManView.getText().toString();
        contactMobile = contactMobileView.getText().toString();
    }

    /**
     * Copies any picked region into the cached fields, then checks contact name, mobile, city and
     * street address in that order. The first failure shows its toast and returns false, so an
     * empty name with a bad mobile reports only the name. Province and district may stay empty.
     */
    private boolean check() {
        boolean flag = false;
        if (!TextUtils.isEmpty(districtView.getProvince())) {
            province = districtView.getProvince();
        }
        if (!TextUtils.isEmpty(districtView.getCity())) {
            city = districtView.getCity();
        }
        if (!TextUtils.isEmpty(districtView.getDistrict())) {
            district = districtView.getDistrict();
        }

        if (TextUtils.isEmpty(contactMan)) {
            LZToast.getInstance(mContext).showToast("请输入联系人");
        } else if (TextUtils.isEmpty(contactMobile) || !LZUtils.isMobile(contactMobile)) {
            LZToast.getInstance(mContext).showToast("请输入正确的手机号码");
        } else if (TextUtils.isEmpty(city)) {
            LZToast.getInstance(mContext).showToast("请选择省市区");
        } else if (TextUtils.isEmpty(address)) {
            LZToast.getInstance(mContext).showToast("请填写详细地址");
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    public void onResponseSuccess(String url, Object obj) {
        progressBar.setVisibility(View.GONE);
        // The URL match selects the edit reply; for any other URL the method only hides the
        // spinner.
        if (url.contains(APIInterface.EDIT_SHOP_API)) {
            LZToast.getInstance(mContext).showToast("退货地址修改成功");
            Intent intent = new Intent();
            // The result uses the same keys as the request, so each saved value can be read back
            // under its request key.
            Bundle b = new Bundle();
            b.putString("return_province", province);
            b.putString("return_city", city);
            b.putString("return_district", district);
            b.putString("return_address", address);
            b.putString("return_name", contactMan);
            b.putString("return_mobile", contactMobile);
            intent.putExtras(b);
            setResult(RESULT_OK, intent);
            finish();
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
        // An error reply clears the spinner and shows the server's message, and the form stays
        // filled for another attempt.
        progressBar.setVisibility(View.GONE);
        LZToast.getInstance(mContext).showToast(str);
    }

    @Override
    public void onNetworkError() {

    }
}
