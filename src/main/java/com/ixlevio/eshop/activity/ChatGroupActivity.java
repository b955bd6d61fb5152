/*
 * Lets the user pick followers to receive a bulk chat message. If no user is stored, onCreate
 * opens LoginActivity instead. Otherwise it requests the follower list with the user's sign and a
 * page size of 1000. onResponseSuccess parses the reply into SELLER items and appends them to the
 * shared datas list shown by ChatGroupListAdapter. The title-bar button hands the checked sellers
 * to ChatGroupSendActivity, and a RESULT_OK coming back closes this screen as well.
 */
package com.ixlevio.eshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.ixlevio.eshop.R;
import com.ixlevio.eshop.adapter.ChatGroupListAdapter;
import com.ixlevio.eshop.bean.SELLER;
import com.ixlevio.eshop.model.CommonDeleteModel;
import com.ixlevio.eshop.model.CommonSellerModel;
import com.ixlevio.eshop.utils.APIInterface;
import com.lizhi.library.widget.LZToast;
import com.lizhi.library.widget.SwipeListView;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatGroupActivity extends BaseListActivity<SELLER> {

    private SwipeListView swipeListView;
    private String deleteUrl;
    private CommonDeleteModel deleteModel;
    private CommonSellerModel sellerModel;
    private String url;
    private String key;
    private String title;
    private String rightText;
    private Map<String,String> params = new HashMap<>();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_list);
        swipeListView = mListView;
        // pageSize is set on the base class before it is copied into params, so both hold 1000 and
        // one request can return up to that many followers.
        super.pageSize = 1000;
        params.put("pagesize", pageSize+"");
        iniView();
        sellerModel = new CommonSellerModel(mContext);
        sellerModel.setNetworkListener(this);
        deleteModel = new CommonDeleteModel(mContext);
        sellerModel.setNetworkListener(this);
        // The follower request URL needs the stored user's sign, so without a user the screen
        // opens login and stops before any request.
        if (preference == null || preference.getUser() == null)
        {
            Intent i = new Intent(mContext, LoginActivity.class);
            startActivity(i);
            finish();
            return;
        }
        sellerModel.get(APIInterface.MY_FOLLOWERS_API + "&sign=" + preference.getUser().getSign(), params);
        adapter = new ChatGroupListAdapter(mContext, datas);
        mListView.setCanSwipe(false);
    }

    private void iniView() {
        initTitle("群发消息");
        titleBar.setRightText("确定");
        titleBar.setRightTextViewOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<SELLER> selectedSellers = ((ChatGroupListAdapter)adapter).getSelectedSellers();
                // An empty selection only shows a prompt, and nothing is started.
                if(selectedSellers.size() == 0)
                    LZToast.getInstance(mContext).showToast("请选择群发成员");
                else
                {
                    Intent intent = new Intent(mContext, ChatGroupSendActivity.class);
                    Bundle bundle = new Bundle();
                    // The selected list is cast to Serializable so it can go into the Bundle under
                    // "selectedId", the key ChatGroupSendActivity reads.
                    bundle.putSerializable("selectedId", (Serializable) selectedSellers);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1);
                }
            }
        });
    }

    @Override
    public void notLogin(String msg) {
        super.notLogin(msg);
    }

    @Override
    public void onEmpty() {
        super.onEmpty();
    }

    @Override
    public void onLoad() {

    }

    @Override
    public void onNetworkError() {
        super.onNetworkError();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Each refresh adds the base class's current offset to the same params map, so the
        // "pagesize" entry from onCreate is kept.
        params.put("offset", offset+"");
        sellerModel.get(APIInterface.MY_FOLLOWERS_API + "&sign=" + preference.getUser().getSign(), params);
    }

    @Override
    public void onResponseError(String msg) {
        super.onResponseError(msg);
    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        if(url.contains(APIInterface.MY_FOLLOWERS_API)) {
            // The anonymous TypeToken subclass keeps the generic List<SELLER> type at runtime, so
            // Gson builds SELLER objects rather than generic maps.
            Type listType = new TypeToken<List<SELLER>>() {
            }.getType();
            String dataString = sellerModel.getResponseData().toString();
            ArrayList<SELLER> sellers = gson.fromJson(dataString, listType);
            // Results are appended rather than replaced, so datas grows with every successful
            // follower response.
            datas.addAll(sellers);
            adapter.notifyDataSetChanged();
        }
        super.onResponseSuccess(url, data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked; ChatGroupSendActivity returns RESULT_OK after sending,
        // so this picker closes together with it.
        if(resultCode == Activity.RESULT_OK)
        {
            finish();
        }
    }
}
