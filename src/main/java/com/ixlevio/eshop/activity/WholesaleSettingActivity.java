/*
 * Lets the user set the name, retail price and viewer groups for a wholesale item that arrives as
 * a serializable "goods" extra, then submits them. onCreate seeds the reseller list with one
 * checked "所有人" entry whose id is "0", fills the views from the item, and creates the model that
 * sends the request and reports back through the NetworkListener methods. Text changes refresh the
 * cached name and price, and the reseller picker replaces the list through onActivityResult.
 * onConfirmClick checks the inputs and posts. A success response shows the server message, returns
 * RESULT_OK and closes the screen.
 */
package com.ixlevio.eshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.bean.GOODS;
import com.ixlevio.eshop.bean.RESELLER;
import com.ixlevio.eshop.listener.NetworkListener;
import com.ixlevio.eshop.model.WholesaleSettingModel;
import com.ixlevio.eshop.utils.APIInterface;
import com.lizhi.library.widget.LZImageView;
import com.lizhi.library.widget.LZToast;

import info.hoang8f.widget.FButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WholesaleSettingActivity extends BaseActivity implements NetworkListener
{
    @InjectView(R.id.reseller_group_ll)
    LinearLayout resellerGroup;
    @InjectView(R.id.reseller_name_view)
    TextView resellersView;
    @InjectView(R.id.goods_image_view)
    LZImageView goodsImageView;
    @InjectView(R.id.goods_name_view)
    EditText goodsNameView;
    @InjectView(R.id.wholesale_price_view)
    TextView wholesalePriceView;
    @InjectView(R.id.retail_price_view)
    TextView retailPriceView;
    @InjectView(R.id.my_retail_price_view)
    EditText myRetailPriceView;
    @InjectView(R.id.confirm_btn)
    FButton confirmBtn;
    /**
     * onActivityResult matches this code to recognise the reseller picker's reply.
     */
    private static final int RESELLER_REQUEST = 4;
    /**
     * Holds every group with its checked flag; the checked entries give both the label shown and
     * the group_ids sent.
     */
    private ArrayList<RESELLER> resellers = new ArrayList<RESELLER>();
    private GOODS goods;
    /**
     * Set only from the edit field in onChildTextChanged; onConfirmClick treats null or empty as
     * missing.
     */
    private String myRetailPrice;
    private String goodsName;
    private WholesaleSettingModel settingModel;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wholesale_setting);
        // The intent must carry extras; without them getExtras returns null and this line throws.
        goods = (GOODS) getIntent().getExtras().getSerializable("goods");
        RESELLER reseller = new RESELLER();
        reseller.setId("0");
        reseller.setChecked(true);
        reseller.setName("所有人");
        resellers.add(reseller);
        resellersView.setText("所有人");
        // initView runs first, so the text watchers are already attached when initData fills the
        // fields.
        initView();
        initData(goods);
        // The model is created last, after the views; the click handlers that post through it rely
        // on onCreate having completed.
        settingModel = new WholesaleSettingModel(mContext);
        settingModel.setNetworkListener(this);
    }

    private void initView()
    {
        initTitle("批发商品设置");
        myRetailPriceView.addTextChangedListener(new EditInputTextListener());
        goodsNameView.addTextChangedListener(new EditInputTextListener());
    }

    private void initData(GOODS goods)
    {
        // The item needs at least one picture; an empty pics list throws here.
        goodsImageView.displayImage(goods.getPics().get(0).getPic());
        goodsNameView.setText(goods.getName());
        goodsNameView.requestFocus();
        goodsName = goodsNameView.getText().toString();
        myRetailPriceView.setText(goods.getPrice() + "");
        // Puts the cursor after the price text, e.g. price 12.5 gives "12.5" and selection 4.
        myRetailPriceView.setSelection(String.valueOf(goods.getPrice()).length());
        wholesalePriceView.setText("￥" + goods.getWholesale_price());
        retailPriceView.setText("￥" + goods.getPrice());
    }

    @Override
    protected void onChildTextChanged(CharSequence s, int start, int before, int count)
    {
        super.onChildTextChanged(s, start, before, count);
        // Both fields are re-read on any change, whichever one fired.
        myRetailPrice = myRetailPriceView.getText().toString();
        goodsName = goodsNameView.getText().toString();
    }

    @OnClick(R.id.reseller_group_ll)
    public void onResellerClick()
    {
        Intent intent = new Intent(mContext, ReSellerGroupsActivity.class);
        intent.putExtra("title", "谁可看货");
        Bundle bundle = new Bundle();
        // The current list goes to the picker so it can show the existing checks; its reply
        // replaces the list.
        bundle.putSerializable("resellers", resellers);
        intent.putExtras(bundle);
        startActivityForResult(intent, RESELLER_REQUEST);
    }

    @OnClick(R.id.confirm_btn)
    public void onConfirmClick()
    {
        // The name is checked before the price, so only the first missing value is reported.
        if (TextUtils.isEmpty(goodsName))
        {
            LZToast.getInstance(mContext).showToast("请输入产品名称");
        } else if (TextUtils.isEmpty(myRetailPrice))
        {
            LZToast.getInstance(mContext).showToast("请填写零售价");
        } else
        {
            Map<String, String> param = new HashMap<String, String>();
            param.put("price", myRetailPrice);
            param.put("goods_id", goods.getId());
            param.put("name", goodsName);
            param.put("group_ids", getSelectedResellerIds(resellers));
            // The sign goes into the URL query while the form fields travel in param.
            settingModel.post(APIInterface.WHOLESALE_SETTING_API + "&sign=" + preference.getUser().getSign(), param);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case RESELLER_REQUEST:
                if (RESULT_OK == resultCode)
                {
                    // With RESULT_OK, data is expected to carry a "resellers" list; a missing
                    // intent would throw here.
                    Bundle bundle = data.getExtras();
                    // Clearing and refilling keeps the same list object, which later picker calls
                    // and submits read.
                    resellers.clear();
                    resellers.addAll((ArrayList<RESELLER>) bundle.getSerializable("resellers"));
                    resellersView.setText(getSelectedResellers(resellers));
                }
                break;
        }
    }

    /**
     * Joins the ids of checked entries with commas, e.g. checked ids "0" and "7" build "0,7," and
     * return "0,7"; nothing checked returns "".
     */
    private String getSelectedResellerIds(List<RESELLER> resellers)
    {
        String ids = "";
        for (int i = 0; i < resellers.size(); i++)
        {
            if (resellers.get(i).isChecked())
            {
                ids += resellers.get(i).getId() + ",";
            }
        }
        return ids.isEmpty() ? ids : ids.substring(0, ids.length() - 1);
    }

    /**
     * Joins the names of checked entries with "、", in list order.
     */
    private String getSelectedResellers(List<RESELLER> resellers)
    {
        String names = "";
        for (int i = 0; i < resellers.size(); i++)
        {
            if (resellers.get(i).isChecked())
            {
                names += resellers.get(i).getName() + "、";
            }
        }

        // The last separator is dropped; nothing checked gives "".
        if (!names.isEmpty())
        {
            names = names.substring(0, names.length() - 1);
        }

        return names;
    }

    @Override
    public void onNetworkError()
    {

    }

    @Override
    public void onResponseSuccess(String url, Object data)
    {
        // A substring match is needed because the posted URL has "&sign=..." appended.
        if (url.contains(APIInterface.WHOLESALE_SETTING_API))
        {
            LZToast.getInstance(mContext).showToast(settingModel.status.msg);
            // RESULT_OK tells the caller the setting was saved before this screen closes.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onEmpty()
    {

    }

    @Override
    public void notLogin(String msg)
    {

    }

    @Override
    public void onResponseError(String msg)
    {
        // Shows the model's status message rather than the msg argument.
        LZToast.getInstance(mContext).showToast(settingModel.status.msg);
    }
}
