/*
 * A multi-choice group screen with two modes chosen by the title extra. One title returns the
 * whole checked list to the caller under "resellers". Any other title approves an applicant and
 * adds them to every checked group. The list begins with a checked all entry whose id is "0". A
 * list passed in from an earlier pick replaces it; otherwise groups are loaded from the server and
 * selected_ids decide which of them are checked. An approval chains the audit call and then
 * add-to-group with the ids joined by commas, and that last call's success finishes with
 * RESULT_OK.
 */
package com.ixlevio.eshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.adapter.ReSellerGroupAdapter;
import com.ixlevio.eshop.bean.APPLYER;
import com.ixlevio.eshop.bean.RESELLER;
import com.ixlevio.eshop.listener.NetworkListener;
import com.ixlevio.eshop.model.AuditModel;
import com.ixlevio.eshop.model.CommonModel;
import com.ixlevio.eshop.model.ReSellerGroupModel;
import com.ixlevio.eshop.utils.APIInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReSellerGroupsActivity extends BaseActivity implements NetworkListener{
    @InjectView(R.id.list_view)
    ListView listView;

    private ReSellerGroupAdapter adapter;
    private List<RESELLER>resellers = new ArrayList<>();
    private ReSellerGroupModel reSellerGroupModel;
    private APPLYER applyer;
    private AuditModel auditModel;
    private String title;
    private List<String>selectedIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_seller_groups);
        ButterKnife.inject(this);

        // title must be read before initView, which shows it as the header and compares it on
        // confirm.
        title = getIntent().getExtras().getString("title");
        applyer = (APPLYER) getIntent().getExtras().getSerializable("applyer");

        reSellerGroupModel = new ReSellerGroupModel(mContext);
        reSellerGroupModel.setNetworkListener(this);
        auditModel = new AuditModel(mContext);
        auditModel.setNetworkListener(this);
        initView();

        Bundle bundle = getIntent().getExtras();
        selectedIds = (List<String>)bundle.getSerializable("selected_ids");
        // A passed list is reused only when it is non-null and its first entry does not carry the
        // all entry's name. In that case it replaces the whole local list, including the all entry
        // added in initView. Otherwise groups are fetched and the all entry stays at the head.
        if(bundle.getSerializable("resellers") != null && !((List<RESELLER>)bundle.getSerializable("resellers")).get(0).getName().equals("所有人")){
            resellers.clear();
            resellers.addAll((List<RESELLER>)bundle.getSerializable("resellers"));
        }else{
            reSellerGroupModel.get(APIInterface.RESELLER_GROUP_API + "&sign=" + preference.getUser().getSign(), null);
        }
    }

    private void initView(){
        initTitle(title);
        titleBar.setRightText("确定");
        titleBar.setRightTextViewOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns the list itself with its check flags, in the same "resellers" form that
                // onCreate reads back.
                if(title.equals("谁可看货")){
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("resellers", (Serializable) resellers);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }else{
                    agreeApplication();
                }
            }
        });
        // The all entry starts checked, and setCheckable unchecks it when selected_ids is given.
        RESELLER all = new RESELLER();
        all.setId("0");
        all.setChecked(true);
        all.setName("所有人");
        resellers.add(all);

        adapter = new ReSellerGroupAdapter(mContext, resellers);
        listView.setAdapter(adapter);
    }

    private void agreeApplication() {
        Map<String, String> param = new HashMap<>();
        param.put("id", applyer.getId());
        param.put("status", "1");
        auditModel.post(APIInterface.AUDIT_APPLY_API + "&sign=" + preference.getUser().getSign(), param);
    }

    @Override
    public void onResponseSuccess(String url, Object data) {
        if (url.contains(APIInterface.RESELLER_GROUP_API)) {
            if(reSellerGroupModel.getResellers() != null) {
                resellers.addAll(new ArrayList<>(Arrays.asList(reSellerGroupModel.getResellers())));
            }
            // selected_ids is applied only to a list fetched from the server, not to a passed-in
            // list.
            if(selectedIds != null){
                setCheckable(resellers,selectedIds);
            }
            adapter.notifyDataSetChanged();
        }

        if (url.contains(APIInterface.AUDIT_APPLY_API)) {
            CommonModel commonModel = new CommonModel(mContext);
            commonModel.setNetworkListener(this);

            Map<String, String> params = new HashMap<>();
            params.put("member_id", applyer.getMember_id());
            // The group ids are all checked ids joined by commas, which can include the all
            // entry's "0".
            params.put("group_id", getSelectedResellerIds(resellers));

            commonModel.post(APIInterface.RESELLER_ADD_TO_GROUP_API + "&sign=" + preference.getUser().getSign(), params);
        }

        if (url.contains(APIInterface.RESELLER_ADD_TO_GROUP_API)) {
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

    }

    @Override
    public void onNetworkError() {

    }

    // Comma-separated ids of all checked groups
    private String getSelectedResellerIds(List<RESELLER>resellers){
        // For example, checked ids "0", "3" and "7" build "0,3,7,", and the trailing comma is cut
        // to give "0,3,7". With nothing checked, the empty string is returned.
        String ids = "";
        for(int i=0;i<resellers.size();i++){
            if(resellers.get(i).isChecked()){
                ids = ids + resellers.get(i).getId() + ",";
            }
        }
        return ids.length() > 0 ? ids.substring(0,ids.length()-1) : ids;
    }

    private void setCheckable(List<RESELLER>resellers,List<String>ids){
        // Index 0 is the all entry in a fetched list and is unchecked first, so it ends up checked
        // only if "0" is in ids. Every entry whose id appears in ids is then checked, and a
        // repeated id just sets the same flag again.
        resellers.get(0).setChecked(false);
        for(int i=0;i<ids.size();i++){
            for(int j=0;j<resellers.size();j++){
                if(ids.get(i).equals(resellers.get(j).getId())){
                    resellers.get(j).setChecked(true);
                }
            }
        }
    }
}
