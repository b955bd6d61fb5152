/*
 * Edits a shop's contact address. The SHOP passed in the intent seeds province, city, district and
 * street, and the region picker and street field can replace them. Save validates the values and
 * posts them with the shop id to the edit-shop API, signing the URL with the current user's sign.
 * On success the new parts and their joined text go back to the caller with RESULT_OK and the
 * screen closes.
 */
package com.ixlevio.eshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.InjectView;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.bean.SHOP;
import com.ixlevio.eshop.listener.NetworkListener;
import com.ixlevio.eshop.model.EditShopModel;
import com.ixlevio.eshop.utils.APIInterface;
import com.lizhi.library.widget.AddressTextView;
import com.lizhi.library.widget.LZToast;

import java.util.HashMap;
import java.util.Map;

public class ShopAddressSettingAct extends BaseActivity implements NetworkListener {

    @InjectView(R.id.loading_pb)
    ProgressBar progressBar;

    @InjectView(R.id.district_view)
    AddressTextView districtView;
    @InjectView(R.id.street_view)
    EditText streetView;
    /**
     * 将要修改的值
     */
    private String province;
    private String city;
    private String district;
    private String address;

    private EditShopModel editShopModel;

    /**
     * The shop being edited. Its fields seed the four values above, and its id goes into every
     * save request.
     */
    private SHOP shop;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_address_setting);
        shop = (SHOP) getIntent().getExtras().getSerializable("shop");
        province = shop.getProvince();
        city = shop.getCity();
        district = shop.getDistrict();
        address = shop.getAddress();
        progressBar.setVisibility(View.GONE);
        // The picker shows the three region parts joined with no separator between them.
        districtView.setText(shop.getProvince() + shop.getCity() + shop.getDistrict());
        streetView.setText(shop.getAddress());
        // Puts the cursor after the existing street text, so typing appends to it.
        streetView.setSelection(shop.getAddress().length());

        initView();

        editShopModel = new EditShopModel(mContext);
        editShopModel.setNetworkListener(this);

    }

    private void initView() {
        initTitle("联系地址");
        titleBar.setRightText("保存");
        titleBar.setRightTextViewOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check()) {
                    progressBar.setVisibility(View.VISIBLE);
                    Map<String, String> params = new HashMap<>();
                    params.put("province", province);
                    params.put("shop_id", shop.getId());
                    params.put("city", city);
                    params.put("district", district);
                    params.put("address", address);
                    // The request URL carries the current user's sign as a query parameter, read
                    // fresh from preference on each save.
                    editShopModel.edit(APIInterface.EDIT_SHOP_API + "&sign=" + preference.getUser().getSign(), params);
                }
            }
        });
        streetView.addTextChangedListener(new EditInputTextListener());
    }

    @Override
    protected void onChildTextChanged(CharSequence s, int start, int before, int count) {
        super.onChildTextChanged(s, start, before, count);
        // address follows the street field on every edit, so check() and the request see the
        // latest text.
        address = streetView.getText().toString();
    }

    /**
     * Merges the picker's choice into province, city and district; any part the picker leaves
     * empty keeps its previous value, for example the shop's own city. Only city and address are
     * required: an empty street shows "请填写详细地址" and returns false. Province and district are not
     * checked.
     */
    private boolean check() {
        boolean isVerfiy = false;
        if (!TextUtils.isEmpty(districtView.getProvince()))
            province = districtView.getProvince();
        if (!TextUtils.isEmpty(districtView.getCity()))
            city = districtView.getCity();
        if (!TextUtils.isEmpty(districtView.getDistrict()))
            district = districtView.getDistrict();
        if (TextUtils.isEmpty(city)) {
            LZToast.getInstance(mContext).showToast("请选择省市区");
        } else if (TextUtils.isEmpty(address)) {
            LZToast.getInstance(mContext).showToast("请填写详细地址");
        } else {
            isVerfiy = true;
        }
        return isVerfiy;
    }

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
    public void onResponseSuccess(String url, Object data) {
        progressBar.setVisibility(View.GONE);
        // The request URL is EDIT_SHOP_API followed by "&sign=", so contains() matches it;
        // responses for other URLs leave the screen open.
        if (url.contains(APIInterface.EDIT_SHOP_API)) {
            LZToast.getInstance(mContext).showToast("店铺地址修改成功");
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // "content" is the four parts joined without separators: the picker's text followed by
            // the street.
            bundle.putString("content", province + city + district + address);
            bundle.putString("province", province);
            bundle.putString("city", city);
            bundle.putString("district", district);
            bundle.putString("address", address);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    @Override
    public void onResponseError(String msg) {
        // Hides the spinner so Save can be tried again, and shows the message passed back by the
        // model.
        progressBar.setVisibility(View.GONE);
        LZToast.getInstance(mContext).showToast(msg);
    }
}
