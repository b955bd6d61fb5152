/*
 * Robolectric tests of wholesale features, each started from MainActivity or a screen it opens.
 * They cover reseller applications and their audit, reseller groups, the suppliers and fans lists,
 * and income withdrawal. Members, shops, applications and orders are set up through api calls with
 * fixed names and mobiles. The screens are then driven through the helpers at the end, and the
 * results are checked in toasts, screen texts and the server's record lists. row and tap index
 * list rows with the header counted apart, and back passes a finished screen's result to its
 * caller before resuming it.
 */
package com.ixlevio.eshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixlevio.eshop.activity.ChatActivity;
import com.ixlevio.eshop.activity.GroupInputActivity;
import com.ixlevio.eshop.activity.MainActivity;
import com.ixlevio.eshop.activity.MyIncomeActivity;
import com.ixlevio.eshop.activity.OtherShopActivity;
import com.ixlevio.eshop.bean.USER;

import org.junit.Test;

import java.util.List;

/** Wholesale applications, groups, resellers and suppliers, the fans list and income, each from the app's start. */
public class WholesaleTest extends Host {

	@Test
	public void retailOwnerAppliesToAWholesaleShopFromTheFeed() {
		USER w = owner("ws_w1", "13957770001", "2");
		api("goods_publish", "sign", w.getSign(), "name", "批发袜子", "price", "9", "stocks", "50");
		login(owner("ws_r1", "13957770002", "1"));
		MainActivity main = start(MainActivity.class, new Intent());
		// Row 0 of the feed is the socks just published; tapping it opens their shop.
		assertTrue(row(main, 0).performClick());
		Activity shop = next(main);
		click(shop, R.id.apply_wholesale_btn);
		Activity form = next(shop);
		// The form's title quotes the shop name that owner() gives: name plus 的店.
		shows(form, "申请成为\"ws_w1的店\"的批发商");
		// The checks run in order: first a valid mobile, then a reason. Each failure shows its own
		// toast and leaves the form open.
		type(form, R.id.mobile_view, "123");
		click(form, R.id.submit_btn);
		assertEquals("请填写正确的手机号码", toast());
		type(form, R.id.mobile_view, "13957770009");
		click(form, R.id.submit_btn);
		assertEquals("请填写申请理由", toast());
		type(form, R.id.reason_view, "想批发袜子");
		click(form, R.id.submit_btn);
		assertEquals("您的申请已提交", toast());
		assertTrue(form.isFinishing());
		JsonObject a = of(server().applies, "ws_r1");
		assertEquals("" + w.getShop_id(), s(a, "shop_id"));
		// A new application has status 0.
		assertEquals("13957770009 想批发袜子 0", s(a, "mobile") + " " + s(a, "reason") + " " + s(a, "status"));
	}

	@Test
	public void applyRulesOnTheShopPage() {
		USER w1 = owner("ws_w2", "13957770011", "2"), w2 = owner("ws_w3", "13957770012", "2");
		USER r = owner("ws_r2", "13957770013", "1"), n = member("ws_n2", "13957770014");
		reseller(w1, r, "");
		// w1 and w2 are wholesale shops, r is a retail shop already reselling for w1, and n has no
		// shop.
		String ws = "" + w1.getShop_id(), rs = "" + r.getShop_id();
		assertEquals("不能成为零售店铺的批发商", applyAs(n, rs));
		assertEquals("不能成为自己的批发商", applyAs(w1, ws));
		assertEquals("只有零售店铺才可以成为该店的批发商", applyAs(w2, ws));
		assertEquals("您已是该店铺的批发商，无需再申请", applyAs(r, ws));
		assertEquals("当前不能申请批发", applyAs(n, ws));
		// null logs nobody in, so the apply button asks for a login.
		assertEquals("请登录", applyAs(null, ws));
	}

	@Test
	public void wholesaleOwnerRejectsOneApplicationAndApprovesAnotherIntoAGroup() {
		USER w = owner("ws_w4", "13957770021", "2");
		String vip = id(api("group_new", "sign", w.getSign(), "name", "VIP"));
		USER a = member("ws_a4", "13957770022"), b = member("ws_b4", "13957770023");
		api("reseller_apply_add", "sign", a.getSign(), "shop_id", "" + w.getShop_id(), "mobile", a.getMobile(), "reason", "甲");
		api("reseller_apply_add", "sign", b.getSign(), "shop_id", "" + w.getShop_id(), "mobile", b.getMobile(), "reason", "乙");
		MainActivity main = memberPage(w);
		click(main, R.id.applly_ll);
		Activity list = next(main);
		// b applied last and is listed first.
		shows(list, "ws_b4\n电话: 13957770023\n申请理由: 乙\nws_a4");
		tap(list, 0);
		Activity audit = next(list);
		shows(audit, "ws_b4\n手机号码\n13957770023\n申请理由\n乙");
		click(audit, R.id.not_agress_btn);
		assertEquals("已拒绝申请", toast());
		// After the rejection the list reloads and b's row is gone, so row 0 is now a's.
		back(list, audit);
		assertFalse(texts(list).contains("ws_b4"));
		tap(list, 0);
		audit = next(list);
		click(audit, R.id.aggress_btn);
		Activity choose = next(audit);
		shows(choose, "所有人\nVIP");
		// Row 0 of the choice list is 所有人, so row 1 is the VIP group.
		row(choose, 1).findViewById(R.id.checkbox).performClick();
		clickText(choose, "确定");
		assertTrue(choose.isFinishing());
		back(audit, choose);
		assertTrue(audit.isFinishing());
		back(list, audit);
		shows(list, "暂无数据");
		// A rejected application has status -1 and an approved one status 1. Only the approved
		// member becomes a reseller, placed in the chosen group.
		assertEquals("-1", s(of(server().applies, "ws_b4"), "status"));
		assertEquals("1", s(of(server().applies, "ws_a4"), "status"));
		assertEquals(vip, s(of(server().resellers, "ws_a4"), "group_id"));
		assertNull(of(server().resellers, "ws_b4"));
	}

	@Test
	public void ownerAddsRenamesAndDeletesAGroup() {
		USER w = owner("ws_w5", "13957770031", "2");
		MainActivity main = memberPage(w);
		// Offline, the groups screen shows the error once; exactly one more request proves it does
		// not retry on its own.
		server().offline = true;
		int asked = server().requests();
		click(main, R.id.my_wholesaler_view);
		next(main);
		assertEquals("网络连接错误", toast());
		assertEquals(asked + 1, server().requests()); // asked once, not again and again
		server().offline = false;
		click(main, R.id.my_wholesaler_view);
		Activity groups = next(main);
		clickText(groups, "添加分组");
		Activity input = next(groups);
		type(input, R.id.content_view, "老客户");
		clickText(input, "保存");
		assertEquals("分组添加成功", toast());
		back(groups, input);
		// The header row 所有人 counts all resellers; then each group shows its own count.
		shows(groups, "所有人\n0\n>\n老客户\n0人");
		// Row 0 is the first group after the header, here the new one.
		click(row(groups, 0), R.id.edit_btn);
		input = next(groups);
		assertEquals("老客户", ((TextView) input.findViewById(R.id.content_view)).getText().toString());
		type(input, R.id.content_view, "大客户");
		clickText(input, "保存");
		assertEquals("修改成功", toast());
		back(groups, input);
		// The rename is checked on the server, in the one group of this shop.
		assertEquals("大客户", s(server().groups.stream().filter(g -> s(g, "shop_id").equals("" + w.getShop_id())).findFirst().get(), "name"));
		click(row(groups, 0), R.id.del_btn);
		assertEquals("删除成功", toast());
		assertFalse(texts(groups).contains("大客户"));
		assertTrue(server().groups.stream().noneMatch(g -> s(g, "shop_id").equals("" + w.getShop_id())));
	}

	@Test
	public void groupNameIsRequired() {
		USER w = login(owner("ws_w6", "13957770041", "2"));
		// The extras GroupInputActivity is opened with when adding a group.
		Activity input = start(GroupInputActivity.class, new Intent().putExtra("title", "添加分组").putExtra("content", "")
				.putExtra("hint", "分组名称").putExtra("type", "添加"));
		clickText(input, "保存");
		assertEquals("请填写分组名称", toast());
		// With an empty name, the screen stays open and no group is created.
		assertFalse(input.isFinishing());
		assertTrue(server().groups.stream().noneMatch(g -> s(g, "shop_id").equals("" + w.getShop_id())));
	}

	@Test
	public void ownerMovesAResellerToAnotherGroupAndRemovesHim() {
		USER w = owner("ws_w7", "13957770051", "2"), r = owner("ws_r7", "13957770052", "1");
		String one = id(api("group_new", "sign", w.getSign(), "name", "一组")), two = id(api("group_new", "sign", w.getSign(), "name", "二组"));
		reseller(w, r, one);
		MainActivity main = memberPage(w);
		click(main, R.id.my_wholesaler_view);
		Activity groups = next(main);
		shows(groups, "所有人\n1\n>\n一组\n1人\n编辑\n删除\n二组\n0人");
		// -1 is the header row 所有人, which lists all resellers.
		tap(groups, -1);
		Activity resellers = next(groups);
		shows(resellers, "ws_r7");
		tap(resellers, 0);
		assertEquals(r.getId(), shadowOf(resellers).getNextStartedActivity().getStringExtra("member_id"));
		click(row(resellers, 0), R.id.edit_btn);
		Activity choose = next(resellers);
		// In the choice list, 0 is 所有人, 1 is 一组 and 2 is 二组.
		row(choose, 2).findViewById(R.id.checkbox).performClick();
		server().offline = true;
		clickText(choose, "确定");
		assertEquals("网络连接错误", toast());
		// After a failed save the confirm button stays enabled, so the same choice can be sent
		// again.
		assertTrue(find(choose.getWindow().getDecorView(), "确定").isEnabled());
		server().offline = false;
		clickText(choose, "确定");
		assertEquals("修改成功", toast());
		assertEquals(two, s(of(server().resellers, "ws_r7"), "group_id"));
		back(resellers, choose);
		click(row(resellers, 0), R.id.del_btn);
		assertEquals("删除成功", toast());
		assertNull(of(server().resellers, "ws_r7"));
	}

	@Test
	public void retailOwnerListsAndDropsASupplier() {
		USER w = owner("ws_w8", "13957770061", "2"), r = owner("ws_r8", "13957770062", "1");
		reseller(w, r, "");
		MainActivity main = memberPage(r);
		click(main, R.id.my_supplier_view);
		Activity list = next(main);
		// The supplier shows as the wholesale shop's name, with a button to drop it.
		shows(list, "我的供货商\nws_w8的店\n取消关注");
		tap(list, 0);
		Intent shop = shadowOf(list).getNextStartedActivity();
		assertEquals(OtherShopActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals("" + w.getShop_id(), shop.getStringExtra("shop_id"));
		click(row(list, 0), R.id.right_btn);
		assertEquals("已取消该供应商", toast());
		assertFalse(texts(list).contains("ws_w8的店"));
		// Dropping the supplier deletes the reseller record itself.
		assertNull(of(server().resellers, "ws_r8"));
	}

	@Test
	public void shopOwnerListsAndRemovesAFan() {
		USER r = owner("ws_r9", "13957770071", "1"), f = member("ws_f9", "13957770072");
		api("follow_add", "sign", f.getSign(), "shop_id", "" + r.getShop_id());
		MainActivity main = memberPage(r);
		click(main, R.id.my_fans_view);
		Activity list = next(main);
		// The fans list has a mass message button, and each row has a delete button.
		shows(list, "我的粉丝\n群发\nws_f9\n删除");
		tap(list, 0);
		Intent chat = shadowOf(list).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(f.getId(), chat.getStringExtra("userId"));
		click(row(list, 0), R.id.right_btn);
		assertEquals("已删除该粉丝", toast());
		assertFalse(texts(list).contains("ws_f9"));
		assertTrue(server().follows.stream().noneMatch(x -> s(x, "member_id").equals(f.getId())));
	}

	@Test
	public void ownerWithdrawsPartOfTheIncomeAndSeesItInTheHistory() {
		USER r = owner("ws_r10", "13957770081", "1");
		// One completed order at price 100 gives the shop an income of 100.
		completedOrder(r, member("ws_b10", "13957770082"), "100");
		MainActivity main = memberPage(r);
		assertEquals("￥100.00", ((TextView) main.findViewById(R.id.income_view)).getText().toString());
		click(main, R.id.my_income_view);
		Activity income = next(main);
		assertEquals("100.00", ((TextView) income.findViewById(R.id.current_income_top_tv)).getText().toString());
		click(income, R.id.ask_for_cash_view);
		Activity ask = next(income);
		// 150 is more than the 100 available, so it is refused with all other fields filled.
		type(ask, R.id.money_view, "150");
		type(ask, R.id.bank_acount_name_view, "王五");
		type(ask, R.id.bank_acount_view, "6222000011112222");
		type(ask, R.id.bank_name_view, "工商银行");
		type(ask, R.id.child_bank_name_view, "西湖支行");
		type(ask, R.id.alipay_acount_view, "ws_r10@alipay");
		click(ask, R.id.confirm_btn);
		assertEquals("您输入的金额大于可提现金额", toast());
		type(ask, R.id.money_view, "30");
		click(ask, R.id.confirm_btn);
		assertEquals("您的提现申请已提交", toast());
		// The server deducts the request at once: 100 − 30 = 70.
		assertEquals(70.0, server().income(server().member("ws_r10")), 0.001);
		back(income, ask);
		assertEquals("70.00", ((TextView) income.findViewById(R.id.current_income_top_tv)).getText().toString());
		click(income, R.id.application_history_view);
		shows(next(income), "提现 ￥30.00\n审核中");
		// Closes the history screen opened from income, then returns to main so the member page
		// shows the new income.
		income.onBackPressed();
		back(main, income);
		assertEquals("￥70.00", ((TextView) main.findViewById(R.id.income_view)).getText().toString());
		JsonObject w = of(server().withdrawals, "ws_r10");
		assertEquals("30.0 6222000011112222 ws_r10@alipay", s(w, "withdraw_money") + " " + s(w, "bank_card") + " " + s(w, "alipay"));
	}

	@Test
	public void noWithdrawalWithoutIncome() {
		// A new retail shop with no orders has no income.
		login(owner("ws_r11", "13957770091", "1"));
		Activity income = start(MyIncomeActivity.class, new Intent());
		click(income, R.id.ask_for_cash_view);
		assertEquals("当前不能提现", toast());
		// The refusal starts no screen.
		assertNull(shadowOf(income).getNextStartedActivity());
	}

	// ---------------------------------------------------------------- helpers

	/** A member with a shop of the given type (1 retail, 2 wholesale with its fee paid), as the server knows him after opening it. */
	static USER owner(String name, String mobile, String type) {
		// The shop is named after the member with 的店 added.
		String sign = member(name, mobile).getSign();
		api("shop_apply", "sign", sign, "name", name + "的店", "shop_type", type);
		if (type.equals("2")) {
			api("shop_fee_paid", "sign", sign);
		}
		// Logs in again so the returned USER carries the new shop.
		return new Gson().fromJson(api("member_login", "name", name, "password", "123456"), USER.class);
	}

	/** Makes r a reseller of w's shop in the group (or none): r applies, w approves. */
	static void reseller(USER w, USER r, String group) {
		api("reseller_apply_add", "sign", r.getSign(), "shop_id", "" + w.getShop_id(), "mobile", r.getMobile(), "reason", "批发");
		// Takes the first of w's applications, which is r's only while w has no other application
		// open.
		String apply = id(api("reseller_applications", "sign", w.getSign()).getAsJsonArray().get(0));
		api("reseller_audit", "sign", w.getSign(), "id", apply, "status", "1");
		// An empty group id puts r in no group.
		api("reseller_into_group", "sign", w.getSign(), "member_id", r.getId(), "group_id", group);
	}

	/** A paid, shipped and received order from the owner's shop: income for the shop. */
	static void completedOrder(USER owner, USER buyer, String price) {
		String g = id(api("goods_publish", "sign", owner.getSign(), "name", "收入商品", "price", price, "stocks", "9"));
		String ad = id(api("address_add", "sign", buyer.getSign(), "contactman", "张三", "mobile", buyer.getMobile(),
				"province", "浙江省", "city", "杭州市", "district", "西湖区", "address", "文三路1号"));
		// The goods list is sent as a JSON string; the order id is taken from the first element of
		// the returned array.
		String o = id(api("order_create", "sign", buyer.getSign(), "address_id", ad, "goods",
				"[{\"goods_id\":\"" + g + "\",\"quantity\":1}]").getAsJsonArray().get(0));
		// The steps must come in this order: paid by the buyer, delivered by the owner, received
		// by the buyer.
		api("order_paid", "sign", buyer.getSign(), "order_id", o);
		api("order_deliver", "sign", owner.getSign(), "order_id", o, "shipping_company", "顺丰", "shipping_number", "SF1");
		api("order_receive", "sign", buyer.getSign(), "order_id", o);
	}

	/**
	 * The app started by the user (null: nobody logged in), then a shop page opened as a feed row opens it; the toast
	 * of its apply button. The shop page's request has no sign: the stand-in knows the viewer from the feed's request.
	 */
	static String applyAs(USER user, String shopId) {
		// Starting MainActivity first is needed: the shop page's request carries no sign, and the
		// viewer is known from the feed's request.
		login(user);
		start(MainActivity.class, new Intent());
		Activity shop = start(OtherShopActivity.class, new Intent().putExtra("shop_id", shopId).putExtra("member_id", ""));
		click(shop, R.id.apply_wholesale_btn);
		// The refusals checked here must not open the application form.
		assertNull(shadowOf(shop).getNextStartedActivity());
		return toast();
	}

	/** The app started with the member logged in, switched to its member page. */
	static MainActivity memberPage(USER user) {
		login(user);
		MainActivity main = start(MainActivity.class, new Intent());
		// Switches by clicking the text 会员.
		clickText(main, "会员");
		return main;
	}

	/** Row i of the activity's list_view; -1 is the header row. */
	static View row(Activity a, int i) {
		ListView list = (ListView) a.findViewById(R.id.list_view);
		// Converts a position counted without header rows into a child index of the visible rows.
		// For example, with one header and the first visible position 0, i = 0 gives child 1 and i
		// = -1 gives child 0.
		return list.getChildAt(list.getHeaderViewsCount() + i - list.getFirstVisiblePosition());
	}

	/** Taps row i of the list as a finger would (item click). */
	static void tap(Activity a, int i) {
		ListView list = (ListView) a.findViewById(R.id.list_view);
		// The adapter position includes the headers, so -1 with one header is position 0.
		int p = list.getHeaderViewsCount() + i;
		assertTrue(list.performItemClick(row(a, i), p, list.getItemIdAtPosition(p)));
		settle();
	}

	static void click(View row, int id) {
		// Fails when the view has no click listener, then lets the result settle.
		assertTrue(row.findViewById(id).performClick());
		settle();
	}

	/** Returns from a finished screen to its caller as Android does: the result first, then the caller resumes. */
	static void back(Activity caller, Activity done) {
		// The result must reach the caller before onResume, because a caller that reloads on
		// resume would otherwise miss it.
		shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
		new Instrumentation().callActivityOnResume(caller);
		settle();
	}

	static void shows(Activity a, String text) {
		// The message shows the whole screen text when the expected block is missing.
		assertTrue(text + " in\n" + texts(a), texts(a).contains(text));
	}

	/** The first record of the member of that name. */
	static JsonObject of(List<JsonObject> records, String member) {
		// Looks the member up by name on the server, so the first record with that member id is
		// returned, or null when there is none.
		String id = s(server().member(member), "id");
		return records.stream().filter(x -> s(x, "member_id").equals(id)).findFirst().orElse(null);
	}

	static String id(JsonElement e) {
		// Reads the id of a JSON object answer.
		return s(e.getAsJsonObject(), "id");
	}

	static String s(JsonObject o, String k) {
		return o.get(k).getAsString();
	}
}
