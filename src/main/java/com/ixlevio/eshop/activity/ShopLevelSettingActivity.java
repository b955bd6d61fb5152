/*
 * Shows the two shop levels with their yearly fee, commission and expiry date, ticks the shop's
 * current level, and lets a shop that is not yet wholesale open the upgrade screen. onCreate reads
 * the SHOP from the intent, requests the level list from the network model and ticks one row.
 * onResponseSuccess then parses the list and fills both rows. A successful upgrade result moves
 * the tick to the wholesale row and changes the label, and onBackPressed returns that label to the
 * caller as "content".
 */
package com.ixlevio.eshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.ixlevio.eshop.R;
import com.ixlevio.eshop.bean.SHOP;
import com.ixlevio.eshop.bean.SHOP_LEVEL;
import com.ixlevio.eshop.listener.NetworkListener;
import com.ixlevio.eshop.model.ShopLevelModel;
import com.ixlevio.eshop.utils.APIInterface;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ShopLevelSettingActivity extends BaseActivity implements NetworkListener {
	@InjectView(R.id.retail_price_view)
	TextView retailPriceView;
	@InjectView(R.id.retail_hint_view)
	TextView retailHintViwe;
	@InjectView(R.id.retail_enddate_view)
	TextView retailEndDateView;
	@InjectView(R.id.retail_rl)
	RelativeLayout retailRL;
	@InjectView(R.id.retail_check_view)
	ImageView retailCheckView;
	@InjectView(R.id.wholesale_rl)
	RelativeLayout wholesaleRL;
	@InjectView(R.id.wholesale_check_view)
	ImageView wholesaleCheckView;
	@InjectView(R.id.wholesale_price_view)
	TextView wholesalePriceView;
	@InjectView(R.id.wholesale_hint_view)
	TextView wholesaleHintView;
	@InjectView(R.id.wholesale_enddate_view)
	TextView wholesaleEndDateView;
	
	private SHOP shop;
	
	private ShopLevelModel shopLevelModel;
	
	private ArrayList<SHOP_LEVEL> shop_levels = new ArrayList<SHOP_LEVEL>();
	
	/**
	 * This label is handed back to the caller. It starts as the retail label and follows the shop
	 * type, or a successful upgrade.
	 */
	private String content = "普通店铺";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_level_setting);
		// The caller must put a serializable SHOP under the "shop" extra. It is read before
		// anything else because both the label and the tick depend on it.
		shop=(SHOP) getIntent().getExtras().getSerializable("shop");
		// Only shop type 1 selects the retail label. Any other value selects the wholesale label.
		if(shop.getShop_type()==1)
			content = "普通店铺";
		else
			content = "批发店铺";
		
		shopLevelModel = new ShopLevelModel(mContext);
		shopLevelModel.setNetworkListener(this);
		// The user's sign is appended as a query parameter. Because this activity registered
		// itself as the model's listener, the reply arrives in onResponseSuccess.
		shopLevelModel.get(APIInterface.SHOP_LEVEL_API + "&sign=" + preference.getUser().getSign(), null);
		
		if(shop.getShop_type()==1){
			retailCheckView.setVisibility(View.VISIBLE);
			wholesaleCheckView.setVisibility(View.GONE);
		}else{
			retailCheckView.setVisibility(View.GONE);
			wholesaleCheckView.setVisibility(View.VISIBLE);
			// The shop is already wholesale, so the row is made unclickable and cannot start a
			// second upgrade.
			wholesaleRL.setClickable(false);
		}
		initView();
	}
	
	private void initView(){
		initTitle("店铺等级");
	}
	
	@OnClick(R.id.wholesale_rl)
	public void onWholeSaleClick(){
		// levels are not loaded yet
		if(shop_levels==null || shop_levels.size()<2)
			return;
		Intent intent=new Intent(mContext,UpdateShopLevelAct.class);
		// Concatenating with "" passes the fee as a String extra whatever numeric type
		// getService_fee returns.
		intent.putExtra("price","" + shop_levels.get(1).getService_fee());
		Bundle bundle=new Bundle();
		bundle.putSerializable("shop", shop);
		intent.putExtras(bundle);
		startActivityForResult(intent, 1);
	}
	
	/**
	 * Index 0 fills the retail row and index 1 the wholesale row, so a list with fewer than two
	 * entries throws here. A fee of 300 displays as "300元/年". The retail expiry is fixed text and
	 * is never read from the data.
	 */
	private void initData(List<SHOP_LEVEL> shop_levels){
		retailPriceView.setText(shop_levels.get(0).getService_fee()+"元/年");
		retailHintViwe.setText(shop_levels.get(0).getCommission());
		retailEndDateView.setText("到期时间 无限");
		
		wholesalePriceView.setText(shop_levels.get(1).getService_fee()+"元/年");
		wholesaleHintView.setText(shop_levels.get(1).getCommission());
		wholesaleEndDateView.setText("到期时间 " + shop_levels.get(1).getExpire_time());
	}

	@Override
	public void onResponseSuccess(String url, Object data) {
		// A contains check is used because the request URL has the "&sign=..." suffix appended to
		// the API constant.
		if(url.contains(APIInterface.SHOP_LEVEL_API)){
			Type type = new TypeToken<List<SHOP_LEVEL>>(){}.getType();
			// The list is parsed from the model's stored response data, not from the data
			// argument, using a TypeToken so Gson builds a List<SHOP_LEVEL>.
			String responseDatas = shopLevelModel.getResponseData().toString();
			shop_levels = gson.fromJson(responseDatas, type);
			initData(shop_levels);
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

	/**
	 * 店铺升级回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 is started from this screen, so any OK result is treated as a
		// completed upgrade.
		if(resultCode==Activity.RESULT_OK){
			retailCheckView.setVisibility(View.GONE);
			wholesaleCheckView.setVisibility(View.VISIBLE);
			wholesaleRL.setClickable(false);
			content = "批发店铺";
		}
	}
	
	@Override
	public void onBackPressed() {
		// The result is always OK, even when nothing changed, so the caller re-applies the current
		// label either way.
		Intent data = new Intent();
		data.putExtra("content", content);
		setResult(Activity.RESULT_OK, data);
		super.onBackPressed();
	}
}
