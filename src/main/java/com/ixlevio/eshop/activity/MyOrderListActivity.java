/*
 * Shows orders in six tabs. Each tab is a MyOrderListFragment filtered by a status and by the
 * order type taken from the "type" extra. The type also picks the title: bought orders for
 * MY_ORDER, shop orders otherwise. Every page fragment is recorded in fragments, and
 * onActivityResult forwards RESULT_OK results to each of them.
 */
package com.ixlevio.eshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.bean.ORDER;
import com.ixlevio.eshop.fragment.MyOrderListFragment;
import com.ixlevio.eshop.utils.EApplication;
import com.lizhi.library.widget.WechatTab;

import java.util.ArrayList;
import java.util.List;

public class MyOrderListActivity extends BaseActivity {

	/**
	 * One tab: its label, the status it filters on and the order type; being non-static, each
	 * instance belongs to this activity.
	 */
	public class ORDER_CATEGORY {
		public String name;
		public int status;
		public int type;
	}

	@InjectView(R.id.tabs)
	WechatTab tabs;
	@InjectView(R.id.view_pager)
	ViewPager viewPager;

	private MyPagerAdapter adapter;
	private int type;
	public List<MyOrderListFragment> fragments = new ArrayList<MyOrderListFragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order_list);
		// The intent must carry extras; a missing "type" reads as 0.
		type = getIntent().getExtras().getInt("type");
		initView();
	}

	private void initView() {
		if (type == EApplication.MY_ORDER) {
			initTitle("我购买的订单");
		} else {
			initTitle("我的店铺订单");
		}
		FragmentManager fm = getSupportFragmentManager();
		// Keeps up to four pages on each side alive: from tab 0, pages 1–4 stay built, and tab 5
		// is created only once the user moves right.
		viewPager.setOffscreenPageLimit(4);
		adapter = new MyPagerAdapter(fm, getTabs());
		viewPager.setAdapter(adapter);
		tabs.setViewPager(viewPager);
	}

	private List<ORDER_CATEGORY> getTabs() {
		List<ORDER_CATEGORY> tabs = new ArrayList<MyOrderListActivity.ORDER_CATEGORY>();
		ORDER_CATEGORY category0 = new ORDER_CATEGORY();
		category0.name = "全部";
		category0.status = 100;
		category0.type = type;
		ORDER_CATEGORY category1 = new ORDER_CATEGORY();
		category1.name = "未支付";
		category1.type = type;
		category1.status = ORDER.UNPAY;
		ORDER_CATEGORY category2 = new ORDER_CATEGORY();
		category2.name = "未发货";
		category2.type = type;
		category2.status = ORDER.PAYED;
		ORDER_CATEGORY category3 = new ORDER_CATEGORY();
		category3.name = "已发货";
		category3.type = type;
		category3.status = ORDER.SHIPPED;
		ORDER_CATEGORY category4 = new ORDER_CATEGORY();
		category4.name = "完成";
		category4.type = type;
		category4.status = ORDER.COMPLETED;
		ORDER_CATEGORY category5 = new ORDER_CATEGORY();
		category5.name = "取消";
		category5.type = type;
		category5.status = ORDER.CANCEL;
		// The order of these adds sets the tab order and the positions MyPagerAdapter reads.
		tabs.add(category0);
		tabs.add(category1);
		tabs.add(category2);
		tabs.add(category3);
		tabs.add(category4);
		tabs.add(category5);
		return tabs;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Only RESULT_OK results are forwarded, and they go to every recorded fragment,
			// whichever one started the request.
			for (int i = 0; i < fragments.size(); i++) {
				fragments.get(i).onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	private class MyPagerAdapter extends FragmentPagerAdapter {

		List<ORDER_CATEGORY> categories;

		public MyPagerAdapter(FragmentManager fm, List<ORDER_CATEGORY> categories) {
			super(fm);
			this.categories = categories;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return categories.get(position).name;
		}

		@Override
		public int getCount() {
			return categories.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager treat every page as changed when notified.
			return POSITION_NONE;
		}

		@Override
		public Fragment getItem(int position) {
			// Called only when the FragmentManager has no fragment for this position; the new
			// fragment is recorded before it is returned.
			MyOrderListFragment fragment = MyOrderListFragment.newInstance(categories.get(position).status, categories.get(position).type);
			fragments.add(fragment);
			return fragment;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// super.instantiateItem either returns a fragment the FragmentManager already holds or
			// calls getItem, which has recorded it already; the contains test keeps the list free
			// of duplicates.
			Object fragment = super.instantiateItem(container, position);
			// A recreated activity gets its pages back without getItem, so they are recorded here.
			if (!fragments.contains(fragment)) {
				fragments.add((MyOrderListFragment) fragment);
			}
			return fragment;
		}
	}
}
