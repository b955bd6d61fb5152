/*
 * Edits a shop's three shipping values, first fee, second fee and free minimum, prefilled from the
 * SHOP passed in the intent. Save copies the inputs and posts them with the shop id through
 * EditShopModel. On success it writes the new values into the same SHOP object and hands it back
 * as a "shop" extra with RESULT_OK, so the caller gets the updated shop without reloading.
 */
package com.ixlevio.eshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.bean.SHOP;
import com.ixlevio.eshop.listener.NetworkListener;
import com.ixlevio.eshop.model.EditShopModel;
import com.ixlevio.eshop.utils.APIInterface;
import com.lizhi.library.widget.LZToast;

import java.util.HashMap;
import java.util.Map;

public class LogisticsFareActivity extends BaseActivity implements NetworkListener{
    /**
     * Deserialized from the intent; it is changed only after the server confirms the save.
     */
    private SHOP shop;
    @InjectView(R.id.loading_pb)ProgressBar progressBar;
    @InjectView(R.id.first_fee_view)EditText firstFeeView;
    @InjectView(R.id.second_fee_view)EditText secondFeeView;
    @InjectView(R.id.min_fee_view)EditText minFeeView;
    private EditShopModel editShopModel;

    private String firstFee,secondFee,minFee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_fare);
        ButterKnife.inject(this);
        shop = (SHOP) getIntent().getExtras().getSerializable("shop");
        firstFeeView.setText(shop.getShipping_first_fee());
        secondFeeView.setText(shop.getShipping_second_fee());
        minFeeView.setText(shop.getShipping_free_min_money());
        initView();
        // The model is created after initView, which works because it is used only from the Save
        // click.
        editShopModel = new EditShopModel(mContext);
        editShopModel.setNetworkListener(this);
    }

    private void initView(){
        initTitle("物流费用");
        titleBar.setRightText("保存");
        titleBar.setRightTextViewOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(check()){
                    // Shown before posting and hidden by the success, error and network-error
                    // callbacks, but not by onEmpty or notLogin.
                    progressBar.setVisibility(View.VISIBLE);
                    Map<String,String> params = new HashMap<String,String>();
                    params.put("shop_id",shop.getId());
                    params.put("shipping_first_fee",firstFee);
                    params.put("shipping_second_fee",secondFee);
                    params.put("shipping_free_min_money",minFee);
                    editShopModel.edit(APIInterface.EDIT_SHOP_API+"&sign="+preference.getUser().getSign(),params);
                }
            }
        });
        // The listeners are added after the prefill, so check() reads the fields again before a
        // save.
        firstFeeView.addTextChangedListener(new EditInputTextListener());
        secondFeeView.addTextChangedListener(new EditInputTextListener());
        minFeeView.addTextChangedListener(new EditInputTextListener());
    }

    @Override
    protected void onChildTextChanged(CharSequence s,
                                      int start, int before, int count) {
        super.onChildTextChanged(s, start, before, count);
        // Every edit in any of the three inputs refreshes all three values, whichever one changed.
        firstFee = firstFeeView.getText().toString();
        secondFee = secondFeeView.getText().toString();
        minFee = minFeeView.getText().toString();

    }

    /**
     * Accepts every input, including empty fields, and only copies the current text into the three
     * fields before the request is built.
     */
    private boolean check(){
        boolean isCheck = true;
        firstFee = firstFeeView.getText().toString();
        secondFee = secondFeeView.getText().toString();
        minFee = minFeeView.getText().toString();
        return isCheck;
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void notLogin(String msg) {

    }

    @Override
    public void onResponseError(String msg) {
        // Error replies only hide the progress bar; the screen stays open with the typed values so
        // the user can save again.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onResponseSuccess(String requestURL, Object obj) {
        progressBar.setVisibility(View.GONE);
        if(requestURL.contains(APIInterface.EDIT_SHOP_API)){
            LZToast.getInstance(mContext).showToast("运费修改成功");
            Intent intent = new Intent();
            Bundle b = new Bundle();
            // Writes back exactly the values check() set just before the request, so the returned
            // shop matches what was sent.
            shop.setShipping_first_fee(firstFee);
            shop.setShipping_second_fee(secondFee);
            shop.setShipping_free_min_money(minFee);
            b.putSerializable("shop",shop);
            intent.putExtras(b);
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @Override
    public void onNetworkError() {
        progressBar.setVisibility(View.GONE);
        LZToast.getInstance(mContext).showToast("网络连接错误");
    }
}
