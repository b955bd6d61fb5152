/*
 * Feedback screen: the title-bar submit button sends the text box content as "content" to
 * FEEDBACK_API with a GET and reports the outcome with a toast. Empty text shows a prompt instead
 * of sending. The single model reports back to this activity, so every success or response error
 * refers to this one request. Network errors, empty replies and not-logged-in callbacks are
 * ignored.
 */
package com.ixlevio.eshop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.listener.NetworkListener;
import com.ixlevio.eshop.model.CommonModel;
import com.ixlevio.eshop.utils.APIInterface;
import com.lizhi.library.widget.LZToast;

import java.util.HashMap;
import java.util.Map;

//意见反馈
public class FeedBackActivity extends BaseActivity implements NetworkListener {

    private EditText feedbackView;
    private CommonModel feedbackModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        feedbackModel = new CommonModel(mContext);
        feedbackModel.setNetworkListener(this);
        initView();
    }
    private void initView() {
        initTitle("吐槽一下");
        titleBar.setRightText("提交");
        titleBar.setRightTextViewOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(feedbackView.getText().toString())){
                    LZToast.getInstance(mContext).showToast("填写写什么东西吧");
                }else {
                    Map<String,String> params = new HashMap<>();
                    params.put("content",feedbackView.getText().toString());
                    // Sent without the user's sign, unlike the other requests in these screens.
                    feedbackModel.get(APIInterface.FEEDBACK_API,params);
                }
            }
        });

        // Assigned after the listener is set, which works because the listener reads feedbackView
        // only when clicked.
        feedbackView = (EditText) findViewById(R.id.feedback_view);
    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        // No URL check is needed, since feedbackModel is the only source of replies.
        LZToast.getInstance(mContext).showToast("您的反馈已提交");
    }

    @Override
    public void onResponseError(String originalError) {
        LZToast.getInstance(mContext).showToast("提交失败");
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
