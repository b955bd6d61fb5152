/*
 * One tab of orders, made by newInstance with a status and a type that are sent as parameters of
 * the list request. Two CommonModel objects keep the two flows apart. listModel fetches the list
 * and reports to this fragment, while actionModel posts the cancel, pay and take-goods actions and
 * reports to an inner listener, so an action's reply is never parsed as a list. When an action
 * finishes, onActionDone has every tab of MyOrderListActivity reload. Both load and postAction
 * read the logged-in user's sign, so a user must be logged in.
 */
package com.ixlevio.eshop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.billing.PayService;
import com.google.gson.reflect.TypeToken;
import com.ixlevio.eshop.R;
import com.ixlevio.eshop.activity.ConfirmDeliveryActivity;
import com.ixlevio.eshop.activity.MyOrderListActivity;
import com.ixlevio.eshop.adapter.MyOrderListAdapter;
import com.ixlevio.eshop.bean.ORDER;
import com.ixlevio.eshop.listener.NetworkListener;
import com.ixlevio.eshop.listener.OrderListener;
import com.ixlevio.eshop.model.CommonModel;
import com.ixlevio.eshop.utils.APIInterface;
import com.lizhi.library.utils.LZUtils;
import com.lizhi.library.widget.LZToast;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One tab of MyOrderListActivity: the orders of one status (100 = all) and one type
 * (EApplication.MY_ORDER bought, SHOP_ORDER of my shop). Row buttons act through OrderListener.
 */
public class MyOrderListFragment extends BaseFragment implements NetworkListener, OrderListener {

	private int status;
	private int type;
	private List<ORDER> datas = new ArrayList<ORDER>();
	private MyOrderListAdapter adapter;
	private CommonModel listModel;
	private CommonModel actionModel;

	/**
	 * Status and type are stored in the arguments Bundle, so they come back when the fragment is
	 * recreated; onCreate reads them from there.
	 */
	public static MyOrderListFragment newInstance(int status, int type) {
		MyOrderListFragment fragment = new MyOrderListFragment();
		Bundle args = new Bundle();
		args.putInt("status", status);
		args.putInt("type", type);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		status = getArguments().getInt("status");
		type = getArguments().getInt("type");
		// The adapter is built here because it needs both mContext, set in onAttach, and the type
		// read just above.
		adapter = new MyOrderListAdapter(mContext, datas, type);
		adapter.setOrderListener(this);
		listModel = new CommonModel(mContext);
		listModel.setNetworkListener(this);
		actionModel = new CommonModel(mContext);
		// 操作接口成功时 data 可能为空，所以成功和空都算完成。
		actionModel.setNetworkListener(new NetworkListener() {
			// A reply with data passes its URL, so onActionDone can pick the message for that
			// action.
			@Override
			public void onResponseSuccess(String url, Object data) {
				onActionDone(url);
			}

			@Override
			public void onEmpty() {
				// An empty reply carries no URL, so onActionDone shows the general success message
				// and then reloads the tabs as usual.
				onActionDone(null);
			}

			@Override
			public void onResponseError(String msg) {
				LZToast.getInstance(mContext).showToast(msg);
			}

			@Override
			public void onNetworkError() {
				LZToast.getInstance(mContext).showToast("网络连接错误");
			}

			@Override
			public void notLogin(String msg) {

			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_order_list, container, false);
		ListView listView = (ListView) view.findViewById(R.id.list_view);
		listView.setEmptyView(view.findViewById(R.id.empty_view));
		listView.setAdapter(adapter);
		// Each new view starts a fetch, so a tab whose view was destroyed is fresh again when it
		// is rebuilt.
		load();
		return view;
	}

	public void load() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("sign", preference.getUser().getSign());
		params.put("type", String.valueOf(type));
		params.put("status", String.valueOf(status));
		// The sign goes in the request parameters here, whereas postAction puts it in the URL.
		listModel.get(APIInterface.ORDER_LIST_API, params);
	}

	private void postAction(String api, ORDER order) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("order_id", order.getId());
		// The sign is appended to the URL with "&", so every action API constant must already hold
		// a query string; order_id travels in the post body.
		actionModel.post(api + "&sign=" + preference.getUser().getSign(), params);
	}

	/**
	 * An order changes tab when its status changes, so every tab reloads.
	 */
	private void onActionDone(String url) {
		if (url == null) {
			LZToast.getInstance(mContext).showToast("操作成功");
		} else if (url.contains(APIInterface.CANCEL_ORDER_API)) {
			LZToast.getInstance(mContext).showToast("订单已取消");
		} else if (url.contains(APIInterface.PAY_ORDER_API)) {
			LZToast.getInstance(mContext).showToast("支付成功");
		} else if (url.contains(APIInterface.TAKE_GOODS_API)) {
			LZToast.getInstance(mContext).showToast("已确认收货");
		}
		// The reload runs through the activity's public list of tabs, including this one, so with
		// four tabs one action sends four list requests.
		List<MyOrderListFragment> fragments = ((MyOrderListActivity) getActivity()).fragments;
		for (int i = 0; i < fragments.size(); i++) {
			fragments.get(i).load();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads on any result code, so the list is fetched again even when the delivery screen
		// was cancelled.
		load();
	}

	@Override
	public void onCancelOrder(ORDER order) {
		postAction(APIInterface.CANCEL_ORDER_API, order);
	}

	@Override
	public void onPay(final ORDER order) {
		// The order number goes into the payment title and the total is formatted by
		// LZUtils.priceFormat. The server is told the order is paid only when PayService reports
		// paid.
		PayService.pay(mContext, "订单" + order.getOrder_sn(), LZUtils.priceFormat(order.getTotal_price()),
				new PayService.PayListener() {
					@Override
					public void onPayResult(boolean paid) {
						if (paid) {
							postAction(APIInterface.PAY_ORDER_API, order);
						} else {
							LZToast.getInstance(mContext).showToast("支付未完成");
						}
					}
				});
	}

	@Override
	public void onCheckLogistics(ORDER order) {
		// Shows the carrier and the tracking number on two lines of one toast instead of opening a
		// screen.
		LZToast.getInstance(mContext).showToast("快递公司：" + order.getShipping_company() + "\n物流单号：" + order.getShipping_number());
	}

	@Override
	public void onDeliveryGoods(ORDER order) {
		Intent intent = new Intent(mContext, ConfirmDeliveryActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("order", order);
		intent.putExtras(bundle);
		// Started by the activity: MyOrderListActivity hands RESULT_OK on to every tab.
		getActivity().startActivityForResult(intent, 1);
	}

	@Override
	public void onTakeGoods(ORDER order) {
		// Confirming receipt uses the same post path as cancelling, so its reply also reloads
		// every tab.
		postAction(APIInterface.TAKE_GOODS_API, order);
	}

	@Override
	public void onResponseSuccess(String url, Object data) {
		// The list is parsed from listModel's raw response data, not from the data argument, and
		// each success replaces the whole list.
		Type type = new TypeToken<List<ORDER>>() {
		}.getType();
		List<ORDER> list = gson.fromJson(listModel.getResponseData().toString(), type);
		datas.clear();
		datas.addAll(list);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onEmpty() {
		// Clearing the list lets the ListView show the empty view set in onCreateView for a tab
		// with no orders.
		datas.clear();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onResponseError(String msg) {
		LZToast.getInstance(mContext).showToast(msg);
	}

	@Override
	public void onNetworkError() {
		LZToast.getInstance(mContext).showToast("网络连接错误");
	}

	@Override
	public void notLogin(String msg) {

	}
}
