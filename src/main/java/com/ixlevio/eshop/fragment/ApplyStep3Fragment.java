package com.ixlevio.eshop.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.billing.PayService;
import com.google.gson.reflect.TypeToken;
import com.ixlevio.eshop.R;
import com.ixlevio.eshop.bean.SHOP_LEVEL;
import com.ixlevio.eshop.listener.NetworkListener;
import com.ixlevio.eshop.model.CommonModel;
import com.ixlevio.eshop.model.ShopLevelModel;
import com.ixlevio.eshop.utils.APIInterface;
import com.lizhi.library.widget.LZToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Last step of a wholesale shop application: pays the wholesale level's service fee, then marks the
 * new shop's fee as paid and closes the wizard with RESULT_OK.
 */
public class ApplyStep3Fragment extends BaseFragment implements NetworkListener {
    private String shopId;
    private String fee;
    private TextView feeView;
    private ShopLevelModel shopLevelModel;
    private CommonModel commonModel;

    public ApplyStep3Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apply_step3, container, false);
        feeView = (TextView) view.findViewById(R.id.fee_view);
        view.findViewById(R.id.pay_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        return view;
    }

    /**
     * Called by ApplyShopActivity once the shop is created. type is 1 for an enterprise applicant;
     * the fee does not depend on it. Loads the fee from the level table (entry 1 = wholesale).
     */
    public void setParam(int type, String shopId) {
        this.shopId = shopId;
        shopLevelModel = new ShopLevelModel(mContext);
        shopLevelModel.setNetworkListener(this);
        shopLevelModel.get(APIInterface.SHOP_LEVEL_API + "&sign=" + preference.getUser().getSign(), null);
        commonModel = new CommonModel(mContext);
        commonModel.setNetworkListener(this);
    }

    private void pay() {
        // Nothing to pay before the fee is known.
        if (fee == null)
            return;
        PayService.pay(mContext, "批发店铺开店费用", fee, new PayService.PayListener() {
            @Override
            public void onPayResult(boolean paid) {
                if (!paid) {
                    LZToast.getInstance(mContext).showToast("支付未完成");
                    return;
                }
                Map<String, String> params = new HashMap<String, String>();
                params.put("shop_id", shopId);
                commonModel.post(APIInterface.SHOP_FEE_API + "&sign=" + preference.getUser().getSign(), params);
            }
        });
    }

    private void paid() {
        LZToast.getInstance(mContext).showToast("支付成功，店铺申请已提交");
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        if (url.contains(APIInterface.SHOP_LEVEL_API)) {
            List<SHOP_LEVEL> levels = gson.fromJson(shopLevelModel.getResponseData().toString(),
                    new TypeToken<List<SHOP_LEVEL>>(){}.getType());
            fee = "" + levels.get(1).getService_fee();
            feeView.setText(fee + "元/年");
        } else if (url.contains(APIInterface.SHOP_FEE_API)) {
            paid();
        }
    }

    /**
     * Only the fee post can come back empty once the fee is known.
     */
    @Override
    public void onEmpty() {
        if (fee != null)
            paid();
    }

    @Override
    public void notLogin(String msg) {

    }

    @Override
    public void onResponseError(String msg) {
        LZToast.getInstance(mContext).showToast(msg);
    }

    @Override
    public void onNetworkError() {
        LZToast.getInstance(mContext).showToast("网络连接错误");
    }
}
