/*
 * Searches shops by name and lists the results. The keyword comes from the title bar's search
 * field, is URL-encoded, and is sent with a page size of 100 through a SearchModel. The JSON
 * response is parsed into SHOP objects and appended to the shared datas list shown by a
 * SearchAdater. Each network callback hides the loading layout after the base list activity has
 * handled it, and tapping a result opens that shop with its id and member id.
 */
package com.ixlevio.eshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.ixlevio.eshop.R;
import com.ixlevio.eshop.adapter.SearchAdater;
import com.ixlevio.eshop.bean.SHOP;
import com.ixlevio.eshop.model.SearchModel;
import com.ixlevio.eshop.utils.APIInterface;
import com.lizhi.library.widget.LZToast;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseListActivity<SHOP> {

    private String keyword = "";
    private SearchModel searchModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_list);
        searchModel = new SearchModel(mContext);
        searchModel.setNetworkListener(this);

        // The page size of 100 is put into params once, here; later searches reuse the same map
        // and overwrite only "keyword".
        pageSize = 100;
        params.put("pagesize", pageSize + "");
        initView();
    }

    private void initView() {
        initTitle("");
        titleBar.setSearchViewVisible();

        titleBar.setRightText("搜索");
        titleBar.setRightTextViewOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no stored user, the tap opens the login screen instead of searching.
                if (preference == null || preference.getUser() == null) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                } else
                    search();
            }
        });
        adapter = new SearchAdater(mContext, datas);
        mListView.setAdapter(adapter);
        mListView.setCanSwipe(false);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, OtherShopActivity.class);
                intent.putExtra("shop_id", datas.get(position).getId());
                intent.putExtra("member_id", datas.get(position).getMember_id());
                mContext.startActivity(intent);
            }
        });
    }

    private void search() {
        // Previous results are cleared from the list before the keyword check, so they are dropped
        // even when the keyword is empty.
        datas.clear();
        adapter.notifyDataSetChanged();
        keyword = titleBar.getSearchContent();
        if (TextUtils.isEmpty(keyword)) {
            LZToast.getInstance(mContext).showToast("请输入您要搜索的店铺名称");
        } else {
            try {
                // Shop names are percent-encoded as UTF-8 bytes before going into the query. Every
                // Java platform must support UTF-8, so the catch is not expected to run.
                keyword = URLEncoder.encode(keyword, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            loadingLayout.setVisibility(View.VISIBLE);
            params.put("keyword", keyword);
            searchModel.get(APIInterface.SEARCH_API, params);
        }
    }


    @Override
    public void notLogin(String msg) {
        super.notLogin(msg);
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onEmpty() {
        super.onEmpty();
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Loading more does nothing; one request of up to 100 results is all this screen fetches.
     */
    @Override
    public void onLoad() {

    }

    @Override
    public void onNetworkError() {
        super.onNetworkError();
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A refresh reruns the search with whatever is in the search field now, which first clears
        // the old results.
        search();
    }

    @Override
    public void onResponseError(String msg) {
        super.onResponseError(msg);
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        super.onResponseSuccess(url, data);
        loadingLayout.setVisibility(View.GONE);
        // 数据展示
        Type listType = new TypeToken<List<SHOP>>() {
        }.getType();
        // The list is parsed from the model's stored response data, not from the data argument.
        String resultStr = searchModel.getResponseData().toString();
        ArrayList<SHOP> dataList = gson.fromJson(resultStr, listType);

        // Returning here skips the adapter update, so the list stays as search() left it after
        // clearing.
        if (dataList == null || dataList.size() == 0)
            return;

        datas.addAll(dataList);
        adapter.notifyDataSetChanged();

    }
}
