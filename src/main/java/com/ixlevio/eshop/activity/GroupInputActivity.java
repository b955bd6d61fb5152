/*
 * Reuses the common input screen to name a group, either creating a new one or renaming an
 * existing one, depending on the "type" extra. The Save button in the title bar checks the
 * inherited content text, then posts it through a CommonModel whose callbacks come back to this
 * activity. On a matching success response it shows a toast, returns RESULT_OK to the caller and
 * closes.
 */
package com.ixlevio.eshop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.model.CommonModel;
import com.ixlevio.eshop.utils.APIInterface;
import com.lizhi.library.widget.LZToast;

import java.util.HashMap;
import java.util.Map;

public class GroupInputActivity extends CommonInputActivity{
    /**
     * Mode label from the launching intent; only the exact string "添加" selects creation.
     */
    private String type;
    private String groupId;
    private CommonModel commonModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_input);
        // Both extras are read without a null check, so the launching intent must carry a Bundle;
        // group_id may be absent in add mode because only editGroup uses it.
        type = getIntent().getExtras().getString("type");
        groupId = getIntent().getExtras().getString("group_id");
        commonModel  = new CommonModel(mContext);
        // Registers this activity for the model's network callbacks, which arrive in
        // onResponseSuccess and the other overrides below.
        commonModel.setNetworkListener(this);
        initView();
    }

    private void initView(){
        initTitle(title);
        titleBar.setRightText("保存");
        titleBar.setRightTextViewOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(check()){
                    // Any other type value sends a rename, and a null type would throw here.
                    if(type.equals("添加")){
                        newGroup();
                    }else{
                        editGroup();
                    }
                }
            }
        });
    }

    private boolean check(){
        boolean isCheck = true;
        if(TextUtils.isEmpty(content)){
            isCheck = false;
            LZToast.getInstance(mContext).showToast("请填写分组名称");
        }
        return isCheck;
    }

    private void editGroup(){
        Map<String,String> param = new HashMap<String,String>();
        param.put("group_id",groupId);
        param.put("name",content);
        // The stored user's sign is appended to the URL, so a logged-in user must exist in
        // preferences when saving.
        commonModel.post(APIInterface.EDIT_GROUP_API+"&sign="+preference.getUser().getSign(),param);
    }

    private void newGroup(){
        Map<String,String> param = new HashMap<String,String>();
        param.put("name",content);
        commonModel.post(APIInterface.NEW_GROUP_API+"&sign="+preference.getUser().getSign(),param);
    }

    @Override
    public void onEmpty() {
        super.onEmpty();
    }

    @Override
    public void notLogin(String msg) {
        super.notLogin(msg);
    }

    @Override
    public void onResponseError(String msg) {
        super.onResponseError(msg);
    }

    @Override
    public void onResponseSuccess(String requestURL, Object obj) {
        super.onResponseSuccess(requestURL, obj);
        // One model serves both requests, so replies are told apart by which API constant the
        // request URL contains.
        if(requestURL.contains(APIInterface.NEW_GROUP_API)){
            LZToast.getInstance(mContext).showToast("分组添加成功");
            setResult(RESULT_OK);
            finish();
        }else if(requestURL.contains(APIInterface.EDIT_GROUP_API)){
            LZToast.getInstance(mContext).showToast("修改成功");
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onNetworkError() {
        super.onNetworkError();
    }

    @Override
    protected void onChildTextChanged(CharSequence s,
                                      int start, int before, int count) {
        super.onChildTextChanged(s, start, before, count);
    }
}
