/*
 * Saves one shop field by posting the shop id and the inherited input text under the field name
 * the caller gave, then returns the saved text to the caller. It uses the title and content fields
 * inherited from CommonInputActivity.
 */
package com.ixlevio.eshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.model.EditShopModel;
import com.ixlevio.eshop.utils.APIInterface;
import com.lizhi.library.widget.LZToast;

import java.util.HashMap;
import java.util.Map;

/**
 * Edits one text field of a shop. The "key" extra names the shop field and "shop_id" the shop; the
 * saved text goes back to the caller under "content".
 */
public class SingleShopInputActivity extends CommonInputActivity {
    private String key;
    private String shopId;
    private EditShopModel editShopModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_input);
        key = getIntent().getExtras().getString("key");
        shopId = getIntent().getExtras().getString("shop_id");
        editShopModel = new EditShopModel(mContext);
        editShopModel.setNetworkListener(this);
        initView();
    }

    private void initView() {
        initTitle(title);
        titleBar.setRightText("保存");
        titleBar.setRightTextViewOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty input is not sent; the toast asks for the field by its title.
                if (TextUtils.isEmpty(content)) {
                    LZToast.getInstance(mContext).showToast("请填写" + title);
                    return;
                }
                Map<String, String> params = new HashMap<String, String>();
                params.put("shop_id", shopId);
                // The field name is the parameter name, so one screen serves every field: with key
                // "name" and text "X" the request carries name=X.
                params.put(key, content);
                editShopModel.edit(APIInterface.EDIT_SHOP_API + "&sign=" + preference.getUser().getSign(), params);
            }
        });
    }

    @Override
    public void onResponseSuccess(String requestURL, Object obj) {
        LZToast.getInstance(mContext).showToast("修改成功");
        Intent intent = new Intent();
        // The caller gets the new text back and can update its display without reloading the shop.
        intent.putExtra("content", content);
        setResult(RESULT_OK, intent);
        finish();
    }
}
