/*
 * Shows the signed-in user's shop and its goods, or a login button or apply-for-shop buttons when
 * there is no user or no shop. loadData sends the user's sign to MY_SHOP_API through myShopModel;
 * onResponseSuccess takes the shop from that model, brings the stored user's shop id and type in
 * line with it, and showShop rebuilds the visible state and the goods list. Goods actions from the
 * adapter (delete, shelve, unshelve) post through commonModel, and every success other than the
 * shop response triggers loadData again, so the list shows the server's state after each action.
 * Returning from any started activity, becoming visible, login and logout also reload. Both models
 * report to this fragment, so onResponseSuccess tells their answers apart by the method string.
 */
package com.ixlevio.eshop.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.activity.AddGoodsActivity;
import com.ixlevio.eshop.activity.ApplyShopActivity;
import com.ixlevio.eshop.activity.CommonSellerListActivity;
import com.ixlevio.eshop.activity.LoginActivity;
import com.ixlevio.eshop.activity.PublishGoodsActivity;
import com.ixlevio.eshop.activity.ShopSettingActivity;
import com.ixlevio.eshop.adapter.ShopListAdapter;
import com.ixlevio.eshop.bean.GOODS;
import com.ixlevio.eshop.bean.SHOP;
import com.ixlevio.eshop.bean.USER;
import com.ixlevio.eshop.listener.GoodsListener;
import com.ixlevio.eshop.listener.NetworkListener;
import com.ixlevio.eshop.model.CommonModel;
import com.ixlevio.eshop.model.MyShopModel;
import com.ixlevio.eshop.umeng.ShareConfig;
import com.ixlevio.eshop.umeng.ShareContent;
import com.ixlevio.eshop.umeng.ShareService;
import com.ixlevio.eshop.utils.APIInterface;
import com.lizhi.library.widget.LZToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的店铺：店铺信息和商品管理；没有店铺时申请开铺，未登录时先登录。
 */
public class MyShopFragment extends BaseFragment implements NetworkListener, GoodsListener {

	/**
	 * Fetches the shop. onResponseSuccess and showShop read its getShop and getGoodses after each
	 * MY_SHOP_API answer.
	 */
	private MyShopModel myShopModel;
	private CommonModel commonModel;
	private ShopListAdapter adapter;
	/**
	 * The list the adapter was built with. showShop clears and refills it, then calls
	 * notifyDataSetChanged.
	 */
	private List<GOODS> goodses = new ArrayList<GOODS>();
	/**
	 * Null while logged out, before the first answer arrives, and after onEmpty. It decides
	 * whether the settings text, the add-goods button and the apply group are shown.
	 */
	private SHOP shop;
	private TextView shopNameView;
	private View loginBtn, applyGroup, addGoodsBtn;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_shop, container, false);
		initTitle("我的店铺");
		// showShop sets the right text to "设置" only when a shop exists. The click is checked again
		// so that tapping the empty right text without a shop opens nothing.
		titleBar.setRightTextViewOnClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (shop != null) {
					startForShop(ShopSettingActivity.class);
				}
			}
		});
		shopNameView = (TextView) view.findViewById(R.id.shop_name_view);
		loginBtn = view.findViewById(R.id.login_btn);
		applyGroup = view.findViewById(R.id.apply_group);
		addGoodsBtn = view.findViewById(R.id.add_goods_btn);
		loginBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(mContext, LoginActivity.class));
			}
		});
		// The retail button passes "0" and the wholesale button "1"; ApplyShopActivity receives
		// the value as the "type" extra.
		view.findViewById(R.id.apply_retail_btn).setOnClickListener(new ApplyClick("0"));
		view.findViewById(R.id.apply_wholesale_btn).setOnClickListener(new ApplyClick("1"));
		addGoodsBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startForShop(AddGoodsActivity.class);
			}
		});
		adapter = new ShopListAdapter(mContext, goodses);
		adapter.setGoodsListener(this);
		((ListView) view.findViewById(R.id.list_view)).setAdapter(adapter);
		// Both models share this fragment as listener, so their answers meet in the same
		// callbacks.
		myShopModel = new MyShopModel(mContext);
		myShopModel.setNetworkListener(this);
		commonModel = new CommonModel(mContext);
		commonModel.setNetworkListener(this);
		// With no stored user this shows the "请先登录" state at once and sends no request.
		loadData();
		return view;
	}

	/**
	 * Starts ApplyShopActivity with request code 1. onActivityResult reloads on every return,
	 * whatever the result code.
	 */
	private class ApplyClick implements View.OnClickListener {
		private String type;

		ApplyClick(String type) {
			this.type = type;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(mContext, ApplyShopActivity.class);
			intent.putExtra("type", type);
			startActivityForResult(intent, 1);
		}
	}

	/**
	 * 每次切到店铺页都重新加载，从供货商上架到本店的商品随即出现。
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// This can be called before onCreateView has created the model and views; loading is then
		// skipped, and onCreateView loads anyway.
		if (isVisibleToUser && myShopModel != null) {
			loadData();
		}
	}

	/**
	 * Sends the current shop as the Serializable "shop" extra. Callers reach this only while shop
	 * is non-null: the settings click checks it, and the add-goods button is visible only when
	 * there is a shop.
	 */
	private void startForShop(Class<?> cls) {
		Intent intent = new Intent(mContext, cls);
		Bundle bundle = new Bundle();
		bundle.putSerializable("shop", shop);
		intent.putExtras(bundle);
		startActivityForResult(intent, 1);
	}

	/**
	 * Without a user the logged-out state is shown synchronously. Otherwise the result arrives
	 * later in onResponseSuccess, onEmpty or an error callback, and the screen keeps its previous
	 * state until then.
	 */
	private void loadData() {
		USER user = preference.getUser();
		if (user == null) {
			shop = null;
			showShop();
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		// The sign identifies the logged-in session to the server.
		params.put("sign", user.getSign());
		myShopModel.get(APIInterface.MY_SHOP_API, params);
	}

	/**
	 * Visibility by state: logged out shows only the login button; logged in without a shop shows
	 * the apply group; with a shop shows add-goods and "设置". Example: user present and shop null
	 * gives loginBtn GONE, applyGroup VISIBLE, addGoodsBtn GONE and the text "您还没有店铺".
	 */
	private void showShop() {
		boolean login = preference.getUser() != null;
		loginBtn.setVisibility(login ? View.GONE : View.VISIBLE);
		applyGroup.setVisibility(login && shop == null ? View.VISIBLE : View.GONE);
		addGoodsBtn.setVisibility(shop != null ? View.VISIBLE : View.GONE);
		titleBar.setRightText(shop != null ? "设置" : "");
		// The list is cleared on every path, so after a logout or when the shop is gone the
		// previous goods do not stay on screen.
		goodses.clear();
		if (shop == null) {
			shopNameView.setText(login ? "您还没有店铺" : "请先登录");
		} else {
			// A shop still under review gets "（审核中）" appended to its name.
			shopNameView.setText(shop.getName() + (shop.getStatus() == SHOP.REVIEW ? "（审核中）" : ""));
			// If the model has no goods list, the shop is shown with an empty list.
			if (myShopModel.getGoodses() != null) {
				goodses.addAll(myShopModel.getGoodses());
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 开零售店提交后开铺页直接关闭，不带 RESULT_OK：每次返回都重新加载
		loadData();
		// The reload above happens on every return; only RESULT_OK goes on to the supplier check.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		// 添加商品页选择“从供货商选货”时返回 type 1：打开我的供货商
		if (data != null && data.getIntExtra("type", 0) == 1) {
			// Configures the generic seller list for suppliers through extras: list URL, the id
			// field "shop_id", the delete URL and the right-button text.
			Intent intent = new Intent(mContext, CommonSellerListActivity.class);
			intent.putExtra("title", "我的供货商");
			intent.putExtra("url", APIInterface.MY_SUPPLIER_API);
			intent.putExtra("id", "shop_id");
			intent.putExtra("delete_url", APIInterface.DEL_MY_SUPPLIER_API);
			intent.putExtra("right_text", "取消关注");
			startActivity(intent);
		}
	}

	@Override
	protected void updateUIAfterLoginSuccess() {
		super.updateUIAfterLoginSuccess();
		loadData();
	}

	@Override
	protected void updateUIAfterLogoutSuccess() {
		super.updateUIAfterLogoutSuccess();
		loadData();
	}

	/**
	 * Posts goods_id and appends the sign to the URL as a query parameter, which works because
	 * every API constant already ends in a query. Example: DEL_GOODS_API becomes
	 * ".../index.php?app=api&act=goods_remove&sign=…". Expects a stored user. Success lands in the
	 * non-shop branch of onResponseSuccess, which reloads the shop.
	 */
	private void goodsAction(String url, GOODS goods) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("goods_id", goods.getId());
		commonModel.post(url + "&sign=" + preference.getUser().getSign(), params);
	}

	@Override
	public void onDel(GOODS goods) {
		goodsAction(APIInterface.DEL_GOODS_API, goods);
	}

	@Override
	public void onEdit(GOODS goods) {
		Intent intent = new Intent(mContext, PublishGoodsActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("shop", shop);
		bundle.putSerializable("goods", goods);
		intent.putExtras(bundle);
		startActivityForResult(intent, 1);
	}

	@Override
	public void onShare(GOODS goods) {
		ShareContent sc = new ShareContent();
		sc.setTitle(shop.getName());
		sc.setContent(goods.getName());
		// The share title is the shop name; the text is the goods name followed by the link. For
		// goods id 12 the link is SERVER2 + "app=goods&act=detail&goods_id=12".
		sc.setUrl(APIInterface.SERVER2 + "app=goods&act=detail&goods_id=" + goods.getId());
		new ShareService(mContext, new ShareConfig(), sc).open();
	}

	@Override
	public void onOffShelves(GOODS goods) {
		goodsAction(APIInterface.GOODS_OFF_SALE_API, goods);
	}

	@Override
	public void onShelves(GOODS goods) {
		goodsAction(APIInterface.GOODS_ON_SALE_API, goods);
	}

	@Override
	public void onWholesale(GOODS goods) {
	}

	@Override
	public void onConsult(GOODS goods) {
	}

	@Override
	public void onResponseSuccess(String method, Object data) {
		if (method.contains(APIInterface.MY_SHOP_API)) {
			// Only requests made by loadData hit this branch, and loadData sends one only when a
			// user is stored.
			shop = myShopModel.getShop();
			// 开铺、升级后本地用户的店铺随服务器
			USER user = preference.getUser();
			// The stored user is rewritten only when the shop type differs. After an upgrade from
			// retail to wholesale, for example, the new id and type are saved so other screens see
			// the new shop type.
			if (shop != null && user.getShop_type() != shop.getShop_type()) {
				user.setShop_id(Integer.parseInt(shop.getId()));
				user.setShop_type(shop.getShop_type());
				preference.setUser(user);
			}
			showShop();
		} else {
			// Any other success, such as a delete or a change of shelf state, reloads the shop so
			// the list shows the change.
			loadData();
		}
	}

	@Override
	public void onResponseError(String msg) {
		// Errors only show a toast; the shop and list stay as they were.
		LZToast.getInstance(mContext).showToast(msg);
	}

	@Override
	public void onNetworkError() {
		LZToast.getInstance(mContext).showToast("网络错误");
	}

	@Override
	public void onEmpty() {
		// The server reports no shop for this user, so the "您还没有店铺" state with the apply buttons
		// is shown.
		shop = null;
		showShop();
	}

	@Override
	public void notLogin(String msg) {
	}
}
