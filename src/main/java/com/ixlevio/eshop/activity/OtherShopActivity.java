/*
 * Shows another member's shop: a header with the shop's pictures, name, description, verification
 * badges, counters and action buttons sits above a list of its goods. onCreate puts shop_id and
 * member_id from the intent into the inherited params and requests OTHER_API. onResponseSuccess
 * fills the header from the "shop" object and appends the "goods" array to datas. Pull refresh and
 * load more send the same params again with the current offset. The header buttons open a chat,
 * try a wholesale application or post FOLLOW_SHOP_API, and goods rows report consult, share and
 * wholesale actions back through GoodsListener.
 */
package com.ixlevio.eshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.ixlevio.eshop.R;
import com.ixlevio.eshop.adapter.ShopListAdapter2;
import com.ixlevio.eshop.bean.GOODS;
import com.ixlevio.eshop.bean.SHOP;
import com.ixlevio.eshop.listener.GoodsListener;
import com.ixlevio.eshop.model.CommonModel;
import com.ixlevio.eshop.model.OtherShopModel;
import com.ixlevio.eshop.umeng.ShareConfig;
import com.ixlevio.eshop.umeng.ShareContent;
import com.ixlevio.eshop.umeng.ShareService;
import com.ixlevio.eshop.utils.APIInterface;
import com.lizhi.library.utils.LZUtils;
import com.lizhi.library.widget.CircleImageView;
import com.lizhi.library.widget.LZImageView;
import com.lizhi.library.widget.LZToast;
import com.lizhi.library.widget.RadomLinnerLayout;

import info.hoang8f.widget.FButton;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtherShopActivity extends BaseListActivity<GOODS> implements
		GoodsListener {
	/**
	 * Sends OTHER_API with this activity as its network listener; onResponseSuccess reads the
	 * parsed JSON from its getResponseData.
	 */
	private OtherShopModel shopModel;
	/**
	 * Either id may be missing from the extras; a missing one is simply left out of the request.
	 */
	private String shopId, memberId;
	private LinearLayout shopHeadView;
	/**
	 * Created once in initView; initHeadView refills it on every shop response.
	 */
	private HeadViewHolder viewHolder;
	/**
	 * Stays null until the first OTHER_API response is parsed; onShareShop waits for it, and apply
	 * reads it without a check.
	 */
	private SHOP shop;
	@InjectView(R.id.share_btn)
	ImageView shareBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_list);
		// getExtras returns null for an intent with no extras, so callers must always supply at
		// least one extra.
		shopId = getIntent().getExtras().getString("shop_id");
		memberId = getIntent().getExtras().getString("member_id");
		shopModel = new OtherShopModel(mContext);
		shopModel.setNetworkListener(this);
		if (shopId != null) {
			params.put("shop_id", shopId);
		}
		if (memberId != null) {
			params.put("member_id", memberId);
		}
		// The request is started before initView runs; onResponseSuccess then depends on the
		// adapter and viewHolder that initView creates.
		shopModel.get(APIInterface.OTHER_API, params);

		initView();
	}

	/**
	 * Re-requests with the params built in onCreate, from the current offset.
	 */
	private void refresh() {
		// The params map still holds shop_id and member_id from onCreate, so only offset changes
		// between requests; offset belongs to the base class.
		params.put("offset", offset + "");
		shopModel.get(APIInterface.OTHER_API, params);
	}

	private void initView() {
		initTitle("");
		// The standard title bar is hidden, and a round back button and the share button float
		// over the header picture instead.
		titleBar.setVisibility(View.GONE);
		circleBackBtn.setVisibility(View.VISIBLE);
		shareBtn.setVisibility(View.VISIBLE);
		// The adapter shares the datas list that onResponseSuccess appends to, so
		// notifyDataSetChanged is enough to show new goods.
		adapter = new ShopListAdapter2(mContext, datas);
		((ShopListAdapter2) adapter).setGoodsListener(this);
		mListView.setDivider(new ColorDrawable(getResources().getColor(
				R.color.commom_bg)));
		mListView.setDividerHeight(LZUtils.dipToPix(mContext, 10.0F));
		shopHeadView = (LinearLayout) LayoutInflater.from(mContext)
				.inflate(R.layout.layout_shop_head, null);
		int width = LZUtils.getScreenWidth(mContext);
		viewHolder = new HeadViewHolder(shopHeadView);
		// The header picture is two thirds of the screen width tall; for example, a 1080 px wide
		// screen gives 1080 * 2 / 3 = 720 px.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, width * 2 / 3);
		viewHolder.backgroundImageView.setLayoutParams(layoutParams);
		// With no empty view, the header stays visible even when the shop has no goods; the header
		// is added before setAdapter, as older Android versions require.
		mListView.setEmptyView(null);
		mListView.addHeaderView(shopHeadView);
		mListView.setAdapter(adapter);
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
		refresh();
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
		super.onResponseSuccess(url, data);
		// Responses are told apart by a substring of the request URL, so neither endpoint string
		// may contain the other.
		if (url.contains(APIInterface.OTHER_API)) {
			JSONObject jsonObject = (JSONObject) shopModel.getResponseData();
			Type type = new TypeToken<SHOP>() {
			}.getType();
			// The response must contain a "shop" object: optJSONObject returns null without one,
			// and calling toString on it would throw.
			String shopStr = jsonObject.optJSONObject("shop").toString();
			shop = gson.fromJson(shopStr, type);
			// The header is rebuilt on every page and every refresh, not only on the first
			// response.
			initHeadView(shop);
			Type typeList = new TypeToken<List<GOODS>>() {
			}.getType();
			JSONArray goodsArray = jsonObject.optJSONArray("goods");
			// goods entries without a "pics" array are replaced by null
			for (int i = 0; goodsArray != null && i < goodsArray.length(); i++) {
				JSONArray pics = goodsArray.optJSONObject(i).optJSONArray(
						"pics");
				if (pics == null) {
					try {
						goodsArray.put(i, null);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			if (goodsArray != null) {
				// optJSONArray returns the same array object the loop above edited in place, so
				// the nulled entries are carried over.
				String goods = jsonObject.optJSONArray("goods").toString();
				ArrayList<GOODS> list = gson.fromJson(goods,
						typeList);
				// This code only appends; nothing in this file empties datas before a refresh.
				datas.addAll(list);
				adapter.notifyDataSetChanged();
			}
		} else if (url.contains(APIInterface.FOLLOW_SHOP_API)) {
			// A successful follow ends in the same state as a shop that arrives with is_follower
			// 1.
			viewHolder.followBtn.setText("已关注");
			viewHolder.followBtn.setEnabled(false);
			LZToast.getInstance(mContext).showToast("关注成功");

		}
	}

	class HeadViewHolder {
		@InjectView(R.id.shop_bg)
		LZImageView backgroundImageView;
		@InjectView(R.id.other_shop_btn_group)
		LinearLayout buttonGroup;
		@InjectView(R.id.shop_avatar_view)
		CircleImageView shopAvatarView;
		@InjectView(R.id.shop_name_view)
		TextView shopNameView;
		@InjectView(R.id.shop_description_view)
		TextView shopDescriptionView;
		@InjectView(R.id.verify_ll)
		RadomLinnerLayout verifyView;
		@InjectView(R.id.idcard_verify_view)
		ImageView idcardVerifyView;
		@InjectView(R.id.factory_verify_view)
		ImageView factoryVerifyView;
		@InjectView(R.id.vip_verify_view)
		ImageView vipVerifyView;
		@InjectView(R.id.enterprise_verify_view)
		ImageView enterpriceVerifyView;
		@InjectView(R.id.refund_verify_view)
		ImageView refundVerifyView;
		@InjectView(R.id.cash_verify_view)
		ImageView cashVerifyView;
		@InjectView(R.id.consult_btn)
		FButton consultBtn;
		@InjectView(R.id.apply_wholesale_btn)
		FButton applyBtn;
		@InjectView(R.id.follow_shop_btn)
		FButton followBtn;
		@InjectView(R.id.goods_num_view)
		TextView goodsNumberView;
		@InjectView(R.id.wholesale_man_view)
		TextView wholesaleManView;
		@InjectView(R.id.followers_view)
		TextView followersView;

		public HeadViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	/**
	 * Copies one SHOP into the header and wires its buttons. It runs after each shop response, so
	 * every step must also work on a header that is already filled.
	 */
	private void initHeadView(final SHOP shop) {
		viewHolder.buttonGroup.setVisibility(View.VISIBLE);

		// An empty poster leaves the previous picture in place, while an empty avatar falls back
		// to the launcher icon.
		if (!TextUtils.isEmpty(shop.getPoster_pic())) {
			viewHolder.backgroundImageView.displayImage(shop.getPoster_pic());
		}
		if (TextUtils.isEmpty(shop.getAvatar())) {
			viewHolder.shopAvatarView.setImageResource(R.mipmap.ic_launcher);
		} else {
			viewHolder.shopAvatarView.displayImage(shop.getAvatar());
		}
		viewHolder.shopNameView.setText(shop.getName());
		viewHolder.shopDescriptionView.setText(shop.getDescription());
		// Clearing first stops badges from piling up when the header is refilled. Each flag equal
		// to "1" then adds one image; for example, idcard "1" and vip "1" give two badges, idcard
		// first. The flags must be non-null, because equals is called on them.
		viewHolder.verifyView.removeAllViews();
		if (shop.getIdcard_verify().equals("1")) {
			ImageView imageView = new ImageView(mContext);
			imageView.setImageResource(R.drawable.idcard_verify_ic);
			viewHolder.verifyView.addView(imageView);
		}
		if (shop.getFactory_verify().equals("1")) {
			ImageView imageView = new ImageView(mContext);
			imageView.setImageResource(R.drawable.factory_verify_ic);
			viewHolder.verifyView.addView(imageView);
		}
		if (shop.getVip_verify().equals("1")) {
			ImageView imageView = new ImageView(mContext);
			imageView.setImageResource(R.drawable.vip_verify_ic);
			viewHolder.verifyView.addView(imageView);
		}
		if (shop.getEnterprise_verify().equals("1")) {
			ImageView imageView = new ImageView(mContext);
			imageView.setImageResource(R.drawable.enterprise_verify_ic);
			viewHolder.verifyView.addView(imageView);
		}
		if (shop.getRefund_verify().equals("1")) {
			ImageView imageView = new ImageView(mContext);
			imageView.setImageResource(R.drawable.refund_verify_ic);
			viewHolder.verifyView.addView(imageView);
		}
		if (shop.getCash_verify().equals("1")) {
			ImageView imageView = new ImageView(mContext);
			imageView.setImageResource(R.drawable.cash_verify_ic);
			viewHolder.verifyView.addView(imageView);
		}
		viewHolder.shopDescriptionView.setText(shop.getDescription());
		viewHolder.goodsNumberView.setText(shop.getGoods());
		viewHolder.wholesaleManView.setText(shop.getResellers());
		viewHolder.followersView.setText(shop.getFollowers());
		// The chat is addressed to the shop owner's member id, and the click is ignored if the
		// user is not logged in.
		viewHolder.consultBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isLogin()) {
					Intent intent = new Intent(mContext, ChatActivity.class);
					intent.putExtra("userId", shop.getMember_id());
					startActivity(intent);
				}
			}
		});
		viewHolder.applyBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				apply();
			}
		});
		// A shop already followed gets the disabled state and no listener; otherwise a click, once
		// login is confirmed, posts the follow request.
		if (shop.getIs_follower() == 1) {
			viewHolder.followBtn.setText("已关注");
			viewHolder.followBtn.setEnabled(false);
		} else {
			viewHolder.followBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (isLogin()) {
						followShop(shop.getId());
					}
				}
			});
		}
	}

	/**
	 * Uses its own CommonModel and a local params map, so the activity's list params stay
	 * unchanged. The user's sign travels in the URL, not in the body. Every caller checks isLogin
	 * first, so getUser is not null here.
	 */
	private void followShop(String shopId) {
		CommonModel commonModel = new CommonModel(mContext);
		commonModel.setNetworkListener(this);
		Map<String, String> params = new HashMap<>();
		params.put("shop_id", shopId);
		commonModel.post(APIInterface.FOLLOW_SHOP_API + "&sign="
				+ preference.getUser().getSign(), params);
	}

	/**
	 * Does nothing before the first response, while shop is null.
	 */
	@OnClick(R.id.share_btn)
	public void onShareShop() {
		if (shop == null)
			return;
		// The screenshot becomes the share image; the link points to the shop's web page, built
		// from SERVER2 and the shop id.
		Bitmap bitmap = captureScreen(this);
		ShareContent content = new ShareContent();
		content.setContent(shop.getName());
		content.setBitmap(bitmap);
		content.setUrl(APIInterface.SERVER2
				+ "app=eshop&act=other_shop_index&shop_id=" + shop.getId());
		content.setTitle("E家店");
		ShareService shareService = new ShareService(mContext,
				new ShareConfig(), content);
		shareService.open();
	}

	/**
	 * Turns on the decor view's drawing cache and returns the cached bitmap of the window.
	 */
	public Bitmap captureScreen(Activity activity) {
		View screenView = activity.getWindow().getDecorView();
		screenView.setDrawingCacheEnabled(true);
		return getWindow().getDecorView().getDrawingCache();
	}

	/**
	 * The checks run in a fixed order and the first match wins, so a retail shop is refused before
	 * ownership or the user's shop type is checked. The user's numeric shop id becomes a string
	 * before it is compared with shop.getId(). Only a retail user who is not already a reseller
	 * reaches ApplyWholesaleActivity, which receives the whole SHOP as a serializable extra.
	 */
	private void apply() {
		if (isLogin()) {
			if (shop.getShop_type() == SHOP.RETAIL) {
				LZToast.getInstance(mContext).showToast("不能成为零售店铺的批发商");
			} else if (shop.getId().equals(user.getShop_id() + "")) {
				LZToast.getInstance(mContext).showToast("不能成为自己的批发商");
			} else if (user.getShop_type() == SHOP.WHOLESALE) {
				LZToast.getInstance(mContext).showToast("只有零售店铺才可以成为该店的批发商");
			} else if (shop.getIs_reseller() == 1) {
				LZToast.getInstance(mContext).showToast("您已是该店铺的批发商，无需再申请");
			} else if (user.getShop_type() == SHOP.RETAIL) {
				Intent intent = new Intent(mContext,
						ApplyWholesaleActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("shop", shop);
				intent.putExtras(bundle);
				startActivity(intent);
			} else {
				LZToast.getInstance(mContext).showToast("当前不能申请批发");

			}

		}
	}

	/**
	 * Edit, delete and shelf callbacks do nothing on this screen.
	 */
	@Override
	public void onEdit(GOODS goods) {

	}

	@Override
	public void onConsult(GOODS goods) {
		// The chat opens with the goods id, name and default picture, addressed to the seller's
		// member id.
		if (isLogin()) {
			Intent intent = new Intent(mContext, ChatActivity.class);
			intent.putExtra("goods_id", goods.getId());
			intent.putExtra("goods_name", goods.getName());
			intent.putExtra("goods_pic", goods.getDefault_pic());
			intent.putExtra("userId", goods.getMember_id());

			mContext.startActivity(intent);
		}
	}

	@Override
	public void onShare(GOODS goods) {
		ShareContent content = new ShareContent();
		content.setContent(goods.getName());
		// Uses the first picture, so each shared goods item must have at least one entry in pics.
		content.setImageURL(goods.getPics().get(0).getPic());
		content.setUrl(APIInterface.SERVER2 + "app=goods&act=detail&goods_id="
				+ goods.getId());
		content.setTitle("E家店");
		ShareService shareService = new ShareService(mContext,
				new ShareConfig(), content);
		shareService.open();
	}

	@Override
	public void onDel(GOODS goods) {

	}

	@Override
	public void onOffShelves(GOODS goods) {

	}

	@Override
	public void onShelves(GOODS goods) {

	}

	@Override
	public void onWholesale(GOODS goods) {
		// Unlike consult, this opens the wholesale settings for the goods without checking login
		// first.
		Intent intent = new Intent(mContext, WholesaleSettingActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("goods", goods);
		intent.putExtras(bundle);

		mContext.startActivity(intent);
	}

	/**
	 * Both a missing preference and a missing stored user count as logged out; the user sees a
	 * toast, and the caller drops its action.
	 */
	private boolean isLogin() {
		if (preference == null || preference.getUser() == null) {
			LZToast.getInstance(mContext).showToast("请登录");
			return false;
		}
		return true;
	}
}
