/*
 * Lets a seller record shipping for an order passed as the Serializable "order" extra. It prefills
 * the courier company and tracking number from the order, loads the courier list into a wheel
 * picker, and on the title-bar confirm validates and posts the order id, company and number with
 * the user's sign. The companey field is shared state: it is prefilled from the order, replaced by
 * a picker confirm or by the list default, and read by check and submit. Replies are routed by
 * URL. A successful submit shows a toast, returns RESULT_OK and closes the screen.
 */
package com.ixlevio.eshop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;

import com.external.wheelview.WheelPopWindow;
import com.google.gson.reflect.TypeToken;
import com.ixlevio.eshop.R;
import com.ixlevio.eshop.bean.LOGISTICS_COMPANY;
import com.ixlevio.eshop.bean.ORDER;
import com.ixlevio.eshop.listener.NetworkListener;
import com.ixlevio.eshop.model.CommonModel;
import com.ixlevio.eshop.utils.APIInterface;
import com.lizhi.library.widget.ChooserDisplayPicker;
import com.lizhi.library.widget.LZToast;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfirmDeliveryActivity extends BaseActivity implements NetworkListener {


    @InjectView(R.id.logistics_view)
    ChooserDisplayPicker logisticsView;
    /**
     * Two separate models so each reply can be matched to its request by URL in onResponseSuccess.
     */
    private CommonModel diliveryCompaneyModel;
    private CommonModel submitModel;
    private List<LOGISTICS_COMPANY> logistics_companies = new ArrayList<>();
    /**
     * Names in the same order as logistics_companies, rebuilt each time the courier list arrives.
     */
    private String[] companys;
    @InjectView(R.id.logistics_num_view)
    EditText logisticsNumView;
    private String companey;
    private String logisticsNum;
    private ORDER order;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_delivery);
        order = (ORDER) getIntent().getExtras().getSerializable("order");
        companey = order.getShipping_company();
        logisticsNum = order.getShipping_number();
        logisticsView.setText(companey);
        logisticsNumView.setText(logisticsNum);
        submitModel = new CommonModel(mContext);
        submitModel.setNetworkListener(this);
        diliveryCompaneyModel = new CommonModel(mContext);
        diliveryCompaneyModel.setNetworkListener(this);
        // The courier list is fetched without parameters or a sign.
        diliveryCompaneyModel.get(APIInterface.LOGISTICS_COMPANEY_API, null);
        initView();
    }

    private void initView() {
        initTitle("确认发货");
        titleBar.setRightText("确定");
        titleBar.setRightTextViewOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check()) {
                    submit(order);
                }
            }
        });
        logisticsView.setDialogTitle("快递公司");
        logisticsView.setConfirmListener(new WheelPopWindow.OnConfirmListener() {
            @Override
            public void onConfirm(int index, String result) {
                // Only the chosen name is kept; the index is not used.
                companey = result;
            }
        });
    }

    private boolean check() {
        boolean flag = false;
        // Reads the field here so submit sends exactly the text just validated; an empty company
        // is reported before an empty number.
        logisticsNum = logisticsNumView.getText().toString();
        if (TextUtils.isEmpty(companey)) {
            LZToast.getInstance(mContext).showToast("请选择快递公司");
        } else if (TextUtils.isEmpty(logisticsNum)) {
            LZToast.getInstance(mContext).showToast("请填写物流单号");
        } else {
            flag = true;
        }

        return flag;
    }

    private void submit(ORDER order) {
        Map<String,String> params = new HashMap<>();
        params.put("order_id", order.getId());
        params.put("shipping_company", companey);
        params.put("shipping_number", logisticsNum);
        // Needs a logged-in user, since the sign is read from the stored user.
        submitModel.post(APIInterface.DELIVERY_GOODS_API + "&sign="+ preference.getUser().getSign(), params);
    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        if (url.contains(APIInterface.LOGISTICS_COMPANEY_API)) {
            Type type = new TypeToken<List<LOGISTICS_COMPANY>>() {
            }.getType();
            String string = diliveryCompaneyModel.getResponseData().toString();
            ArrayList<LOGISTICS_COMPANY> list = gson.fromJson(string, type);
            // Clearing first means a repeated reply replaces the list rather than duplicating it.
            logistics_companies.clear();
            logistics_companies.addAll(list);
            companys = new String[logistics_companies.size()];
            for (int i = 0;i < logistics_companies.size();i++){
                companys[i] = logistics_companies.get(i).getName();
            }
            // The first company in the list is taken once the list arrives, unless the order
            // already names one.
            if (TextUtils.isEmpty(companey) && companys.length > 0)
                companey = companys[0];
            logisticsView.setData(companys);
        }
        // A separate if rather than else, so each reply is checked against both URLs.
        if (url.contains(APIInterface.DELIVERY_GOODS_API)) {
            LZToast.getInstance(mContext).showToast("已发货");
            // RESULT_OK tells the calling screen that the order was shipped.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Errors from either request leave the screen unchanged, with no message shown.
     */
    @Override
    public void onResponseError(String originalError) {

    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void notLogin(String msg) {

    }
}
