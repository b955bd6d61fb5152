/*
 * Drives the selling side under Robolectric: applying for retail or wholesale shops, paying the
 * wholesale fee, publishing, editing and shelving goods, shop settings, and copying wholesale
 * goods into a retailer's shop. The helpers set up members, shops and goods straight through
 * api(), then the tests tap through screens and check toasts, screen texts and the records kept by
 * server(). pick(), choose() and photo() act on the newest dialog, pop-up or started activity, so
 * each must follow right after the tap that opens it. Every test that sets PayService.paid clears
 * it in a finally block, so other tests still see payments fail.
 */
package com.ixlevio.eshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.billing.PayService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixlevio.eshop.activity.ApplyShopActivity;
import com.ixlevio.eshop.activity.MainActivity;
import com.ixlevio.eshop.activity.PublishGoodsActivity;
import com.ixlevio.eshop.bean.USER;
import com.ixlevio.eshop.fragment.HomeFragment;
import com.ixlevio.eshop.fragment.MemberFragment;
import com.ixlevio.eshop.fragment.MyShopFragment;
import com.ixlevio.eshop.utils.ESPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class SellingTest extends Host {

	/** A logged-in member with a shop of this type ("1" retail, "2" wholesale with its fee paid). */
	static USER seller(String name, String mobile, String shopType) {
		USER u = member(name, mobile);
		api("shop_apply", "sign", u.getSign(), "name", name + "的店", "mobile", mobile, "shop_type", shopType);
		// A wholesale shop needs its fee marked paid here. Without it the shop stays retail, as
		// the unpaid-applicant test shows.
		if (shopType.equals("2")) {
			api("shop_fee_paid", "sign", u.getSign());
		}
		// A second login returns the member with its shop filled in, and login() makes that the
		// current user.
		return login(new Gson().fromJson(api("member_login", "name", name, "password", "123456"), USER.class));
	}

	static JsonObject goods(USER seller, String... kv) {
		// copyOf pads the sign and picture pair out to 4 + kv.length slots, and arraycopy fills
		// the rest. Example: six kv strings give a ten-entry array.
		String[] all = java.util.Arrays.copyOf(new String[]{"sign", seller.getSign(), "pic0", server().url() + "upload/p.jpg"}, 4 + kv.length);
		System.arraycopy(kv, 0, all, 4, kv.length);
		return api("goods_publish", all).getAsJsonObject();
	}

	static JsonObject stored(JsonObject goods) {
		// Compares the whole id JSON elements. It returns null once the goods has been deleted.
		return server().goods.stream().filter(g -> g.get("id").equals(goods.get("id"))).findFirst().orElse(null);
	}

	/** The view of the main screen's page of this class. */
	static View page(MainActivity main, Class<? extends Fragment> cls) {
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (cls.isInstance(f)) {
				return f.getView();
			}
		}
		// Throws if the main screen has no page of that class.
		throw new AssertionError(cls);
	}

	static void tap(View root, int id) {
		assertTrue("tap " + id, root.findViewById(id).performClick());
		settle();
	}

	/** Taps the given items of list dialogs that open one after the other (area, photo source). */
	static void pick(int... items) {
		for (int item : items) {
			// Each item tap is settled before the next, so the next dialog is open by then.
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
			settle();
		}
	}

	/** Hands the finished child's result to its parent, as Android does. */
	static void back(Activity parent, Activity child) {
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		settle();
	}

	/** Answers the PhotoPicker2 opened on this activity: a picture from the gallery, then its crop. */
	static void photo(Activity host) {
		// Item 0 of the photo-source dialog is the gallery. Each started activity is answered in
		// turn: first a picture URI, then an 8×8 bitmap as the crop result.
		pick(0);
		shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/1")));
		shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
		settle();
	}

	/** In the open spec pop-up: ticks just these entries and confirms. */
	static void choose(String... names) {
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		ViewGroup boxes = popup.findViewById(R.id.radomLL);
		for (int i = 0; i < boxes.getChildCount(); i++) {
			CheckBox box = (CheckBox) boxes.getChildAt(i);
			// Ticks exactly the named boxes and clears the rest, so choose() with no names unticks
			// everything.
			box.setChecked(java.util.Arrays.asList(names).contains(box.getText().toString()));
		}
		find(popup, "确定").performClick();
		settle();
	}

	static void area(Activity form, int id) {
		click(form, id);
		// Items 2, 0 and 1 for province, city and district; later checks read these as 广东省, 广州市
		// and 越秀区.
		pick(2, 0, 1);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void openAWholesaleShopFromTheShopPage() {
		login(member("sell_open", "13800001001"));
		MainActivity main = start(MainActivity.class, new Intent());
		click(main, R.id.apply_wholesale_btn);
		Activity apply = next(main);
		// The wholesale button starts the form with type "1" as a string extra.
		assertEquals("1", apply.getIntent().getStringExtra("type"));
		click(apply, R.id.personal_btn);
		type(apply, R.id.shop_name_view, "批发小铺");
		type(apply, R.id.name_view, "张三");
		type(apply, R.id.mobile_view, "13800001001");
		area(apply, R.id.area_view);
		type(apply, R.id.address_view, "一路1号");
		// This is the category taken by default before any choice.
		assertEquals("女装", text(apply, R.id.major_choose_view)); // the first category, taken unless another is picked
		click(apply, R.id.submit_btn);
		// After submitting, the form stays open and shows the yearly fee, waiting for payment.
		until("fee shown", () -> text(apply, R.id.fee_view).equals("980.0元/年"));
		JsonObject member = server().member("sell_open"), shop = server().shopOf(member);
		assertEquals("1", shop.get("type_id").getAsString());
		// The new shop is already linked to the member before any payment.
		assertEquals(shop.get("id").getAsString(), member.get("shop_id").getAsString());
		click(apply, R.id.pay_btn);
		assertEquals("支付未完成", toast());
		assertEquals(0, shop.get("pay_status").getAsInt());
		assertEquals(1, shop.get("shop_type").getAsInt()); // retail until the fee is paid
		assertFalse(apply.isFinishing());
		try {
			PayService.paid = true;
			click(apply, R.id.pay_btn);
		} finally {
			PayService.paid = false;
		}
		// A paid fee turns the shop wholesale and closes the form.
		assertEquals(1, shop.get("pay_status").getAsInt());
		assertEquals(2, shop.get("shop_type").getAsInt());
		assertTrue(apply.isFinishing());
		back(main, apply);
		// The shop page shows the new shop as under review.
		assertTrue(texts(page(main, MyShopFragment.class)).contains("批发小铺（审核中）"));
		// The stored user now carries shop type 2 as well.
		assertEquals(2, ESPreference.getInstance(main).getUser().getShop_type());
	}

	@Test
	public void applyFormChecksEachFieldThenOpensARetailShop() {
		login(member("sell_form", "13800001002"));
		MainActivity main = start(MainActivity.class, new Intent());
		click(main, R.id.apply_retail_btn);
		Activity apply = Robolectric.buildActivity(ApplyShopActivity.class, shadowOf(main).getNextStartedActivity()).setup().recreate().get(); // as after a turn
		settle();
		click(apply, R.id.enterprise_btn);
		// Each submit expects toasts[i] and then applies mends[i], so the next check is reached.
		// The short mobile "1380000" is wrong on purpose, so the mobile toast comes twice.
		String[] toasts = {"请上传营业执照", "店铺名称不能为空", "公司名称不能为空", "姓名不能为空", "电话号码格式有误", "电话号码格式有误",
				"请选择省市区", "请填写详细地址"};
		Runnable[] mends = {() -> {
			click(apply, R.id.business_licence_view);
			photo(apply);
		}, () -> type(apply, R.id.shop_name_view, "零售小铺"), () -> type(apply, R.id.company_name_view, "小铺公司"),
				() -> type(apply, R.id.name_view, "李四"), () -> type(apply, R.id.mobile_view, "1380000"),
				() -> type(apply, R.id.mobile_view, "13800001002"), () -> area(apply, R.id.area_view),
				() -> type(apply, R.id.address_view, "二路2号")};
		for (int i = 0; i < toasts.length; i++) {
			click(apply, R.id.submit_btn);
			assertEquals(toasts[i], toast());
			mends[i].run();
		}
		server().offline = true;
		click(apply, R.id.submit_btn);
		assertEquals("网络连接错误", toast());
		// After a network failure the submit button is enabled again, so the user can retry.
		assertTrue(apply.findViewById(R.id.submit_btn).isEnabled());
		server().offline = false;
		click(apply, R.id.submit_btn);
		assertTrue(apply.isFinishing());
		JsonObject shop = server().shopOf(server().member("sell_form"));
		assertEquals(1, shop.get("shop_type").getAsInt());
		assertEquals("广东省", shop.get("province").getAsString());
		// The licence photo was uploaded, and its stored URL holds an /upload/ path.
		assertTrue(shop.get("business_license_pic").getAsString().contains("/upload/"));
		back(main, apply);
		assertTrue(texts(page(main, MyShopFragment.class)).contains("零售小铺（审核中）"));
	}

	@Test
	public void shopPageTakesGoodsOffAndOnTheShelfEditsSharesAndDeletes() {
		USER seller = seller("sell_page", "13800001003", "1");
		JsonObject goods = goods(seller, "name", "帆布包", "price", "59", "stocks", "3");
		MainActivity main = start(MainActivity.class, new Intent());
		View page = page(main, MyShopFragment.class);
		assertTrue(texts(page).contains("帆布包"));
		// Off the shelf is status 0 and on the shelf is status 1.
		tap(page, R.id.off_sale_btn);
		assertEquals(0, stored(goods).get("status").getAsInt());
		tap(page, R.id.on_sale_btn);
		assertEquals(1, stored(goods).get("status").getAsInt());
		tap(page, R.id.share_button);
		// Sharing starts a chooser that wraps a text intent holding the goods name.
		Intent share = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("帆布包"));
		assertEquals("text/plain", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getType()); // no picture given
		tap(page, R.id.edit_btn);
		Activity edit = next(main);
		assertEquals(PublishGoodsActivity.class, edit.getClass());
		type(edit, R.id.price_view, "69");
		clickText(edit, "发布");
		assertEquals("商品已修改", toast());
		back(main, edit);
		// The new price is shown as a float, so 69 reads ￥69.0.
		assertTrue(texts(page).contains("￥69.0"));
		tap(page, R.id.del_btn);
		assertEquals(null, stored(goods));
		assertFalse(texts(page).contains("帆布包"));
	}

	@Test
	public void shelfButtonsFollowStatusAndStock() {
		USER seller = seller("sell_shelf", "13800001004", "1");
		goods(seller, "name", "售罄杯", "price", "9", "stocks", "0");
		JsonObject off = goods(seller, "name", "下架杯", "price", "9", "stocks", "5");
		api("goods_offsale", "sign", seller.getSign(), "goods_id", off.get("id").getAsString());
		goods(seller, "name", "在售杯", "price", "9", "stocks", "5");
		ListView list = page(start(MainActivity.class, new Intent()), MyShopFragment.class).findViewById(R.id.list_view);
		// Rows are newest first. For each row the loop checks that 上架, 下架 and 分享 appear exactly
		// when listed. Matching the label plus a line break avoids finding 上架 inside 下架.
		String[] rows = {"在售杯 下架 分享", "下架杯 上架", "售罄杯 上架 分享"};
		for (int i = 0; i < rows.length; i++) {
			String texts = texts(list.getAdapter().getView(i, null, list));
			for (String text : new String[]{"上架", "下架", "分享"}) {
				assertEquals(rows[i] + ": " + text, rows[i].contains(" " + text), texts.contains(text + "\n"));
			}
		}
		((GridView) list.getAdapter().getView(1, null, list).findViewById(R.id.grid_view)).performItemClick(null, 0, 0);
		assertEquals("该商品已下架", toast());
	}

	@Test
	public void publishGoodsWithPictureSpecsAndViewers() {
		USER seller = seller("sell_pub", "13800001005", "2");
		MainActivity main = start(MainActivity.class, new Intent());
		((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
		tap(page(main, MyShopFragment.class), R.id.add_goods_btn);
		Activity add = next(main);
		click(add, R.id.self_goods_view);
		Activity publish = next(add);
		type(publish, R.id.name_view, "羊毛衫");
		type(publish, R.id.price_view, "199");
		type(publish, R.id.wholesale_price_view, "120");
		type(publish, R.id.wholesale_min_view, "5");
		type(publish, R.id.stocks_view, "10");
		click(publish, R.id.add_pic_btn);
		photo(publish);
		click(publish, R.id.spec_view);
		Activity spec = next(publish);
		click(spec, R.id.color_fr);
		// Colours and sizes each have their own pop-up, confirmed separately.
		choose("黑色");
		click(spec, R.id.size_fr);
		choose("M", "L");
		clickText(spec, "确定");
		back(publish, spec);
		// The field shows the colours, then " / ", then the sizes joined by 、.
		assertEquals("黑色 / M、L", text(publish, R.id.spec_view));
		click(publish, R.id.group_view);
		Activity groups = next(publish);
		clickText(groups, "确定");
		back(publish, groups);
		server().offline = true;
		clickText(publish, "发布");
		assertEquals("网络连接错误", toast());
		server().offline = false;
		clickText(publish, "发布");
		assertEquals("商品已发布", toast());
		back(add, publish);
		back(main, add);
		JsonObject g = server().goods.get(server().goods.size() - 1);
		// The stored goods has the chosen specs, one uploaded picture, the wholesale price and
		// minimum, and can_wholesale set to 1.
		assertEquals("[\"黑色\"] [\"M\",\"L\"] 1 120.0 5 1", g.get("colors") + " " + g.get("sizes") + " "
				+ g.getAsJsonArray("pics").size() + " " + g.get("wholesale_price") + " " + g.get("wholesale_min_buy") + " " + g.get("can_wholesale"));
		assertTrue(texts(page(main, MyShopFragment.class)).contains("羊毛衫"));
		((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(0);
		settle();
		// The home feed lists the new goods first, and tapping it opens a screen with its name.
		ListView feed = page(main, HomeFragment.class).findViewById(R.id.list_view);
		View row = feed.getAdapter().getView(0, null, feed);
		assertTrue(texts(row).contains("羊毛衫"));
		row.performClick();
		assertTrue(texts(next(main)).contains("羊毛衫"));
	}

	@Test
	public void specPickerWantsAColourAndASize() {
		seller("sell_spec", "13800001006", "1");
		MainActivity main = start(MainActivity.class, new Intent());
		tap(page(main, MyShopFragment.class), R.id.add_goods_btn);
		Activity add = next(main);
		click(add, R.id.self_goods_view);
		Activity publish = next(add);
		click(publish, R.id.spec_view);
		Activity spec = next(publish);
		clickText(spec, "确定"); // the server's colours and sizes, none ticked
		assertEquals("请至少选择一种规格", toast());
		assertFalse(spec.isFinishing());
		// Returning without a choice leaves the publish form's spec still empty.
		back(publish, spec);
		// a second run: nothing chosen yet, and the server's colours are offered again
		click(publish, R.id.spec_view);
		spec = next(publish);
		clickText(spec, "确定");
		assertEquals("请至少选择一种规格", toast());
		assertFalse(spec.isFinishing());
		click(spec, R.id.color_fr);
		// An empty choice is refused with a toast, and the pop-up stays open.
		choose();
		assertEquals("请至少选择一种规格", toast());
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		choose("白色");
		// One colour is enough to fill the colours field.
		assertEquals("白色", text(spec, R.id.colors_view));
	}

	@Test
	public void shopSettingsAreStoredAndShownAgain() {
		seller("sell_set", "13800001007", "1");
		MainActivity main = start(MainActivity.class, new Intent());
		clickText(main, "设置");
		Activity setting = next(main);
		click(setting, R.id.shop_name_ll);
		Activity input = next(setting);
		type(input, R.id.content_view, "新店名");
		clickText(input, "保存");
		assertEquals("修改成功", toast());
		// Each settings page's result is passed back so the settings screen shows the new values.
		back(setting, input);
		click(setting, R.id.contact_address_ll);
		Activity address = next(setting);
		area(address, R.id.district_view);
		type(address, R.id.street_view, "天河路2号");
		clickText(address, "保存");
		back(setting, address);
		click(setting, R.id.refund_ll);
		Activity refund = next(setting);
		type(refund, R.id.contact_man_view, "王五");
		type(refund, R.id.contact_mobile_view, "13900001007");
		area(refund, R.id.district_view);
		type(refund, R.id.street_view, "退货路3号");
		clickText(refund, "保存");
		assertEquals("退货地址修改成功", toast());
		back(setting, refund);
		click(setting, R.id.logistics_ll);
		Activity fare = next(setting);
		type(fare, R.id.first_fee_view, "8");
		type(fare, R.id.second_fee_view, "2");
		clickText(fare, "保存");
		back(setting, fare);
		JsonObject shop = server().shopOf(server().member("sell_set"));
		// Each entry is key=value. The assertion rebuilds the same string from the shop's field,
		// so a mismatch prints both.
		for (String kv : new String[]{"name=新店名", "city=广州市", "address=天河路2号", "return_name=王五", "return_district=越秀区",
				"return_address=退货路3号", "shipping_first_fee=8", "shipping_second_fee=2"}) {
			assertEquals(kv, kv.split("=")[0] + "=" + shop.get(kv.split("=")[0]).getAsString());
		}
		// The address shows province, city, district and street run together.
		assertTrue(texts(setting).contains("新店名\n") && texts(setting).contains("广东省广州市越秀区天河路2号"));
		click(setting, R.id.logistics_ll);
		fare = next(setting);
		assertEquals("8", text(fare, R.id.first_fee_view));
		clickText(fare, "保存"); // unchanged
		assertEquals("运费修改成功", toast());
		back(setting, fare);
		click(setting, R.id.logistics_ll);
		assertEquals("8", text(next(setting), R.id.first_fee_view));
		// Back finishes the settings screen, so back() can pass its result to main.
		setting.onBackPressed();
		back(main, setting);
		assertTrue(texts(page(main, MyShopFragment.class)).contains("新店名"));
	}

	@Test
	public void unpaidWholesaleApplicantIsRetailUntilTheLevelIsPaid() {
		USER u = member("sell_level", "13800001008");
		api("shop_apply", "sign", u.getSign(), "name", "申请批发店", "shop_type", "2"); // the fee left unpaid
		login(u);
		MainActivity main = start(MainActivity.class, new Intent());
		((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(2).performClick();
		settle();
		View member = page(main, MemberFragment.class);
		assertEquals(View.VISIBLE, member.findViewById(R.id.my_supplier_view).getVisibility()); // the retail menu
		assertEquals(View.GONE, member.findViewById(R.id.my_wholesaler_view).getVisibility());
		clickText(main, "设置");
		Activity setting = next(main);
		click(setting, R.id.shop_level_ll);
		Activity level = next(setting);
		// The level screen offers wholesale at the yearly fee.
		assertTrue(texts(level).contains("980.0元/年"));
		click(level, R.id.wholesale_rl);
		Activity upgrade = next(level);
		click(upgrade, R.id.upgrade_btn);
		assertEquals("支付未完成", toast());
		assertFalse(upgrade.isFinishing());
		JsonObject shop = server().shopOf(server().member("sell_level"));
		// A failed payment leaves the shop retail.
		assertEquals(1, shop.get("shop_type").getAsInt());
		try {
			PayService.paid = true;
			click(upgrade, R.id.upgrade_btn);
		} finally {
			PayService.paid = false;
		}
		assertEquals(2, shop.get("shop_type").getAsInt());
		back(level, upgrade);
		level.onBackPressed();
		back(setting, level);
		// After paying, the settings screen shows the wholesale level.
		assertEquals("批发店铺", text(setting, R.id.shop_level_view));
		click(setting, R.id.shop_level_ll);
		level = next(setting);
		assertEquals(View.VISIBLE, level.findViewById(R.id.wholesale_check_view).getVisibility());
		// Once wholesale, the wholesale row is checked and can no longer be tapped.
		assertFalse(level.findViewById(R.id.wholesale_rl).isClickable());
	}

	@Test
	public void wholesaleGoodsGoIntoTheRetailersShop() {
		USER wholesaler = seller("sell_ws", "13800001009", "2");
		JsonObject source = goods(wholesaler, "name", "批发T恤", "price", "50", "wholesale_price", "30", "wholesale_min_buy", "10",
				"can_wholesale", "1", "stocks", "100");
		USER retailer = seller("sell_rt", "13800001010", "1");
		// Two groups are made through the API, and their ids are checked on the copy at the end.
		String a = api("group_new", "sign", retailer.getSign(), "name", "甲组").getAsJsonObject().get("id").getAsString();
		String b = api("group_new", "sign", retailer.getSign(), "name", "乙组").getAsJsonObject().get("id").getAsString();
		MainActivity main = start(MainActivity.class, new Intent());
		tap(page(main, HomeFragment.class), R.id.wholesale_btn);
		Activity setting = next(main);
		click(setting, R.id.reseller_group_ll);
		Activity groups = next(setting);
		clickText(groups, "确定");
		back(setting, groups);
		// Confirming the picker with nothing changed gives 所有人.
		assertEquals("所有人", text(setting, R.id.reseller_name_view));
		tick(setting, 1, 1); // 甲组 on and off: none
		assertEquals("", text(setting, R.id.reseller_name_view));
		tick(setting, 1, 2);
		assertEquals("甲组、乙组", text(setting, R.id.reseller_name_view));
		// The retailer sets a price of its own, 45, which is stored on the copy.
		type(setting, R.id.my_retail_price_view, "45");
		click(setting, R.id.confirm_btn);
		assertEquals("已上架到我的店铺", toast());
		((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(1).performClick();
		settle();
		assertTrue(texts(page(main, MyShopFragment.class)).contains("批发T恤"));
		// The wholesale setting screen ends with RESULT_OK.
		assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
		JsonObject copy = server().goods.get(server().goods.size() - 1);
		// The copy links back to the wholesale goods through parent_id and belongs to the
		// retailer's shop.
		assertEquals(source.get("id"), copy.get("parent_id"));
		assertEquals(server().member("sell_rt").get("shop_id").getAsString(), copy.get("shop_id").getAsString());
		assertEquals(45.0, copy.get("price").getAsDouble(), 0);
		// The chosen group ids are joined by a comma in creation order.
		assertEquals(a + "," + b, copy.get("group_ids").getAsString());
	}

	/** Opens the wholesale copy's group picker, toggles these rows one after the other, and confirms. */
	static void tick(Activity setting, int... rows) {
		click(setting, R.id.reseller_group_ll);
		Activity picker = next(setting);
		for (int row : rows) {
			((CheckBox) ((ListView) picker.findViewById(R.id.list_view)).getChildAt(row).findViewById(R.id.checkbox)).toggle();
			settle();
		}
		clickText(picker, "确定");
		back(setting, picker);
	}
}
