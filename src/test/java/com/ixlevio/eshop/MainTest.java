/*
 * Robolectric tests of the main screen. One checks that its pages and a goods item published
 * through the api appear on start. The other checks that the search, login and register entries
 * each start their own screen.
 */
package com.ixlevio.eshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixlevio.eshop.activity.LoginActivity;
import com.ixlevio.eshop.activity.MainActivity;
import com.ixlevio.eshop.activity.RegisterMobileAct;
import com.ixlevio.eshop.activity.SearchActivity;
import com.ixlevio.eshop.bean.USER;

import org.junit.Test;

public class MainTest extends Host {

	@Test
	public void startShowsThreePagesAndTheFeedFromTheServer() {
		USER seller = member("main_seller", "13800000001");
		api("shop_apply", "sign", seller.getSign(), "name", "小店", "shop_type", "1");
		api("goods_publish", "sign", seller.getSign(), "name", "棉T恤", "price", "39", "stocks", "5");
		// The seller's goods is published before the main screen starts, so the feed request
		// already returns it.
		MainActivity main = start(MainActivity.class, new Intent());
		String texts = texts(main);
		for (String text : new String[]{"首页", "店铺", "会员", "棉T恤", "请先登录", "登录", "注册"}) {
			assertTrue(text + " in\n" + texts, texts.contains(text));
		}
	}

	@Test
	public void eachPageEntryOpensItsScreen() {
		MainActivity main = start(MainActivity.class, new Intent());
		clickText(main, "搜索");
		assertEquals(SearchActivity.class, next(main).getClass());
		// next consumed the search intent, so the login button's intent is the next one started.
		click(main, R.id.login_btn);
		assertEquals(LoginActivity.class, next(main).getClass());
		click(main, R.id.registe_btn);
		assertEquals(RegisterMobileAct.class, next(main).getClass());
	}
}
