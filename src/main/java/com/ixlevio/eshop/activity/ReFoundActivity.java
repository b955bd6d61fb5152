/*
 * A return-request screen for one order. The user types a reason and taps the title bar's right
 * text, which posts the reason with the order id to the refund API through CommonModel. The
 * activity is that model's NetworkListener, so results arrive in the callbacks below, where
 * success, server errors and network errors each show a toast.
 */
package com.ixlevio.eshop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.listener.NetworkListener;
import com.ixlevio.eshop.model.CommonModel;
import com.ixlevio.eshop.utils.APIInterface;
import com.lizhi.library.widget.LZToast;

import java.util.HashMap;
import java.util.Map;

public class ReFoundActivity extends BaseActivity implements NetworkListener{
    @InjectView(R.id.reason_view)
    EditText reasonView;

    private String orderId;
    private CommonModel commonModel;
    private String reason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_found);

        commonModel = new CommonModel(mContext);
        commonModel.setNetworkListener(this);
        // order_id comes from the launching intent and is sent unchanged with every submit.
        orderId = getIntent().getExtras().getString("order_id");

        initView();
    }

    private void initView(){
        initTitle("申请退货");
        titleBar.setRightText("确定");
        titleBar.setRightTextViewOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reason = reasonView.getText().toString();
                // An empty reason never reaches the network; only a toast is shown.
                if(TextUtils.isEmpty(reason)){
                    LZToast.getInstance(mContext).showToast("请输入退货理由");
                }else{
                    Map<String,String>params = new HashMap<String, String>();
                    params.put("reason",reason);
                    params.put("order_id",orderId);
                    commonModel.post(APIInterface.REFOUND_API,params);
                }
            }
        });

    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        // Only the refund URL is handled. The screen stays open after a success.
        if(url.contains(APIInterface.REFOUND_API)){
            LZToast.getInstance(mContext).showToast("退货申请成功");
        }
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void notLogin(String msg) {

    }

    @Override
    public void onResponseError(String msg) {
        // The server's message is shown as given.
        LZToast.getInstance(mContext).showToast(msg);
    }

    @Override
    public void onNetworkError() {
        LZToast.getInstance(mContext).showToast("网络连接错误");
    }
}
