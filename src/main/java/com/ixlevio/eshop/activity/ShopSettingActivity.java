/*
 * Displays a shop's level, name, description, address and contact details, and opens an editor
 * screen for each. Every editor except the apply list is started with startActivityForResult and
 * its own request code. onActivityResult writes the returned values into the shared SHOP object
 * and its label, so the in-memory SHOP matches what is shown. Text fields share
 * SingleShopInputActivity, configured by title, content, hint, key and shop_id extras. The level,
 * address, refund and logistics screens receive the whole SHOP instead.
 */
package com.ixlevio.eshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.bean.SHOP;

public class ShopSettingActivity extends BaseActivity {
	@InjectView(R.id.applly_ll)
	LinearLayout appleyLL;
	@InjectView(R.id.shop_level_view)
	TextView shopLevelView;
	@InjectView(R.id.shop_name_view)
	TextView shopNameView;
	@InjectView(R.id.shop_intro_view)
	TextView shopIntroView;
	@InjectView(R.id.contact_address_view)
	TextView contactAddressView;
	@InjectView(R.id.mobile_view)
	TextView mobileView;
	@InjectView(R.id.qq_view)
	TextView qqView;
	@InjectView(R.id.wechat_view)
	TextView wechatView;
	@InjectView(R.id.email_view)
	TextView emailView;
	
	/**
	 * Read once from the intent and updated in place by each result. The logistics result replaces
	 * the whole object.
	 */
	private SHOP shop;
	
	/**
	 * The request codes are all distinct, and onActivityResult's switch chooses a branch by them.
	 * Reusing a value would route one editor's result into another field.
	 */
	private final static int SHOP_LEVEL_REQUEST = 1;
	private final static int SHOP_NAME_REQUEST = 2;
	private final static int SHOP_INTRO_REQUEST = 3;
	private final static int CONTACT_ADDRESS_REQUEST = 4;
	private final static int MOBILE_REQUEST = 5;
	private final static int QQ_REQUEST = 6;
	private final static int WECHAT_REQUEST = 7;
	private final static int EMAIL_REQUEST = 8;
	private final static int REFUND_ADDRESS_REQUEST = 9;
	private final static int LOGISTICS_FEE_REQUEST = 10;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_setting);
		// This uses the same "shop" extra key that this screen passes on to the level, address,
		// refund and logistics screens.
		shop=(SHOP) getIntent().getExtras().getSerializable("shop");

		initView();
	}
	
	private void initView(){
		initTitle("店铺设置");
		initData();
	}
	
	private void initData(){
		if(shop.getShop_type()==SHOP.RETAIL)
			shopLevelView.setText("普通店铺");
		else
			shopLevelView.setText("批发店铺");
		shopNameView.setText(shop.getName());
		shopIntroView.setText(shop.getDescription());
		// The parts are joined with no separator. For example, province "P", city "C", district
		// "D" and address "1 Main St" display as "PCD1 Main St".
		contactAddressView.setText(shop.getProvince()+shop.getCity()+shop.getDistrict()+shop.getAddress());
		mobileView.setText(shop.getMobile());
		qqView.setText(shop.getQq());
		wechatView.setText(shop.getWeixin());
		emailView.setText(shop.getEmail());
	}
	
	@OnClick(R.id.shop_level_ll)
	public void onShopLevelClick(){
		Intent intent=new Intent(mContext, ShopLevelSettingActivity.class);
		Bundle bundle=new Bundle();
		bundle.putSerializable("shop", shop);
		intent.putExtras(bundle);
		startActivityForResult(intent, SHOP_LEVEL_REQUEST);
	}
	
	@OnClick(R.id.shop_name_ll)
	public void onShopNameClick() {
		// title, content and hint set up the shared editor; key is "name" here and differs for
		// each field; shop_id identifies the shop.
		Intent intent=new Intent(mContext, SingleShopInputActivity.class);
		Bundle bundle=new Bundle();
		bundle.putString("title", "店铺名称");
		bundle.putString("content", shop.getName());
		bundle.putString("hint", "店铺名称");
		bundle.putString("key", "name");
		bundle.putString("shop_id", shop.getId());
		intent.putExtras(bundle);
		startActivityForResult(intent, SHOP_NAME_REQUEST);
	}
	
	@OnClick(R.id.shop_intro_ll)
	public void onshopIntroClick(){
		Intent intent=new Intent(mContext, SingleShopInputActivity.class);
		Bundle bundle=new Bundle();
		bundle.putString("title", "店铺简介");
		bundle.putString("content", shop.getDescription());
		bundle.putString("hint", "店铺简介");
		bundle.putString("key", "description");
		bundle.putString("shop_id", shop.getId());
		intent.putExtras(bundle);
		startActivityForResult(intent, SHOP_INTRO_REQUEST);
	}
	
	@OnClick(R.id.logistics_ll)
	public void onLogisticsClick(){
		Intent intent=new Intent(mContext, LogisticsFareActivity.class);
		Bundle bundle=new Bundle();
		bundle.putSerializable("shop", shop);
		intent.putExtras(bundle);
		startActivityForResult(intent, LOGISTICS_FEE_REQUEST);
	}
	
	@OnClick(R.id.refund_ll)
	public void onRefundContactClick(){
		Intent intent=new Intent(mContext, RefundAddressSettingAct.class);
		Bundle bundle=new Bundle();
		bundle.putSerializable("shop", shop);
		intent.putExtras(bundle);
		startActivityForResult(intent, REFUND_ADDRESS_REQUEST);
	}
	
	/**
	 * The apply list is started without a request code, so it never reaches onActivityResult.
	 */
	@OnClick(R.id.applly_ll)
	public void onApplyClick(){
		Intent intent=new Intent(mContext, ApplyListActivity.class);
		startActivity(intent);
	}
	
	@OnClick(R.id.contact_address_ll)
	public void onAddressClick(){
		Intent intent=new Intent(mContext, ShopAddressSettingAct.class);
		Bundle bundle=new Bundle();
		bundle.putSerializable("shop", shop);
		intent.putExtras(bundle);
		startActivityForResult(intent, CONTACT_ADDRESS_REQUEST);
	}
	
	@OnClick(R.id.mobile_ll)
	public void onMobileClick(){
		Intent intent=new Intent(mContext, SingleShopInputActivity.class);
		Bundle bundle=new Bundle();
		bundle.putString("title", "手机号码");
		bundle.putString("content", shop.getMobile());
		bundle.putString("hint", "手机号码");
		bundle.putString("key", "mobile");
		bundle.putString("shop_id", shop.getId());
		intent.putExtras(bundle);
		startActivityForResult(intent, MOBILE_REQUEST);
	}
	
	@OnClick(R.id.qq_view)
	public void onQQClick(){
		Intent intent=new Intent(mContext, SingleShopInputActivity.class);
		Bundle bundle=new Bundle();
		bundle.putString("title", "QQ");
		bundle.putString("content", shop.getQq());
		bundle.putString("hint", "QQ");
		bundle.putString("key", "qq");
		bundle.putString("shop_id", shop.getId());
		intent.putExtras(bundle);
		startActivityForResult(intent, QQ_REQUEST);
	}
	
	@OnClick(R.id.wechat_ll)
	public void onWechatClick(){
		Intent intent=new Intent(mContext, SingleShopInputActivity.class);
		Bundle bundle=new Bundle();
		bundle.putString("title", "微信");
		bundle.putString("content", shop.getWeixin());
		bundle.putString("hint", "微信");
		bundle.putString("key", "weixin");
		bundle.putString("shop_id", shop.getId());
		intent.putExtras(bundle);
		startActivityForResult(intent, WECHAT_REQUEST);
	}
	
	@OnClick(R.id.email_ll)
	public void onEmailClick(){
		Intent intent=new Intent(mContext, SingleShopInputActivity.class);
		Bundle bundle=new Bundle();
		bundle.putString("title", "邮箱");
		bundle.putString("content", shop.getEmail());
		bundle.putString("hint", "邮箱");
		bundle.putString("key", "email");
		bundle.putString("shop_id", shop.getId());
		intent.putExtras(bundle);
		startActivityForResult(intent, EMAIL_REQUEST);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The soft keyboard is hidden on every return, whatever the result code.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// A non-OK result changes nothing. An OK result must carry extras, because they are read
		// straight away.
		if(resultCode==RESULT_OK){
			Bundle extras=data.getExtras();
			// content is read for every request. The level, name, intro, address and contact
			// branches use it; the refund and logistics branches ignore it.
			String content=extras.getString("content");
			switch (requestCode) {
			// Only the exact wholesale label sets WHOLESALE. Any other string, including the
			// retail label, sets RETAIL.
			case SHOP_LEVEL_REQUEST:
				// The level screen returns the label, and the shop type follows it.
				shop.setShop_type(content.equals("批发店铺") ? SHOP.WHOLESALE : SHOP.RETAIL);
				shopLevelView.setText(content);
				break;
			case SHOP_NAME_REQUEST:
				shop.setName(content);
				shopNameView.setText(content);
				break;
			case SHOP_INTRO_REQUEST:
				shop.setDescription(content);
				shopIntroView.setText(content);
				break;
			case CONTACT_ADDRESS_REQUEST:
				// The address label is shown as returned, while the four parts are stored
				// separately in the SHOP.
				contactAddressView.setText(content);
				
				shop.setProvince(data.getExtras().getString("province"));
				shop.setCity(data.getExtras().getString("city"));
				shop.setDistrict(data.getExtras().getString("district"));
				shop.setAddress(data.getExtras().getString("address"));
 				break;
			case MOBILE_REQUEST:
				shop.setMobile(content);
				mobileView.setText(content);
				break;
			case QQ_REQUEST:
				shop.setQq(content);
				qqView.setText(content);
				break;
			case WECHAT_REQUEST:
				shop.setWeixin(content);
				wechatView.setText(content);
				break;
			case EMAIL_REQUEST:
				shop.setEmail(content);
				emailView.setText(content);
				break;
			case REFUND_ADDRESS_REQUEST:
				// The six refund fields are copied into the SHOP only. No view on this screen
				// shows them.
				shop.setReturn_mobile(data.getExtras().getString("return_mobile"));
				shop.setReturn_name(data.getExtras().getString("return_name"));
				shop.setReturn_province(data.getExtras().getString("return_province"));
				shop.setReturn_city(data.getExtras().getString("return_city"));
				shop.setReturn_district(data.getExtras().getString("return_district"));
				shop.setReturn_address(data.getExtras().getString("return_address"));
 				break;
			case LOGISTICS_FEE_REQUEST:
				// The logistics screen was given the current SHOP, so the returned copy carries
				// any earlier edits. No label is refreshed here.
				shop = (SHOP) data.getExtras().getSerializable("shop");
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		// Returns OK with no extras, so the caller learns only that the screen closed.
		setResult(RESULT_OK);
		super.onBackPressed();
	}
}
