/*
 * Lists reseller applications fetched from RESELLER_APPLY_API and opens AuditingApplyActivity for
 * the tapped APPLYER. The model's own hooks are empty, so results reach this activity through
 * setNetworkListener. There the list branch parses the stored response, appends it to datas and
 * then defers to the base class. Load-more and refresh both send the request again with the base
 * class's current offset. A RESULT_OK from the audit screen triggers a refresh.
 */
package com.ixlevio.eshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.ixlevio.eshop.R;
import com.ixlevio.eshop.adapter.ApplierListAdaper;
import com.ixlevio.eshop.bean.APPLYER;
import com.ixlevio.eshop.model.BaseModel;
import com.ixlevio.eshop.utils.APIInterface;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ApplyListActivity extends BaseListActivity<APPLYER> {
    private BaseModel<APPLYER> applyerBaseModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_list);
        // The empty overrides leave all reporting to the listener set just below.
        applyerBaseModel=new BaseModel<APPLYER>(mContext) {
            @Override
            protected void onResponseSuccess(String url, Object data) {

            }

            @Override
            protected void onEmpty() {

            }

            @Override
            protected void notLogin(String msg) {

            }

            @Override
            protected void onResponseError(String msg) {

            }
        };
        applyerBaseModel.setNetworkListener(this);
        applyerBaseModel.get(APIInterface.RESELLER_APPLY_API,params);
        initView();
        // The adapter wraps the same datas list that onResponseSuccess appends to.
        adapter = new ApplierListAdaper(mContext, datas);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent(mContext,AuditingApplyActivity.class);
                Bundle bundle=new Bundle();
                bundle.putSerializable("applyer",datas.get(i));
                intent.putExtras(bundle);
                // The request code is not checked on return; any RESULT_OK reloads the list.
                startActivityForResult(intent,1);
            }
        });
        mListView.setCanSwipe(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initView(){
        initTitle("申请审核");
    }
    @Override
    public void onResponseSuccess(String url, Object data) {
        if(url.contains(APIInterface.RESELLER_APPLY_API)){
            Type listType = new TypeToken<List<APPLYER>>(){}.getType();
            String dataString = applyerBaseModel.getResponseData().toString();
            ArrayList<APPLYER> outputs = gson.fromJson(dataString, listType);
            datas.addAll(outputs);
        }
        super.onResponseSuccess(url, data);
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
        super.onLoad();
        // offset is read after the base call, so any change the base class makes to it applies to
        // this request; onRefresh below follows the same order.
        params.put("offset", offset + "");
        applyerBaseModel.get(APIInterface.RESELLER_APPLY_API,params);
    }

    @Override
    public void onNetworkError() {
        super.onNetworkError();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        params.put("offset", offset + "");
        applyerBaseModel.get(APIInterface.RESELLER_APPLY_API,params);
    }

    @Override
    public void onResponseError(String msg) {
        super.onResponseError(msg);
    }
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK){
            // Going through onRefresh reuses the base class's refresh handling as well as the
            // offset request.
            onRefresh();
        }
    }
}
