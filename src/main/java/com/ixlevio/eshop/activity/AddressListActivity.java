/*
 * Shows the user's delivery addresses in a list loaded from ADDRESS_LIST_API, and works in one of
 * two modes picked by the integer "type" extra. In mode 0 the list is editable: the title bar's
 * right text opens NewAddressActivity to add an address (type 0), tapping a row opens it to edit
 * that address (type 1), and rows can be swiped to delete. In any other mode, tapping a row
 * returns that ADDRESS to the caller under "address" and closes. Both models report through this
 * activity's network callbacks, and a RESULT_OK from a child screen triggers a reload.
 */
package com.ixlevio.eshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.ixlevio.eshop.R;
import com.ixlevio.eshop.adapter.AddressListAdapter;
import com.ixlevio.eshop.bean.ADDRESS;
import com.ixlevio.eshop.model.CommonDeleteModel;
import com.ixlevio.eshop.model.CommonModel;
import com.ixlevio.eshop.utils.APIInterface;
import com.lizhi.library.utils.LZUtils;
import com.lizhi.library.widget.LZToast;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressListActivity extends BaseListActivity<ADDRESS> {
    private int type;
    CommonModel addressModel;
    CommonDeleteModel deleteModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_list);
        type=getIntent().getExtras().getInt("type");
        addressModel=new CommonModel(mContext);
        addressModel.setNetworkListener(this);
        // The sign from the stored user is put into the shared params map once here, and every
        // later reload reuses that map.
        params.put("sign", preference.getUser().getSign());
        addressModel.get(APIInterface.ADDRESS_LIST_API,params);
        deleteModel=new CommonDeleteModel(mContext);
        deleteModel.setNetworkListener(this);
        initView();
    }

    private void initView() {
        initTitle("收货地址");
        titleBar.setRightText("新增");
        titleBar.setRightTextViewOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext,NewAddressActivity.class);
                intent.putExtra("type",0);
                startActivityForResult(intent, 1);
            }
        });
        adapter = new AddressListAdapter(mContext, datas);
        ((AddressListAdapter)adapter).setDelListener(new AddressListAdapter.DelListener() {
            @Override
            public void onDel(int position) {
                // The id is read from the row before the row is removed, because the removal
                // shifts positions. Re-setting the adapter rebuilds the list views from the
                // shortened datas.
                del(datas.get(position).getId());
                datas.remove(position);
                mListView.setAdapter(adapter);
            }
        });
        if(type==0) {
            mListView.setCanSwipe(true);
        }else{
            mListView.setCanSwipe(false);
        }
        // The width is given in dp and converted to pixels, so it scales with screen density.
        mListView.setRightViewWidth(LZUtils.dipToPix(mContext,80));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if(type==0) {
                    Intent intent = new Intent(mContext, NewAddressActivity.class);
                    intent.putExtra("type",1);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("address",datas.get(position));
                    intent.putExtras(bundle);
                    startActivityForResult(intent,1);
                }else{

                    Intent intent =new Intent();
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("address",datas.get(position));
                    intent.putExtras(bundle);
                    setResult(RESULT_OK,intent);
                    finish();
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
        super.onLoad();
    }

    @Override
    public void onNetworkError() {
        super.onNetworkError();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        refresh();
    }

    @Override
    public void onResponseError(String msg) {
        super.onResponseError(msg);
    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        // contains is used rather than equals because the request urls can carry extra query text,
        // such as the sign appended for deletes.
        if(url.contains(APIInterface.ADDRESS_LIST_API)) {
            Type listType = new TypeToken<List<ADDRESS>>() {
            }.getType();
            // The list is parsed from the model's stored response rather than from the data
            // argument, and it is appended to datas. Callers must therefore clear datas first or
            // rows repeat, and refresh does this.
            String dataString = addressModel.getResponseData().toString();
            // Gson builds an ArrayList for a List type, which makes this assignment hold.
            ArrayList<ADDRESS> outputs = gson.fromJson(dataString, listType);
            datas.addAll(outputs);
        }else if(url.contains(APIInterface.DEL_ADDRESS_API)){
            LZToast.getInstance(mContext).showToast("删除成功");
            // Once the last row has been deleted, the list is fetched again from the server.
            if(datas.size()==0){
                refresh();
            }

        }
        // The base class runs last, so it sees datas already updated by the branches above.
        super.onResponseSuccess(url, data);
    }

    private void del(String id){
        Map<String,String> params=new HashMap<>();
        params.put("id",id);
        // The sign travels in the url query, while the address id goes in the post body.
        deleteModel.post(APIInterface.DEL_ADDRESS_API+"&sign="+preference.getUser().getSign(),params);
    }

    private void refresh(){
        datas.clear();
        addressModel.get(APIInterface.ADDRESS_LIST_API,params);
    }

    /**
     * A RESULT_OK from NewAddressActivity means an address was added or edited, so the list is
     * rebuilt from the server; any other result leaves the list as it is.
     */
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK){
          datas.clear();
          refresh();
        }
    }
}
