/*
 * Hosts the three main pages in a swipeable pager with a tab strip, each page backed by one
 * fragment made when the activity is created. The pager adapter hands out those fragment instances
 * by position and TITLES gives the tab labels, so both arrays must keep the same length and order.
 * Picker results meant for the member page arrive here and are passed on to its fragment by hand.
 */
package com.ixlevio.eshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.fragment.HomeFragment;
import com.ixlevio.eshop.fragment.MemberFragment;
import com.ixlevio.eshop.fragment.MyShopFragment;
import com.lizhi.library.widget.WechatTab;

/**
 * 主界面：首页、店铺、会员三个页面。
 */
public class MainActivity extends BaseActivity {

	private static final String[] TITLES = {"首页", "店铺", "会员"};
	/**
	 * Index 2 must stay the member page, because onActivityResult forwards to fragments[2].
	 */
	private Fragment[] fragments = {new HomeFragment(), new MyShopFragment(), new MemberFragment()};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
		// 页面数等于上限，登录、退出广播到达时每个页面的视图都还在
		viewPager.setOffscreenPageLimit(TITLES.length);
		viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
		((WechatTab) findViewById(R.id.tabs)).setViewPager(viewPager);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 选图、拍照、裁剪（10、11、12）由会员页的 PhotoPicker2 以本界面发起
		if (requestCode >= 10 && requestCode <= 12) {
			fragments[2].onActivityResult(requestCode, resultCode, data);
		}
	}

	private class MyPagerAdapter extends FragmentPagerAdapter {

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return TITLES[position];
		}

		@Override
		public int getCount() {
			return TITLES.length;
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the same instance on every call, so the adapter never builds fragments
			// itself.
			return fragments[position];
		}
	}
}
