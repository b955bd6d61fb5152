/*
 * Robolectric tests of the shopping screens, each run against the server that Host provides. Every
 * test first builds its sellers, buyers and goods through api calls. It then starts an activity,
 * clicks or taps its views and checks the results: toasts, the intents of started activities, cart
 * lines stored by ESPreference and the records the server keeps. Names carry the per-test id and
 * the per-member counter m, so records that earlier tests leave on the server never match a later
 * test's lookups. Views are found by walking the decor view tree, and each tap is followed by
 * settle() before anything is asserted.
 */
package com.ixlevio.eshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixlevio.eshop.activity.ChatActivity;
import com.ixlevio.eshop.activity.CommonSellerListActivity;
import com.ixlevio.eshop.activity.GoodsDetailActivity;
import com.ixlevio.eshop.activity.LoginActivity;
import com.ixlevio.eshop.activity.MainActivity;
import com.ixlevio.eshop.activity.NewOrderActivity;
import com.ixlevio.eshop.activity.OtherShopActivity;
import com.ixlevio.eshop.activity.PhotoActivity;
import com.ixlevio.eshop.activity.SearchActivity;
import com.ixlevio.eshop.activity.ShopCartActivity;
import com.ixlevio.eshop.activity.WholesaleSettingActivity;
import com.ixlevio.eshop.adapter.HomeAdapter;
import com.ixlevio.eshop.bean.SHOP_CART;
import com.ixlevio.eshop.bean.SHOP_GOODS;
import com.ixlevio.eshop.bean.USER;
import com.ixlevio.eshop.utils.ESPreference;
import com.ixlevio.eshop.view.NumberView;
import com.ixlevio.eshop.view.PicGridView;
import com.ixlevio.eshop.view.TitleBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/** Shopping: home feed, search, shop page, goods detail and photos, cart, share, follows. */
public class ShoppingTest extends Host {
	/**
	 * Static counters: n numbers test instances and m numbers members made by buyer(). Both keep
	 * growing across all tests run in one JVM.
	 */
	private static int n, m;
	/**
	 * JUnit 4 creates a new instance for each test method, so every test gets its own suffix from
	 * n.
	 */
	private final int id = ++n;

	/**
	 * Makes the name "shopping" plus m and a mobile of "1366" plus m padded to seven digits. For
	 * example, m = 12 gives 13660000012, which is eleven digits.
	 */
	private static USER buyer() {
		return member("shopping" + ++m, "1366" + String.format("%07d", m));
	}

	/** A member with a shop of the type (1 retail, 2 wholesale with its fee paid), as a login answers it. */
	private static USER owner(String shop, int type) {
		// The shop is applied for with the sign of the fresh member, so that member must exist
		// first.
		USER u = buyer();
		api("shop_apply", "sign", u.getSign(), "name", shop, "shop_type", "" + type);
		// Only wholesale shops (type 2) get the fee marked paid; the wholesale price checks in the
		// cart depend on a paid wholesale seller.
		if (type == 2) {
			api("shop_fee_paid", "sign", u.getSign());
		}
		// Logs in again and parses the answer with Gson, so the returned USER carries the shop
		// just opened, for example getShop_id().
		return new Gson().fromJson(api("member_login", "name", u.getName(), "password", "123456"), USER.class);
	}

	/** Goods of the owner's shop, two colours, two sizes and two pictures. */
	private JsonObject goods(USER owner, String name, String price, String wholesale, String stocks) {
		// An empty wholesale price publishes can_wholesale "0". The minimum wholesale buy is
		// always 3, which the detail screen shows and the cart totals depend on. Each call uploads
		// two new pictures through pic().
		return api("goods_publish", "sign", owner.getSign(), "name", name, "price", price, "wholesale_price", wholesale,
				"wholesale_min_buy", "3", "can_wholesale", wholesale.isEmpty() ? "0" : "1", "stocks", stocks,
				"colors", "红,蓝", "sizes", "S,M", "pic0", pic(), "pic1", pic()).getAsJsonObject();
	}

	private static String pic() {
		try {
			// The file name comes from the current upload count, so each call gets a new name:
			// with 4 uploads stored, this one is shopping4.png.
			String name = "shopping" + server().uploads.size();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// An 8 by 8 RGB PNG, which is enough for the image loader to fetch and decode.
			ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", out);
			server().uploads.put(name + ".png", out.toByteArray());
			// Returns a URL under the server's upload/ path, where the bytes were just put.
			return server().url() + "upload/" + name + ".png";
		} catch (java.io.IOException e) {
			// Wrapped as unchecked so pic() can be used inside the argument list of goods().
			throw new RuntimeException(e);
		}
	}

	/**
	 * Reads key k as a string. JsonObject.get gives null for a missing key, so a missing key ends
	 * in a NullPointerException.
	 */
	private static String s(JsonObject o, String k) {
		return o.get(k).getAsString();
	}

	/**
	 * Depth-first and pre-order: a root is added before its children. Element 0 is therefore the
	 * first match in layout order.
	 */
	private static <T extends View> List<T> views(View root, Class<T> cls, Predicate<T> p) {
		List<T> found = new ArrayList<>();
		if (cls.isInstance(root) && p.test(cls.cast(root))) {
			found.add(cls.cast(root));
		}
		// The instanceof test sits in the loop condition, so a plain View runs the loop zero
		// times.
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			found.addAll(views(((ViewGroup) root).getChildAt(i), cls, p));
		}
		return found;
	}

	private static <T extends View> T view(Activity a, Class<T> cls, Predicate<T> p) {
		// Searches from the decor view, so views in every part of the window are found, not only
		// those in the content.
		List<T> found = views(a.getWindow().getDecorView(), cls, p);
		// Fails with the class name when nothing matches. Otherwise the first match in tree order
		// is returned.
		assertFalse("no " + cls.getSimpleName(), found.isEmpty());
		return found.get(0);
	}

	/** The list row (a child of a ListView) that shows the text. */
	private static View row(Activity a, String text) {
		View v = view(a, TextView.class, t -> t.getText().toString().equals(text));
		// Climbs to the direct child of the ListView, since that is the view performItemClick and
		// getPositionForView take.
		while (!(v.getParent() instanceof ListView)) {
			v = (View) v.getParent();
		}
		return v;
	}

	/** The home feed's row for the goods, as its adapter makes it. */
	private static View feedRow(MainActivity main, String name) {
		// The feed is told apart from other lists by its HomeAdapter.
		ListView list = view(main, ListView.class, l -> l.getAdapter() instanceof HomeAdapter);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Builds each row anew from the adapter with no recycled view. Rows are found even
			// when the list has not laid them out, and the returned view is not one of the list's
			// children.
			View row = list.getAdapter().getView(i, null, list);
			if (text(row, R.id.goods_name_view).equals(name)) {
				return row;
			}
		}
		// Ends the test with the missing name once every adapter position has been checked.
		throw new AssertionError(name + " not in the feed");
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static void tap(View v) {
		// performClick returns false when the view has no click listener, so tapping a view that
		// does nothing fails here.
		assertTrue(v.performClick());
		settle();
	}

	/** The activity intent started last, checked for its class. */
	private static Intent started(Class<?> cls) {
		// getNextStartedActivity removes the intent it returns, so each started intent is checked
		// at most once.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** The send intent of the share chooser opened last. */
	private static Intent sent() {
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// A share wraps its send intent in a chooser intent; the send intent is read from
		// EXTRA_INTENT.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// Every share is expected to carry the same subject.
		assertEquals("E家店", send.getStringExtra(Intent.EXTRA_SUBJECT));
		return send;
	}

	/** The text of the share chooser opened last. */
	private static String shared() {
		return sent().getStringExtra(Intent.EXTRA_TEXT);
	}

	/** The last share carried a picture, stored in the gallery, with its text. */
	private static Intent withPicture(ByteArrayOutputStream gallery) {
		Intent send = sent();
		assertEquals("image/*", send.getType());
		// The stream URI must lie under MediaStore's external images URI, which shows the picture
		// was inserted into the gallery.
		assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));
		// Bytes in the registered stream show that the picture was written. The reset lets the
		// next share's check start again from zero bytes.
		assertTrue(gallery.size() > 0);
		gallery.reset();
		return send;
	}

	private static GoodsDetailActivity detail(JsonObject g) {
		// Type 1 is the value the feed passes when it opens a detail, as
		// homeFeedRowOpensDetailShopChatWholesaleAndShare checks.
		return start(GoodsDetailActivity.class, new Intent().putExtra("goods_id", s(g, "id")).putExtra("type", 1));
	}

	/** On the detail screen: checks the colour and size, sets the quantity and taps buy. */
	private static void buy(GoodsDetailActivity d, String color, String size, int quantity) {
		// Colours and sizes are matched by button text; goods() always publishes 红/蓝 and S/M. The
		// selection and quantity are set before buy_btn is clicked.
		view(d, RadioButton.class, r -> r.getText().toString().equals(color)).setChecked(true);
		view(d, RadioButton.class, r -> r.getText().toString().equals(size)).setChecked(true);
		((NumberView) d.findViewById(R.id.number_view)).setNumber(quantity);
		click(d, R.id.buy_btn);
	}

	@Test
	public void homeFeedRowOpensDetailShopChatWholesaleAndShare() {
		// A paid wholesale seller with one goods without a wholesale price and one with a price of
		// 30.
		USER seller = owner("饰品批发" + id, 2);
		goods(seller, "银耳环" + id, "20", "", "9");
		JsonObject g = goods(seller, "银项链" + id, "50", "30", "5");
		MainActivity main = start(MainActivity.class, new Intent());
		View plain = feedRow(main, "银耳环" + id), row = feedRow(main, "银项链" + id);
		// Goods without a wholesale price show 不可见 and hide their wholesale button.
		assertEquals("不可见", text(plain, R.id.whole_sale_price_view));
		assertEquals(View.GONE, plain.findViewById(R.id.wholesale_btn).getVisibility());
		assertEquals("饰品批发" + id, text(row, R.id.shop_name_view));
		// Prices are shown with one decimal, so "50" becomes ￥50.0.
		assertEquals("￥50.0", text(row, R.id.retail_price_view));
		assertEquals("￥30.0", text(row, R.id.whole_sale_price_view));

		PicGridView grid = row.findViewById(R.id.grid_view);
		// Clicks the second picture. The detail still opens for the goods as a whole, with type 1.
		grid.performItemClick(grid.getChildAt(1), 1, 0);
		Intent intent = started(GoodsDetailActivity.class);
		assertEquals(s(g, "id"), intent.getStringExtra("goods_id"));
		assertEquals(1, intent.getIntExtra("type", 0));
		// Tapping the row itself opens the seller's shop, and each button opens its own screen:
		// consult opens the chat, wholesale the settings, share the chooser.
		tap(row);
		assertEquals(s(g, "shop_id"), started(OtherShopActivity.class).getStringExtra("shop_id"));
		tap(row.findViewById(R.id.consult_btn));
		assertEquals(s(g, "member_id"), started(ChatActivity.class).getStringExtra("userId"));
		tap(row.findViewById(R.id.wholesale_btn));
		assertNotNull(started(WholesaleSettingActivity.class).getSerializableExtra("goods"));
		tap(row.findViewById(R.id.share_btn));
		// The share text ends with the goods name and its detail page URL on the server.
		assertTrue(shared().endsWith("银项链" + id + " " + server().url() + "index.php?app=goods&act=detail&goods_id=" + s(g, "id")));
	}

	@Test
	public void searchFindsShopsByNameAndOpensOne() {
		USER seller = owner("晨光文具" + id, 1);
		login(buyer());
		MainActivity main = start(MainActivity.class, new Intent());
		clickText(main, "搜索");
		SearchActivity search = (SearchActivity) next(main);
		// Searches with only part of the shop name: "光文具" plus id finds "晨光文具" plus id.
		view(search, android.widget.EditText.class, e -> true).setText("光文具" + id);
		clickText(search, "搜索");
		View row = row(search, "晨光文具" + id);
		ListView list = search.findViewById(R.id.list_view);
		list.performItemClick(row, list.getPositionForView(row), 0);
		Intent shop = started(OtherShopActivity.class);
		// The shop opens with both the shop id and the owner's member id as extras.
		assertEquals("" + seller.getShop_id(), shop.getStringExtra("shop_id"));
		assertEquals(seller.getId(), shop.getStringExtra("member_id"));
		view(search, android.widget.EditText.class, e -> true).setText(""); // an empty search clears the results
		clickText(search, "搜索");
		assertFalse(texts(search).contains("晨光文具" + id));
	}

	@Test
	public void searchNeedsAUserAndAKeyword() {
		SearchActivity search = start(SearchActivity.class, new Intent());
		// With nobody logged in, a search opens the login screen instead of searching.
		clickText(search, "搜索");
		started(LoginActivity.class);
		login(buyer());
		// After login, an empty keyword only shows a toast; the unchanged request count shows that
		// nothing was sent.
		int requests = server().requests();
		clickText(search, "搜索");
		assertEquals("请输入您要搜索的店铺名称", toast());
		assertEquals(requests, server().requests());
	}

	@Test
	public void shopPageShowsGoodsAndFollows() {
		USER seller = owner("茶庄" + id, 2);
		JsonObject g = goods(seller, "龙井" + id, "88", "60", "9");
		// The follower is a retail shop owner logged in, not a plain member.
		USER buyer = login(owner("便利店" + id, 1));
		MainActivity main = start(MainActivity.class, new Intent());
		tap(feedRow(main, "龙井" + id));
		OtherShopActivity shop = (OtherShopActivity) next(main);
		String texts = texts(shop);
		assertTrue(texts, texts.contains("茶庄" + id) && texts.contains("龙井" + id));
		tap(row(shop, "龙井" + id));
		assertEquals(s(g, "id"), started(GoodsDetailActivity.class).getStringExtra("goods_id"));
		TextView follow = shop.findViewById(R.id.follow_shop_btn);
		tap(follow);
		assertEquals("关注成功", toast());
		assertEquals("已关注", follow.getText().toString());
		// Exactly one follow record exists for this buyer and shop, so a single tap adds it only
		// once.
		assertEquals(1, server().follows.stream().filter(f -> s(f, "member_id").equals(buyer.getId())
				&& s(f, "shop_id").equals("" + seller.getShop_id())).count());
		// Logged in as the seller on his own page, applying to be his own reseller is refused.
		login(seller);
		shop = start(OtherShopActivity.class, new Intent().putExtra("shop_id", "" + seller.getShop_id()));
		click(shop, R.id.apply_wholesale_btn);
		assertEquals("不能成为自己的批发商", toast());
	}

	@Test
	public void goodsDetailShowsPricesSpecsAndSavesAPhoto() {
		USER seller = owner("鞋铺" + id, 2);
		JsonObject g = goods(seller, "帆布鞋" + id, "50", "30", "5");
		MainActivity main = start(MainActivity.class, new Intent());
		PicGridView grid = feedRow(main, "帆布鞋" + id).findViewById(R.id.grid_view);
		// Clicks picture 0 with a null view, which still opens the detail.
		grid.performItemClick(null, 0, 0);
		GoodsDetailActivity d = (GoodsDetailActivity) next(main);
		assertEquals("帆布鞋" + id, text(d, R.id.goods_name_view));
		// Reads retail price, wholesale price, minimum buy (always 3 from goods()) and stock as
		// one string.
		assertEquals("￥50.0 ￥30.0 3 5", text(d, R.id.retail_price_view2) + " " + text(d, R.id.wholesale_price_view) + " "
				+ text(d, R.id.min_buy_view) + " " + text(d, R.id.stock_view));
		// The first colour, 红, is checked when the page opens.
		assertTrue(view(d, RadioButton.class, r -> r.getText().toString().equals("红")).isChecked());
		ShadowWebView.LoadDataWithBaseURL intro = shadowOf((WebView) d.findViewById(R.id.webview)).getLastLoadDataWithBaseURL();
		// The introduction is loaded as HTML with a viewport meta tag and a rule that makes images
		// full width.
		assertTrue(intro.data, intro.data.startsWith("<meta name=\"viewport\" content=\"width=device-width,") && intro.data.contains("img{width:100%;}"));
		assertEquals("UTF-8", intro.encoding);
		// These goods are new, so opening the detail once brings their clicks count to 1.
		assertEquals(1, server().goods.stream().filter(x -> s(x, "id").equals(s(g, "id"))).findFirst().get().get("clicks").getAsInt());

		tap(((ViewPager) d.findViewById(R.id.guide_viewPager)).getChildAt(0));
		PhotoActivity photo = (PhotoActivity) next(d);
		// The counter reads "current / total" for the two pictures from goods().
		assertEquals("1 / 2", text(photo, R.id.current_num_view));
		((ViewPager) photo.findViewById(R.id.view_pager)).setCurrentItem(1);
		assertEquals("2 / 2", text(photo, R.id.current_num_view));
		String url = g.getAsJsonArray("pics").get(1).getAsJsonObject().get("pic").getAsString();
		// Waits until the second picture is in the image loader's disk cache, because download_btn
		// saves the picture from that cache.
		until("picture cached", () -> ImageLoader.getInstance().getDiskCache().get(url).exists());
		click(photo, R.id.download_btn);
		assertEquals("图片已保存", toast());
		// Exactly one file in the public Pictures directory, which counts on this test being the
		// only one that saves there.
		assertEquals(1, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).list().length);

		// With the server offline, the detail shows a network error toast and hides its loading
		// layout rather than leaving it shown.
		server().offline = true;
		d = detail(g);
		assertEquals("网络连接错误", toast());
		assertEquals(View.GONE, d.findViewById(R.id.loading_layout).getVisibility());
	}

	@Test
	public void addToCartTakesColourSizeQuantityAndRefusesPastStock() {
		// Stock 5 and wholesale price 25.
		JsonObject g = goods(owner("布艺" + id, 2), "抱枕" + id, "40", "25", "5");
		GoodsDetailActivity d = detail(g);
		buy(d, "蓝", "M", 2);
		// The cart holds 2 of 蓝/M, and 4 more would make 6, more than the stock of 5. The toast
		// shows and the line stays at 2.
		buy(d, "蓝", "M", 4);
		assertEquals("库存不足", toast());
		List<SHOP_CART> carts = ESPreference.getShopCarts(d);
		assertEquals(1, carts.size());
		assertEquals("布艺" + id, carts.get(0).getShop_name());
		SHOP_GOODS line = carts.get(0).getGoodses().get(0);
		// The single cart line keeps the chosen colour, size and quantity and the wholesale price
		// 25.0.
		assertEquals(s(g, "id") + " 蓝 M 2 25.0", line.getGoods_id() + " " + line.getSpec_color() + " " + line.getSpec_size() + " "
				+ line.getQuantity() + " " + line.getWholesale_price());
		assertEquals(1, carts.get(0).getGoodses().size());
	}

	@Test
	public void cartChangesQuantitiesDeletesLinesAndChecksOut() {
		USER seller = owner("果园" + id, 2);
		// Apples have stock 3 and a wholesale price of 30; pears have no wholesale price.
		JsonObject apple = goods(seller, "苹果" + id, "50", "30", "3"), pear = goods(seller, "梨" + id, "20", "", "9");
		// Puts goods into the locally stored cart before anyone logs in; the login below then
		// views the same cart.
		buy(detail(apple), "红", "S", 2);
		buy(detail(pear), "红", "S", 1);
		login(owner("水果店" + id, 1));
		MainActivity main = start(MainActivity.class, new Intent());
		// The title bar whose second child reads 会员; its first child opens the cart.
		tap(view(main, TitleBar.class, t -> text(t.getChildAt(1)).equals("会员")).getChildAt(0));
		ShopCartActivity cart = (ShopCartActivity) next(main);
		// The apples are 2, under the minimum of 3, so they count at retail: 2 × 50 + 1 × 20 =
		// 120.
		assertEquals("￥120.00", text(cart, R.id.total_price_view));
		View row = row(cart, "苹果" + id);
		ViewGroup number = row.findViewById(R.id.number_view);
		// Raising apples to 3 reaches the minimum, so the retail shop owner pays 30 each: 3 × 30 +
		// 20 = 110.
		tap(number.getChildAt(2));
		assertEquals("￥110.00 ￥30.0", text(cart, R.id.total_price_view) + " " + text(row, R.id.price_view));
		// A fourth apple would pass the stock of 3, so there is a toast and the number stays 3.
		tap(number.getChildAt(2));
		assertEquals("库存不足 3", toast() + " " + text(number.getChildAt(1)));
		// Deleting the pears leaves 3 × 30 = 90, and the stored cart keeps one line.
		tap(row(cart, "梨" + id).findViewById(R.id.item_right));
		assertEquals("￥90.00", text(cart, R.id.total_price_view));
		assertEquals(1, ESPreference.getShopCarts(cart).get(0).getGoodses().size());
		click(cart, R.id.confirm_btn);
		started(NewOrderActivity.class);
	}

	@Test
	public void wholesalePricesOnlyForRetailShopOwnersFromTheMinimum() {
		JsonObject g = goods(owner("五金" + id, 2), "扳手" + id, "50", "30", "9");
		// Quantity 3 meets the minimum wholesale buy of 3.
		buy(detail(g), "红", "S", 3);
		String[] totals = new String[3];
		for (int type = 0; type < 3; type++) {
			// Type 0 is a plain member; types 1 and 2 are retail and wholesale shop owners. The
			// cart is read after each login.
			login(type == 0 ? buyer() : owner("店" + type + "_" + id, type));
			totals[type] = text(start(ShopCartActivity.class, new Intent()), R.id.total_price_view);
		}
		// Only the retail owner pays wholesale, 3 × 30 = 90; the plain member and the wholesale
		// owner pay 3 × 50 = 150.
		assertEquals("￥150.00 ￥90.00 ￥150.00", String.join(" ", totals));
	}

	@Test
	public void cartLinesMergeByGoodsColourAndSizeWithinStock() {
		Context app = RuntimeEnvironment.getApplication();
		ESPreference p = ESPreference.getInstance(app);
		// Lines merge when goods, colour and size match: 2 + 3 = 5 fits the stock of 5.
		assertTrue(p.addShopCart(app, line("1", "a", "红", 2), 5));
		assertTrue(p.addShopCart(app, line("1", "a", "红", 3), 5));
		assertFalse(p.addShopCart(app, line("1", "a", "红", 1), 5)); // 5 + 1 past the stock of 5
		// A different colour makes a new line in shop a's cart; goods of shop b make a second
		// cart.
		assertTrue(p.addShopCart(app, line("1", "a", "蓝", 1), 5));
		assertTrue(p.addShopCart(app, line("2", "b", "红", 1), 5));
		// Clears the static cache so getShopCarts reads the stored carts rather than the ones in
		// memory.
		ESPreference.shopCarts = null; // read back from the stored cart
		List<SHOP_CART> carts = ESPreference.getShopCarts(app);
		assertEquals("a b", carts.get(0).getId() + " " + carts.get(1).getId());
		assertEquals(5, carts.get(0).getGoodses().get(0).getQuantity());
		assertEquals(1, carts.get(0).getGoodses().get(1).getQuantity());
		// Total quantity 5 + 1 + 1 = 7 over both carts.
		assertEquals(7, p.getShopCartQuantity(app));
	}

	/**
	 * A cart line with size fixed to S, so only goods, shop and colour vary in the merge test.
	 */
	private static SHOP_GOODS line(String goodsId, String shopId, String color, int quantity) {
		SHOP_GOODS goods = new SHOP_GOODS();
		goods.setGoods_id(goodsId);
		goods.setShop_id(shopId);
		goods.setSpec_color(color);
		goods.setSpec_size("S");
		goods.setQuantity(quantity);
		return goods;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // the shop page's picture is drawn from the screen
	public void goodsAndShopShareThroughTheChooser() {
		USER seller = owner("花店" + id, 2);
		JsonObject g = goods(seller, "玫瑰" + id, "9", "", "9");
		// The host has no gallery: the two pictures stored there are written here.
		ByteArrayOutputStream gallery = new ByteArrayOutputStream();
		for (int i = 1; i <= 2; i++) {
			// Registers the image URIs /1 and /2 to one stream, one for each of the two picture
			// shares below.
			shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
					.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + i), gallery);
		}
		GoodsDetailActivity d = detail(g);
		String url = g.getAsJsonArray("pics").get(0).getAsJsonObject().get("pic").getAsString();
		// The goods share uses the first picture, so it must already be in the disk cache.
		until("picture cached", () -> ImageLoader.getInstance().getDiskCache().get(url).exists());
		click(d, R.id.share_btn);
		assertTrue(withPicture(gallery).getStringExtra(Intent.EXTRA_TEXT)
				.endsWith("玫瑰" + id + " " + server().url() + "index.php?app=goods&act=detail&goods_id=" + s(g, "id")));
		OtherShopActivity shop = start(OtherShopActivity.class, new Intent().putExtra("shop_id", s(g, "shop_id")));
		// The shop page's share button comes before any goods row's in tree order, so the first
		// match is the page's own.
		tap(view(shop, ImageView.class, v -> v.getId() == R.id.share_btn)); // the page's own, not a goods row's
		assertTrue(withPicture(gallery).getStringExtra(Intent.EXTRA_TEXT)
				.endsWith("花店" + id + " " + server().url() + "index.php?app=eshop&act=other_shop_index&shop_id=" + s(g, "shop_id")));

		// Published without pictures or a wholesale price, so its shares from the feed and from
		// the detail send text only.
		JsonObject bare = api("goods_publish", "sign", seller.getSign(), "name", "绿萝" + id, "price", "5", "stocks", "3").getAsJsonObject();
		tap(feedRow(start(MainActivity.class, new Intent()), "绿萝" + id).findViewById(R.id.share_btn)); // goods without a picture
		assertEquals("text/plain", sent().getType());
		click(detail(bare), R.id.share_btn);
		assertEquals("text/plain", sent().getType());
		// Builds the page and taps share while this thread holds the server's monitor. After
		// settle() no chooser has been started.
		synchronized (server()) { // the shop page's share before the shop has arrived
			shop = Robolectric.buildActivity(OtherShopActivity.class, new Intent(RuntimeEnvironment.getApplication(), OtherShopActivity.class)
					.putExtra("shop_id", s(g, "shop_id"))).setup().get();
			view(shop, ImageView.class, v -> v.getId() == R.id.share_btn).performClick();
		}
		settle();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void feedEmptiesWhenTheServerHasNothingForTheViewer() {
		// Keeps the server's goods and clears them, so the feed can hold only this test's goods.
		List<JsonObject> others = new ArrayList<>(server().goods);
		server().goods.clear(); // this test's goods are the only ones
		try {
			USER seller = login(owner("孤品" + id, 1));
			JsonObject g = goods(seller, "独一件" + id, "30", "", "1");
			MainActivity main = start(MainActivity.class, new Intent());
			feedRow(main, "独一件" + id);
			// Takes the only goods off sale, then moves the pager away and back so the feed loads
			// again.
			api("goods_offsale", "sign", seller.getSign(), "goods_id", s(g, "id"));
			ViewPager pager = main.findViewById(R.id.view_pager);
			pager.setCurrentItem(1);
			pager.setCurrentItem(0);
			settle();
			// The feed adapter ends up with no rows at all.
			assertEquals(0, view(main, ListView.class, l -> l.getAdapter() instanceof HomeAdapter).getAdapter().getCount());
		} finally {
			// Puts the other goods back at the front in their old order, even when an assertion
			// fails.
			server().goods.addAll(0, others);
		}
	}

	@Test
	public void followsListOpensAShopAndUnfollows() {
		USER seller = owner("书局" + id, 1), buyer = login(buyer());
		// The follow is made through the api, so the list's content comes from the server.
		api("follow_add", "sign", buyer.getSign(), "shop_id", "" + seller.getShop_id());
		MainActivity main = start(MainActivity.class, new Intent());
		click(main, R.id.i_followers_view);
		CommonSellerListActivity list = (CommonSellerListActivity) next(main);
		View row = row(list, "书局" + id);
		ListView listView = list.findViewById(R.id.list_view);
		listView.performItemClick(row, listView.getPositionForView(row), 0);
		assertEquals("" + seller.getShop_id(), started(OtherShopActivity.class).getStringExtra("shop_id"));
		// The row's right button unfollows: a toast, no record left for the buyer, and the row
		// gone from the list.
		tap(row.findViewById(R.id.right_btn));
		assertEquals("已取消关注", toast());
		assertTrue(server().follows.stream().noneMatch(f -> s(f, "member_id").equals(buyer.getId())));
		assertFalse(texts(list).contains("书局" + id));
	}

	@Test
	public void followsListPagesToItsEndAndReloadsOnPullDown() throws ReflectiveOperationException {
		USER buyer = login(buyer());
		// Twenty followed shops, each from a new retail owner.
		for (int i = 0; i < 20; i++) {
			api("follow_add", "sign", buyer.getSign(), "shop_id", "" + owner("关注" + id + "-" + i, 1).getShop_id());
		}
		MainActivity main = start(MainActivity.class, new Intent());
		click(main, R.id.i_followers_view);
		Activity list = next(main);
		ListView rows = list.findViewById(R.id.list_view);
		// The first load brings 16 rows, one page.
		assertEquals(16, rows.getAdapter().getCount()); // one page
		// Selecting the last row of the page loads the next one, which brings 4 more: 20 in all.
		rows.setSelection(15);
		settle();
		assertEquals(20, rows.getAdapter().getCount());
		int requests = server().requests();
		// The last page had 4 rows, fewer than 16, so reaching its end asks for nothing more.
		rows.setSelection(19);
		settle();
		assertEquals(requests, server().requests()); // the last page came short: no more asked for

		// The list must be at its top before a pull-down starts a refresh.
		rows.setSelection(0);
		settle();
		SwipeRefreshLayout pull = list.findViewById(R.id.refresh_layout);
		long t = SystemClock.uptimeMillis();
		// Presses at y 50 and drags in 20-pixel steps to y 600, far enough to pass the refresh
		// distance, then lifts.
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
		for (int y = 60; y <= 600; y += 20) {
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 600, 0));
		assertTrue(pull.isRefreshing());
		// The host runs no draw pass, which tells the spinner its animation ended: tell it here.
		Method end = View.class.getDeclaredMethod("onAnimationEnd");
		end.setAccessible(true);
		// The layout has two children, the list and the spinner, so 1 minus the list's index picks
		// the spinner.
		end.invoke(pull.getChildAt(1 - pull.indexOfChild(rows))); // the spinner, beside the list
		settle();
		// The refresh makes exactly one request and brings the list back to its first page of 16.
		assertEquals(requests + 1, server().requests());
		assertEquals(16, rows.getAdapter().getCount());
		assertFalse(pull.isRefreshing());
	}

	/**
	 * Casts the view to TextView, so it fails on any other view.
	 */
	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	/**
	 * Same as text(View, int), but it looks the id up in the whole activity.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
