/*
 * Drives the buyer and shop order screens under Robolectric against a local test server that is
 * reached through api() and inspected through server(). The static helpers make members, shops,
 * goods, addresses and orders by API calls. Each test then opens screens, taps views and compares
 * toasts, list labels and the server's order status. The asserts use these status numbers: 0
 * unpaid, 1 paid, 2 shipped, 3 received, -1 cancelled, -2 refund asked. The counter n is shared by
 * every helper and test in the class, so seller() and order() always work on the newest member
 * that someone() made.
 */
package com.ixlevio.eshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.billing.PayService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixlevio.eshop.activity.AddressListActivity;
import com.ixlevio.eshop.activity.ConfirmDeliveryActivity;
import com.ixlevio.eshop.activity.MainActivity;
import com.ixlevio.eshop.activity.MyOrderDetailActivity;
import com.ixlevio.eshop.activity.MyOrderListActivity;
import com.ixlevio.eshop.activity.NewAddressActivity;
import com.ixlevio.eshop.activity.ReFoundActivity;
import com.ixlevio.eshop.activity.ShopCartActivity;
import com.ixlevio.eshop.bean.ORDER;
import com.ixlevio.eshop.bean.SHOP_GOODS;
import com.ixlevio.eshop.bean.USER;
import com.ixlevio.eshop.fragment.MemberFragment;
import com.ixlevio.eshop.utils.EApplication;
import com.ixlevio.eshop.utils.ESPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Addresses, checkout, my orders, refund, shop orders and delivery. */
public class OrderTest extends Host {
	/**
	 * Static and never reset, so it keeps counting across all tests in one run; that keeps every
	 * name and mobile number distinct.
	 */
	private static int n;

	/** A new member, unique in this run. */
	static USER someone() {
		n++;
		// With n = 7 this gives name "ord7" and mobile "13900500007". The %04d pads to four
		// digits, so once n passes 9999 the mobile gets longer than eleven digits.
		return member("ord" + n, "1390050" + String.format("%04d", n));
	}

	/** A member with a retail shop selling one goods at the price; logged in again so the USER knows its shop. */
	static USER seller(String price) {
		USER u = someone();
		// The shop is named from n, which is already bumped by someone(), so the shop and goods
		// names share the member's number.
		api("shop_apply", "sign", u.getSign(), "name", "店" + n, "shop_type", "1");
		api("goods_publish", "sign", u.getSign(), "name", "货" + n, "price", price, "stocks", "10");
		// The fresh login answer replaces u, and callers use its sign and shop id from here on.
		return new Gson().fromJson(api("member_login", "name", u.getName(), "password", "123456"), USER.class);
	}

	static JsonObject goodsOf(USER seller) {
		// The first goods whose shop_id matches the seller's shop. get() throws if the seller has
		// published nothing.
		return server().goods.stream().filter(g -> g.get("shop_id").getAsString().equals("" + seller.getShop_id())).findFirst().get();
	}

	static String address(USER u) {
		// Each call stores another address marked default and returns its id, so every order()
		// call adds one more address for the buyer.
		return api("address_add", "sign", u.getSign(), "contactman", "王五", "mobile", "13912345678", "province", "浙江省",
				"city", "杭州市", "district", "西湖区", "address", "文三路1号", "is_default", "1").getAsJsonObject().get("id").getAsString();
	}

	/** An order of one goods line made at the stand-in, moved on by the given acts (order_paid by the buyer, ...). */
	static String order(USER buyer, USER seller, String... acts) {
		// order_create answers with an array of orders. Only the first id is taken, which is
		// enough because the single goods line comes from one shop.
		String id = api("order_create", "sign", buyer.getSign(), "address_id", address(buyer), "goods",
				"[{\"goods_id\":\"" + goodsOf(seller).get("id").getAsString() + "\",\"quantity\":1,\"spec_color\":\"红\",\"spec_size\":\"L\"}]")
				.getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
		for (String act : acts) {
			// Only order_deliver is signed by the seller; every other act is signed by the buyer.
			// The shipping company and number are sent with every act, whatever it is.
			api(act, "sign", (act.equals("order_deliver") ? seller : buyer).getSign(), "order_id", id,
					"shipping_company", "顺丰速运", "shipping_number", "SF100");
		}
		return id;
	}

	static JsonObject serverOrder(String id) {
		// Matches the order by its id string. get() throws if no order has that id.
		return server().orders.stream().filter(o -> o.get("id").getAsString().equals(id)).findFirst().get();
	}

	static int status(String id) {
		return serverOrder(id).get("status").getAsInt();
	}

	/** Hands a finished screen's result to the screen that started it, as Android does. */
	static void back(Activity parent, Activity child) {
		// Fails early if the child did not finish, so a screen that stayed open is never treated
		// as if it had returned.
		assertTrue(child.isFinishing());
		// Passes the child's own start intent back, so the parent can match the result to the
		// request that opened it.
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		settle();
	}

	/** Waits for the screen to show the text (a reload after a result). */
	static void shows(Activity a, String text) {
		// The failure message holds the expected text and the screen's current texts, so a timeout
		// shows what was on screen.
		until(text + " in\n" + texts(a), () -> texts(a).contains(text));
	}

	/** Opens a member page entry from the app's start. */
	static Activity fromMemberPage(String entry) {
		MainActivity main = start(MainActivity.class, new Intent());
		// Switches MainActivity to its member tab, where the entries such as 我的订单 and 店铺订单 are
		// found.
		clickText(main, "会员");
		clickText(main, entry);
		return next(main);
	}

	/** The rows of the orders list's first tab (全部). */
	static ListView rows(Activity list) {
		// Reaches into the screen's first fragment, which holds the 全部 tab, and takes its list
		// view.
		return (ListView) ((MyOrderListActivity) list).fragments.get(0).getView().findViewById(R.id.list_view);
	}

	/** Row i of the first tab, scrolled into view. */
	static View row(Activity list, int i) {
		ListView lv = rows(list);
		// setSelection scrolls row i into view. Only visible rows have child views, so the child
		// index is i minus the first visible position.
		lv.setSelection(i);
		// Waits until layout has made the row's view, because the scroll only takes effect on the
		// next layout pass.
		until("row " + i, () -> lv.getChildAt(i - lv.getFirstVisiblePosition()) != null);
		return lv.getChildAt(i - lv.getFirstVisiblePosition());
	}

	static void tap(Activity list, int i, int button) {
		assertTrue(row(list, i).findViewById(button).performClick());
		settle();
	}

	static String rowText(Activity list, int i, int id) {
		return ((TextView) row(list, i).findViewById(id)).getText().toString();
	}

	static String labels(Activity list, int i) {
		// Example: an unpaid order gives "未支付 取消订单 付款", which is status, button2 and button3
		// joined by single spaces.
		return rowText(list, i, R.id.status_view) + " " + rowText(list, i, R.id.button2) + " " + rowText(list, i, R.id.button3);
	}

	/** Picks the first province, city and district in the region dialogs. */
	static void region(Activity form) {
		form.findViewById(R.id.district_view).performClick();
		// Three dialogs open one after another (province, city, district), and each is answered
		// with item 0. The saved address then reads 北京市北京市东城区.
		for (int i = 0; i < 3; i++) {
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		}
	}

	static void fill(Activity form, String name, String mobile) {
		type(form, R.id.user_name_view, name);
		type(form, R.id.mobile_view, mobile);
		region(form);
		type(form, R.id.address_view, "学院路8号");
	}

	@Test
	public void addressesAreAddedEditedAndDeletedFromSettings() {
		// The address flow starts from 个人设置, not from checkout.
		USER u = login(someone());
		Activity settings = fromMemberPage("个人设置");
		clickText(settings, "收货地址");
		Activity list = next(settings);
		clickText(list, "新增");
		Activity form = next(list);
		fill(form, "李四", "13911112222");
		clickText(form, "保存");
		assertEquals("添加成功", toast());
		back(list, form);
		// The expected row has two spaces between name and mobile, then a line break, and then the
		// [默认] tag before the joined region and street.
		shows(list, "李四  13911112222\n[默认] 北京市北京市东城区学院路8号");

		ListView lv = (ListView) list.findViewById(R.id.list_view);
		// Tapping row 0 opens the same form in edit mode, as its 编辑收货地址 title shows.
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		form = next(list);
		assertTrue(texts(form).contains("编辑收货地址"));
		type(form, R.id.user_name_view, "李四改");
		clickText(form, "保存");
		assertEquals("修改成功", toast());
		back(list, form);
		shows(list, "李四改  13911112222");
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		form = next(list); // left open while the address is deleted

		// The row's delete button is pressed in the list while the edit form is still open, so the
		// form's later save aims at an address that is gone.
		assertTrue(lv.getChildAt(0).findViewById(R.id.del_btn).performClick());
		settle();
		assertEquals("删除成功", toast());
		// None of this member's addresses are left on the server.
		assertFalse(server().addresses.stream().anyMatch(a -> a.get("member_id").getAsString().equals(u.getId())));
		clickText(form, "保存");
		assertEquals("地址不存在", toast());
		// The loading layout is hidden again after a failed save, so the form is not left blocked.
		assertEquals(View.GONE, form.findViewById(R.id.loading_layout).getVisibility());
	}

	@Test
	public void addressFormChecksAndOneDefaultAddress() {
		USER u = login(someone());
		// A default address already exists, so saving a new default must clear the old one.
		address(u);
		Activity form = start(NewAddressActivity.class, new Intent().putExtra("type", 0));
		// Each step is name, mobile and expected toast. The checks come in order: name first, then
		// mobile format, then region. An eleven-digit mobile passes, while "12345" does not.
		String[][] steps = {{"", "", "请输入收货人姓名"}, {"赵六", "12345", "请输入正确的手机号码"}, {"赵六", "13900001111", "请选择区域"}};
		for (String[] step : steps) {
			type(form, R.id.user_name_view, step[0]);
			type(form, R.id.mobile_view, step[1]);
			clickText(form, "保存");
			assertEquals(step[2], toast());
		}
		region(form);
		clickText(form, "保存");
		assertEquals("请填写详细地址", toast());
		// A missing street only shows a toast; the form stays open.
		assertFalse(form.isFinishing());
		type(form, R.id.address_view, "学院路8号");
		// Switches the new address to default.
		form.findViewById(R.id.switch_button).performClick();
		// With the server offline the save fails with a network toast. The loading layout must
		// hide so that the retry can go ahead.
		server().offline = true;
		clickText(form, "保存");
		assertEquals("网络连接错误", toast());
		assertEquals(View.GONE, form.findViewById(R.id.loading_layout).getVisibility());
		server().offline = false;
		clickText(form, "保存");
		assertEquals("添加成功", toast());
		// Only 赵六 is still default among this member's addresses, so the default the helper made
		// first was cleared.
		assertEquals("[赵六]", server().addresses.stream().filter(a -> a.get("member_id").getAsString().equals(u.getId())
				&& a.get("is_default").getAsString().equals("1")).map(a -> a.get("contactman").getAsString()).toList().toString());
		Activity list = start(AddressListActivity.class, new Intent().putExtra("type", 0));
		String texts = texts(list);
		// indexOf equals lastIndexOf only when "[默认]" appears at most once in the whole list.
		assertEquals(texts, texts.indexOf("[默认]"), texts.lastIndexOf("[默认]"));
	}

	@Test
	public void checkoutMakesOneOrderPerShopEmptiesTheCartAndOpensMyOrders() {
		USER a = seller("20"), b = seller("30");
		// Shop a's first and next-unit shipping fees are set to 5 and 2. Shop b keeps its own
		// fees.
		api("shop_edit", "sign", a.getSign(), "shipping_first_fee", "5", "shipping_second_fee", "2");
		login(someone());
		// Two of a's goods at 20 and one of b's at 30 give the subtotals 40.00 and 30.00 checked
		// below.
		cart(a, 2);
		cart(b, 1);
		MainActivity main = start(MainActivity.class, new Intent());
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof MemberFragment) {
				// Taps the first child of the first child of the member page's root; the next
				// screen is the shopping cart.
				assertTrue(((ViewGroup) ((ViewGroup) f.getView()).getChildAt(0)).getChildAt(0).performClick());
			}
		}
		ShopCartActivity cart = (ShopCartActivity) next(main);
		click(cart, R.id.confirm_btn);
		Activity checkout = next(cart);
		String texts = texts(checkout);
		assertTrue(texts, texts.contains("请添加收货地址") && texts.contains("小计：￥40.00") && texts.contains("小计：￥30.00"));
		click(checkout, R.id.submit_btn);
		// Without an address, submitting only shows this toast.
		assertEquals("请添加收货地址", toast());

		click(checkout, R.id.address_view);
		Activity form = next(checkout);
		fill(form, "孙七", "13922223333");
		clickText(form, "保存");
		// The new address comes back to checkout through the result, and checkout reloads to show
		// it.
		back(checkout, form);
		shows(checkout, "孙七  13922223333");
		click(checkout, R.id.address_view);
		Activity picker = next(checkout);
		((ListView) picker.findViewById(R.id.list_view)).performItemClick(null, 0, 0);
		back(checkout, picker);

		int before = server().orders.size();
		click(checkout, R.id.submit_btn);
		// One order per shop, so two orders for the cart's two shops.
		assertEquals(before + 2, server().orders.size());
		JsonObject first = server().orders.get(before);
		assertEquals("47.0", first.get("total_price").getAsString()); // 2 x 20, shipping 5 + 2
		assertEquals("孙七", first.get("name").getAsString());
		assertEquals(0, first.get("status").getAsInt());
		// PayService.paid is false here, so payment reports unfinished and the order stays at
		// status 0.
		assertEquals("支付未完成", toast());
		// The cart in preferences is either gone or empty after the orders are made.
		assertTrue(ESPreference.getShopCarts(checkout) == null || ESPreference.getShopCarts(checkout).isEmpty());
		assertTrue("order_complete closes the cart", cart.isFinishing());
		Activity orders = next(checkout);
		assertEquals(MyOrderListActivity.class, orders.getClass());
		// The orders screen lists the two new orders in its first tab.
		assertEquals(2, rows(orders).getAdapter().getCount());
	}

	/**
	 * Builds a cart line from the server's goods JSON, with fixed spec, stock and shop name, and
	 * adds it straight to the preferences cart so the cart screen starts with it.
	 */
	static void cart(USER seller, int quantity) {
		JsonObject g = goodsOf(seller);
		SHOP_GOODS goods = new SHOP_GOODS();
		goods.setGoods_id(g.get("id").getAsString());
		goods.setName(g.get("name").getAsString());
		goods.setDefault_pic("");
		// Price comes from the server's goods, so the cart matches the seller's published price.
		goods.setPrice(g.get("price").getAsFloat());
		goods.setQuantity(quantity);
		goods.setShop_id("" + seller.getShop_id());
		goods.setShop_name("店");
		goods.setShop_avatar("");
		goods.setStock(10);
		goods.setSpec_color("如图");
		goods.setSpec_size("均码");
		ESPreference.getInstance(RuntimeEnvironment.getApplication()).addShopCart(RuntimeEnvironment.getApplication(), goods, 10);
	}

	@Test
	public void myOrdersCancelPayTrackAndConfirmReceipt() {
		USER s = seller("15"), u = login(someone());
		// toPay stays unpaid, and shipped is paid and then delivered. The unnamed order is shipped
		// too, and toCancel is the newest.
		String toPay = order(u, s), shipped = order(u, s, "order_paid", "order_deliver");
		order(u, s, "order_paid", "order_deliver");
		String toCancel = order(u, s);
		Activity list = fromMemberPage("我的订单");
		assertTrue(texts(list).contains("我购买的订单"));
		// down to the oldest order and back up: rows are reused, each shows its own order's buttons
		String[] want = {"未支付 取消订单 付款", "已发货 查看物流 确认收货", "已发货 查看物流 确认收货", "未支付 取消订单 付款"};
		// Visiting row 0 again after row 3 catches a reused row view that still shows another
		// order's labels.
		for (int i : new int[]{0, 1, 2, 3, 0}) {
			assertEquals(want[i], labels(list, i));
		}

		tap(list, 0, R.id.button2);
		assertEquals("订单已取消", toast());
		// A cancelled order has status -1, and the row switches to 取消 without a reload.
		assertEquals(-1, status(toCancel));
		assertEquals("取消", rowText(list, 0, R.id.status_view));

		tap(list, 3, R.id.button3);
		assertEquals("支付未完成", toast());
		assertEquals(0, status(toPay));
		// The flag makes the next payment succeed. The finally block clears it so that later
		// payments fail again.
		PayService.paid = true;
		try {
			tap(list, 3, R.id.button3);
		} finally {
			PayService.paid = false;
		}
		assertEquals("支付成功", toast());
		// Payment moves toPay to status 1, and its row now reads 未发货.
		assertEquals(1, status(toPay));
		assertEquals("未发货", rowText(list, 3, R.id.status_view));

		tap(list, 2, R.id.button2);
		// The logistics button shows the company and number that order() sent with order_deliver.
		assertEquals("快递公司：顺丰速运\n物流单号：SF100", toast());
		tap(list, 2, R.id.button3);
		assertEquals("已确认收货", toast());
		assertEquals(3, status(shipped));

		// A tap on the whole row opens the order's detail screen.
		row(list, 2).performClick();
		Activity detail = next(list);
		assertTrue(texts(detail), texts(detail).contains("订单号：" + serverOrder(shipped).get("order_sn").getAsString() + "\n已完成"));
	}

	@Test
	public void refundIsAskedFromTheOrderDetail() {
		USER s = seller("25"), u = login(someone());
		// A paid but unshipped order, which the detail screen offers a refund for.
		String id = order(u, s, "order_paid");
		Activity list = fromMemberPage("我的订单");
		row(list, 0).performClick();
		Activity detail = next(list);
		assertEquals(MyOrderDetailActivity.class, detail.getClass());
		click(detail, R.id.refund_btn);
		Activity refund = next(detail);
		assertEquals(ReFoundActivity.class, refund.getClass());
		clickText(refund, "确定");
		// An empty reason is refused with a toast before anything is sent.
		assertEquals("请输入退货理由", toast());
		type(refund, R.id.reason_view, "尺码不合适");
		clickText(refund, "确定");
		assertEquals("退货申请成功", toast());
		// The refund request sets status -2 and stores the reason under return_goods.
		assertEquals(-2, status(id));
		assertEquals("尺码不合适", serverOrder(id).getAsJsonObject("return_goods").get("reason").getAsString());
		list = fromMemberPage("我的订单");
		assertEquals("等待退款", rowText(list, 0, R.id.status_view));
		// A refund-waiting order shows no action buttons to the buyer, and the seller's list below
		// hides them too.
		assertEquals(View.GONE, row(list, 0).findViewById(R.id.button_group).getVisibility());
		// Switching the login to the seller, whose shop order list shows the same order.
		login(s);
		list = fromMemberPage("店铺订单");
		assertEquals("等待退款", rowText(list, 0, R.id.status_view));
		assertEquals(View.GONE, row(list, 0).findViewById(R.id.button_group).getVisibility());
	}

	@Test
	public void shopOrdersAreDeliveredAndTheBuyerSeesTheShipment() {
		USER s = seller("18"), u = someone();
		String id = order(u, s, "order_paid");
		login(s);
		MainActivity main = start(MainActivity.class, new Intent());
		clickText(main, "会员");
		clickText(main, "店铺订单");
		Activity list = Robolectric.buildActivity(MyOrderListActivity.class, shadowOf(main).getNextStartedActivity()).setup().recreate().get(); // as after a turn
		// Lets the recreated screen load its orders again.
		settle();
		assertTrue(texts(list).contains("我的店铺订单"));
		assertEquals("确认发货", rowText(list, 0, R.id.button3));
		tap(list, 0, R.id.button3);
		Activity delivery = next(list);
		clickText(delivery, "确定");
		assertEquals("请填写物流单号", toast());
		// This is the company picked by default before any choice is made.
		assertEquals("顺丰速运", ((TextView) delivery.findViewById(R.id.logistics_view)).getText().toString()); // the first, taken unless another is picked
		delivery.findViewById(R.id.logistics_view).performClick();
		// Item 1 of the company dialog is the one the buyer later sees as 圆通速递.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		type(delivery, R.id.logistics_num_view, "YT200");
		clickText(delivery, "确定");
		assertEquals("已发货", toast());
		// The delivery screen's result makes the list reload, and the row now shows 已发货.
		back(list, delivery);
		assertEquals("已发货", rowText(list, 0, R.id.status_view));
		// Delivery sets status 2.
		assertEquals(2, status(id));

		login(u);
		list = fromMemberPage("我的订单");
		row(list, 0).performClick();
		Activity detail = next(list);
		assertTrue(texts(detail), texts(detail).contains("快递公司：圆通速递\n物流单号：YT200"));
	}

	@Test
	public void statusChangesOnlyFromTheRightStatus() {
		USER s = seller("12"), u = login(someone());
		String unpaid = order(u, s), paid = order(u, s, "order_paid");
		// The type extra chooses the buyer's or the shop's view of the same order, and so which
		// buttons appear.
		Activity detail = start(MyOrderDetailActivity.class, new Intent().putExtra("order_id", paid).putExtra("type", EApplication.MY_ORDER));
		// visible() leaves a trailing space after each shown view.
		assertEquals("未发货 申请退款 ", visible(detail));
		login(s);
		detail = start(MyOrderDetailActivity.class, new Intent().putExtra("order_id", paid).putExtra("type", EApplication.SHOP_ORDER));
		assertEquals("未发货 确认发货 ", visible(detail));

		login(u);
		Activity list = fromMemberPage("我的订单");
		// Row 1 is now unpaid, since the paid order is newer at row 0. The list still shows it as
		// unpaid after it was cancelled on the server.
		api("order_cancel", "sign", u.getSign(), "order_id", unpaid); // cancelled elsewhere while the list is open
		tap(list, 1, R.id.button2);
		// The server refuses the cancel, because the order is already cancelled.
		assertEquals("该订单不能取消", toast());
		PayService.paid = true;
		try {
			tap(list, 1, R.id.button3);
		} finally {
			PayService.paid = false;
		}
		// Paying a cancelled order is refused as well, and status stays -1.
		assertEquals("该订单不能付款", toast());
		assertEquals(-1, status(unpaid));
		Activity refund = start(ReFoundActivity.class, new Intent().putExtra("order_id", unpaid));
		type(refund, R.id.reason_view, "不要了");
		clickText(refund, "确定");
		// A refund for a cancelled order is refused, and the status does not change.
		assertEquals("该订单不能退货", toast());
		assertEquals(-1, status(unpaid));
	}

	/** Status and the visible buttons of an order detail screen. */
	static String visible(Activity detail) {
		StringBuilder sb = new StringBuilder();
		// Checks the views in this fixed order and appends each visible one's text with a space.
		// Each id must be a TextView, or the cast fails.
		for (int id : new int[]{R.id.status_view, R.id.cancel_btn, R.id.pay_btn, R.id.take_btn, R.id.delivery_btn, R.id.refund_btn, R.id.logistics_btn}) {
			View v = detail.findViewById(id);
			if (v.getVisibility() == View.VISIBLE) {
				sb.append(((TextView) v).getText()).append(' ');
			}
		}
		return sb.toString();
	}

	@Test
	public void deliveryFormChecksAndOnlyPaidOrdersShip() {
		USER s = seller("16"), u = someone();
		String unpaid = order(u, s);
		login(s);
		Bundle extras = new Bundle();
		// The ORDER is parsed from the server's JSON and handed to the screen as a Serializable
		// extra.
		extras.putSerializable("order", new Gson().fromJson(serverOrder(unpaid), ORDER.class));
		Activity delivery;
		synchronized (server()) { // holds the stand-in's answers: the companies have not arrived yet
			// Because of the lock on server(), setup() returns before the company list has come
			// back, so confirming finds no company yet.
			delivery = Robolectric.buildActivity(ConfirmDeliveryActivity.class, new Intent().putExtras(extras)).setup().get();
			clickText(delivery, "确定");
		}
		// The toast is read after the lock is released.
		assertEquals("请选择快递公司", toast());
		// Now the company list loads, and the first company becomes the selection.
		settle();
		type(delivery, R.id.logistics_num_view, "ZT300");
		clickText(delivery, "确定");
		// An unpaid order cannot ship: the screen stays open, the status stays 0 and no shipping
		// number is stored.
		assertFalse(delivery.isFinishing());
		assertEquals(0, status(unpaid));
		assertEquals("", serverOrder(unpaid).get("shipping_number").getAsString());
		String paid = order(u, s, "order_paid");
		ORDER named = new Gson().fromJson(serverOrder(paid), ORDER.class);
		named.setShipping_company("圆通速递"); // an order that names its company already
		extras.putSerializable("order", named);
		delivery = start(ConfirmDeliveryActivity.class, new Intent().putExtras(extras));
		type(delivery, R.id.logistics_num_view, "YT400");
		clickText(delivery, "确定");
		// The company already named in the order is used, since none was picked on the screen.
		assertEquals("圆通速递", serverOrder(paid).get("shipping_company").getAsString());
	}
}
