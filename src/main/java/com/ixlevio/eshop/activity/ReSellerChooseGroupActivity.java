/*
 * A single-choice group picker for one member. With type 1 it moves the member from their current
 * group; otherwise it approves an application and places the member in the chosen group. The list
 * starts with a local all entry whose id is "0". Server groups are appended when the group request
 * returns, and the member's current group_id is pre-checked. Confirming starts a chain of requests
 * through the shared NetworkListener callbacks: for an approval, the audit call's success triggers
 * the add-to-group call, and that call's success finishes with RESULT_OK. A group change finishes
 * on its own success.
 */
package com.ixlevio.eshop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.adapter.ReSellerSingleChooseAdapter;
import com.ixlevio.eshop.bean.RESELLER;
import com.ixlevio.eshop.listener.NetworkListener;
import com.ixlevio.eshop.model.AuditModel;
import com.ixlevio.eshop.model.CommonModel;
import com.ixlevio.eshop.model.ReSellerGroupModel;
import com.ixlevio.eshop.utils.APIInterface;
import com.lizhi.library.widget.LZToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReSellerChooseGroupActivity extends BaseActivity implements NetworkListener{
    @InjectView(R.id.list_view)
    ListView listView;

    private ReSellerSingleChooseAdapter adapter;
    private List<RESELLER>resellers = new ArrayList<>();
    private ReSellerGroupModel reSellerGroupModel;
    private int type;   //1:改变拓客分组,其他:同意申请时选择分组
    private String groupId,agreeId;
    private String memberId;
    private CommonModel changeModel;
    private boolean all;
    private AuditModel auditModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_seller_groups);
        ButterKnife.inject(this);

        groupId = getIntent().getExtras().getString("group_id");
        memberId = getIntent().getExtras().getString("member_id");
        type = getIntent().getExtras().getInt("type");
        agreeId = getIntent().getExtras().getString("agree_id");
        RESELLER all = new RESELLER();
        all.setId("0");
        // The all entry is pre-checked only when the member has no current group, that is, when
        // group_id is empty.
        if(groupId.equals("")){
            all.setChecked(true);
        }else{
            all.setChecked(false);
        }
        all.setName("所有人");
        resellers.add(all);

        reSellerGroupModel = new ReSellerGroupModel(mContext);
        reSellerGroupModel.setNetworkListener(this);

        initView();
        // initView runs first so the adapter exists before onResponseSuccess fills the list and
        // calls it.
        reSellerGroupModel.get(APIInterface.RESELLER_GROUP_API + "&sign=" + preference.getUser().getSign(), null);

        // changeModel and auditModel are created after the group request is sent, and they are
        // used only once the user confirms.
        changeModel = new CommonModel(mContext);
        changeModel.setNetworkListener(this);

        auditModel = new AuditModel(mContext);
        auditModel.setNetworkListener(this);
    }

    private void initView(){
        initTitle("选择分组");
        titleBar.setRightText("确定");
        titleBar.setRightTextViewOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled before any check to block repeat submits. It is re-enabled on an empty
                // selection, when a group change succeeds, or when a request fails.
                titleBar.setRightTextEnable(false);
                if(TextUtils.isEmpty(adapter.getSelectedGroupId())){
                    LZToast.getInstance(mContext).showToast("请选择一个分组");
                    titleBar.setRightTextEnable(true);
                }else{
                    if(type == 1){
                        // Picking the current group again closes the screen without a request and
                        // without setting a result.
                        if(groupId.equals(adapter.getSelectedGroupId())){
                            finish();
                        }else{
                            Map<String,String>params = new HashMap<>();
                            params.put("from_group_id",groupId);
                            params.put("to_group_id",adapter.getSelectedGroupId());
                            params.put("member_id",memberId);
                            changeModel.post(APIInterface.CHANGE_GROUP_RESELLER_API + "&sign=" + preference.getUser().getSign(), params);
                        }
                    }else{
                        agreeApplication();
                    }
                }
            }
        });
        adapter = new ReSellerSingleChooseAdapter(mContext, resellers);
        listView.setAdapter(adapter);
    }

    /**
     * Returns the id of the first checked entry in list order, or null if none is checked. For
     * example, with group_id "" only the all entry is checked, so "0" is returned.
     */
    private String getSelectedId(List<RESELLER> resellers){
        String id = null;
        for(int i=0;i<resellers.size();i++){
            if(resellers.get(i).isChecked()){
                id = resellers.get(i).getId();
                break;
            }
        }
        return id;
    }

    private void agreeApplication(){
        Map<String, String> param = new HashMap<>();
        // agree_id names the application, and status is always sent as "1".
        param.put("id", agreeId);
        param.put("status", "1");
        auditModel.post(APIInterface.AUDIT_APPLY_API + "&sign=" + preference.getUser().getSign(), param);
    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        if (url.contains(APIInterface.RESELLER_GROUP_API)) {
            // Server groups are appended after the all entry, so index 0 stays the all entry.
            if(reSellerGroupModel.getResellers() != null) {
                resellers.addAll(new ArrayList<>(Arrays.asList(reSellerGroupModel.getResellers())));
            }

            // Every entry whose id equals group_id is checked, so a group_id of "0" also checks
            // the all entry. If nothing matches, getSelectedId returns null and the adapter's
            // selection is left as it was.
            for(int i=0;i<resellers.size();i++){
                if(resellers.get(i).getId().equals(groupId)){
                    resellers.get(i).setChecked(true);
                }
            }

            String id = getSelectedId(resellers);
            if(id != null){
                adapter.setSelectedGroupId(id);
            }
            adapter.notifyDataSetChanged();
        }

        if (url.contains(APIInterface.AUDIT_APPLY_API)) {
            // A new CommonModel is made for this step with this activity as its listener, so its
            // success lands in the add-to-group branch below.
            CommonModel commonModel = new CommonModel(mContext);
            commonModel.setNetworkListener(this);

            Map<String, String> params = new HashMap<>();
            params.put("member_id", memberId);
            // The group id is the adapter's selection at the moment the audit response arrives.
            params.put("group_id", adapter.getSelectedGroupId());

            commonModel.post(APIInterface.RESELLER_ADD_TO_GROUP_API + "&sign=" + preference.getUser().getSign(), params);
        }

        if (url.contains(APIInterface.RESELLER_ADD_TO_GROUP_API)) {
            setResult(RESULT_OK);
            finish();
        }

        if(url.contains(APIInterface.CHANGE_GROUP_RESELLER_API)){
            // Re-enables confirm before the screen closes, which pairs with the disable at the
            // start of onClick.
            titleBar.setRightTextEnable(true);
            LZToast.getInstance(mContext).showToast("修改成功");
            setResult(RESULT_OK);
            finish();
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
        // Confirm is re-enabled so the user can retry after a failed request.
        titleBar.setRightTextEnable(true);
        LZToast.getInstance(mContext).showToast(msg);
    }

    @Override
    public void onNetworkError() {
        titleBar.setRightTextEnable(true);
        LZToast.getInstance(mContext).showToast("网络连接错误");
    }
}
