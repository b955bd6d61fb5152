/*
 * Shows the user's withdrawal history as a paged list built on BaseListActivity, which owns
 * params, offset, pageSize, datas, adapter, gson and mListView. onCreate sets page size 20 and
 * offset 0 and sends the first request. onLoad and onRefresh each resend it with whatever offset
 * the base call leaves. Every successful response is parsed with Gson into WITHDRAW items and
 * appended to datas.
 */
package com.ixlevio.eshop.activity;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.ixlevio.eshop.R;
import com.ixlevio.eshop.adapter.WithDrawAdapter;
import com.ixlevio.eshop.bean.WITHDRAW;
import com.ixlevio.eshop.model.CommonModel;
import com.ixlevio.eshop.utils.APIInterface;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AskForCashHistoryActivity extends BaseListActivity<WITHDRAW> {

    private CommonModel withdrawModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_list);
        withdrawModel = new CommonModel(mContext);
        withdrawModel.setNetworkListener(this);
        // Paging parameters must be in params before the first request below, because the request
        // reads them from the map.
        pageSize = 20;
        offset = 0;
        params.put("pagesize", pageSize + "");
        params.put("offset", offset + "");
        withdrawModel.get(APIInterface.WITHDRAW_LIST_API + "&sign=" + preference.getUser().getSign(), params);
        initView();
    }

    private void initView() {
        initTitle("历史记录");
        adapter = new WithDrawAdapter(mContext, datas);
        mListView.setAdapter(adapter);
        // Rows cannot be swiped, since history entries offer no actions.
        mListView.setCanSwipe(false);
    }

    @Override
    public void notLogin(String message) {
        super.notLogin(message);
    }

    @Override
    public void onEmpty() {
        super.onEmpty();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Offset is read after super.onLoad(), so it uses any value the base class set for the
        // next page.
        params.put("offset", offset + "");
        withdrawModel.get(APIInterface.WITHDRAW_LIST_API + "&sign=" + preference.getUser().getSign(), params);
    }

    @Override
    public void onNetworkError() {
        super.onNetworkError();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        params.put("offset", offset + "");
        withdrawModel.get(APIInterface.WITHDRAW_LIST_API + "&sign=" + preference.getUser().getSign(), params);
    }

    @Override
    public void onResponseError(String message) {
        super.onResponseError(message);
    }

    @Override
    public void onResponseSuccess(String action, Object data) {
        // The base handler runs first, then this class appends its own parsed items.
        super.onResponseSuccess(action, data);
        if (action.contains(APIInterface.WITHDRAW_LIST_API)) {
            Type listWithdraw = new TypeToken<List<WITHDRAW>>() {
            }.getType();
            // The list JSON is taken from the model's stored response data rather than from the
            // data argument.
            String withdrawJsonData = withdrawModel.getResponseData().toString();
            ArrayList<WITHDRAW> tmps = gson.fromJson(withdrawJsonData, listWithdraw);
            // Items are appended, not replaced, so successive pages build up in one list.
            datas.addAll(tmps);
            adapter.notifyDataSetChanged();
        }
    }
}
