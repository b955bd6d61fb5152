/*
 * Shows the upgrade fee from the "price" extra and, when the button is tapped, starts a payment
 * through PayService. Only a completed payment leads to the upgrade post for the shop. A reply to
 * that post, empty or not, marks the stored user's shop as wholesale and closes the screen with
 * RESULT_OK.
 */
package com.ixlevio.eshop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.billing.PayService;
import com.ixlevio.eshop.R;
import com.ixlevio.eshop.bean.SHOP;
import com.ixlevio.eshop.bean.USER;
import com.ixlevio.eshop.listener.NetworkListener;
import com.ixlevio.eshop.model.CommonModel;
import com.ixlevio.eshop.utils.APIInterface;
import com.lizhi.library.widget.LZToast;

import java.util.HashMap;
import java.util.Map;

/**
 * Upgrades a retail shop to wholesale: pays the yearly fee of the "price" extra, then tells the
 * server. Returns RESULT_OK once the upgrade is stored.
 */
public class UpdateShopLevelAct extends BaseActivity implements NetworkListener {
    private SHOP shop;
    private String price;
    private CommonModel commonModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_shop_level);
        // The same text is shown with the "元/年" suffix and passed to PayService as the amount, so
        // it must be in a form the payment accepts.
        price = getIntent().getExtras().getString("price");
        shop = (SHOP) getIntent().getExtras().getSerializable("shop");
        commonModel = new CommonModel(mContext);
        commonModel.setNetworkListener(this);
        initTitle("店铺升级");
        ((TextView) findViewById(R.id.price_view)).setText(price + "元/年");
        findViewById(R.id.upgrade_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Payment comes first, and the server is told only in the callback after
                // PayService reports the payment as completed.
                PayService.pay(mContext, "批发店铺服务费", price, new PayService.PayListener() {
                    @Override
                    public void onPayResult(boolean paid) {
                        // An unfinished payment shows a toast and sends nothing, so the user can
                        // tap the button again.
                        if (!paid) {
                            LZToast.getInstance(mContext).showToast("支付未完成");
                            return;
                        }
                        Map<String, String> params = new HashMap<String, String>();
                        // Only the shop id is sent; the sign on the address identifies the user.
                        params.put("shop_id", shop.getId());
                        commonModel.post(APIInterface.UPDATE_SHOP_LEVEL_API + "&sign=" + preference.getUser().getSign(), params);
                    }
                });
            }
        });
    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        upgraded();
    }

    /**
     * The upgrade post is this screen's only request, so any reply, empty or not, is its success.
     */
    @Override
    public void onEmpty() {
        upgraded();
    }

    /**
     * Writes the new shop type into the stored user so that later reads of the preference see a
     * wholesale shop.
     */
    private void upgraded() {
        // The stored user's shop is wholesale from now on.
        USER user = preference.getUser();
        user.setShop_type(SHOP.WHOLESALE);
        preference.setUser(user);
        LZToast.getInstance(mContext).showToast("升级成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void notLogin(String msg) {

    }

    @Override
    public void onResponseError(String msg) {
        // A server error is shown and the screen stays open, so the upgrade can be tried again.
        LZToast.getInstance(mContext).showToast(msg);
    }

    @Override
    public void onNetworkError() {
        LZToast.getInstance(mContext).showToast("网络连接错误");
    }
}
