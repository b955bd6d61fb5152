/*
 * The home tab: a goods feed in a list, plus a title-bar button that opens the shop search.
 * loadData asks HomeModel for the feed, adding the user's sign when someone is logged in. The
 * reply arrives in onResponseSuccess, which copies HomeModel's goods into the same list the
 * adapter holds. The feed is fetched when the view is built, each time the tab becomes visible,
 * and after login or logout.
 */
package com.ixlevio.eshop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.activity.SearchActivity;
import com.ixlevio.eshop.adapter.HomeAdapter;
import com.ixlevio.eshop.bean.HOME_GOODS;
import com.ixlevio.eshop.bean.USER;
import com.ixlevio.eshop.listener.NetworkListener;
import com.ixlevio.eshop.model.HomeModel;
import com.ixlevio.eshop.utils.APIInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页：商品动态列表，标题栏右侧进入搜索店铺。
 */
public class HomeFragment extends BaseFragment implements NetworkListener {

	private HomeModel homeModel;
	private HomeAdapter adapter;
	/**
	 * The adapter holds this exact list, so it is cleared and refilled in place and never
	 * replaced.
	 */
	private List<HOME_GOODS> goodses = new ArrayList<HOME_GOODS>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home, container, false);
		initTitle("首页");
		titleBar.setRightText("搜索");
		titleBar.setRightTextViewOnClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(mContext, SearchActivity.class));
			}
		});
		// The adapter is bound before the first load, so the reply always finds it ready.
		adapter = new HomeAdapter(mContext, goodses);
		((ListView) view.findViewById(R.id.list_view)).setAdapter(adapter);
		homeModel = new HomeModel(mContext);
		homeModel.setNetworkListener(this);
		loadData();
		return view;
	}

	/**
	 * 每次切到首页都重新拉取，新发布的商品随即出现。
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// setUserVisibleHint can run before onCreateView, while homeModel is still null; the check
		// skips that call, and onCreateView does the first load instead.
		if (isVisibleToUser && homeModel != null) {
			loadData();
		}
	}

	private void loadData() {
		Map<String, String> params = new HashMap<String, String>();
		USER user = preference.getUser();
		// Without a logged-in user no sign is sent, so a guest still gets a feed request.
		if (user != null) {
			params.put("sign", user.getSign());
		}
		homeModel.get(APIInterface.HOME_API, params);
	}

	@Override
	protected void updateUIAfterLoginSuccess() {
		super.updateUIAfterLoginSuccess();
		// Login and logout change the sign that loadData sends, so the feed is fetched again.
		loadData();
	}

	@Override
	protected void updateUIAfterLogoutSuccess() {
		super.updateUIAfterLogoutSuccess();
		loadData();
	}

	@Override
	public void onResponseSuccess(String method, Object data) {
		// The list is replaced only when HomeModel has parsed goods; otherwise the previous list
		// stays on screen.
		if (homeModel.getGoods() != null) {
			goodses.clear();
			goodses.addAll(Arrays.asList(homeModel.getGoods()));
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onResponseError(String msg) {
	}

	@Override
	public void onNetworkError() {
	}

	/**
	 * 服务器没有可看的商品时清空上次的列表。
	 */
	@Override
	public void onEmpty() {
		// The list is cleared so goods from an earlier reply do not stay visible.
		goodses.clear();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void notLogin(String msg) {
	}
}
