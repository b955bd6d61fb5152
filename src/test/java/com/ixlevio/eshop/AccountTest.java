/*
 * Robolectric tests that drive the account features through the real screens, starting from
 * MainActivity's member tab. Each test taps views, types into fields, then checks the toast shown,
 * the user stored in ESPreference and the member record held by server(). Setup that the screens
 * under test do not cover, such as opening a shop, publishing goods or running an order to
 * receipt, goes through api calls named by action. Because memberPage starts a fresh MainActivity,
 * views and activities taken earlier in a test belong to older screens.
 */
package com.ixlevio.eshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixlevio.eshop.activity.CommonWebViewActivity;
import com.ixlevio.eshop.activity.FeedBackActivity;
import com.ixlevio.eshop.activity.LoginActivity;
import com.ixlevio.eshop.activity.MainActivity;
import com.ixlevio.eshop.activity.ModifyPasswordActivity;
import com.ixlevio.eshop.activity.MoreActivity;
import com.ixlevio.eshop.activity.RegisterAct;
import com.ixlevio.eshop.activity.ResetPasswordActivity;
import com.ixlevio.eshop.activity.UserInfoActivity;
import com.ixlevio.eshop.bean.USER;
import com.ixlevio.eshop.utils.APIInterface;
import com.ixlevio.eshop.utils.ESPreference;
import com.lizhi.library.bitmap.BitmapConfig;
import com.lizhi.library.utils.LZFileUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** Account: register, log in, passwords, log out, the member page, avatar, personal info and more, each from the main screen's member page. */
public class AccountTest extends Host {
	/**
	 * Set by the latest memberPage call; next(main) and texts(main) depend on it, so each test
	 * calls memberPage, directly or through tap, first.
	 */
	private MainActivity main;

	/** Starts the app and taps the "会员" tab (the pager makes the page visible, which checks the sign). */
	private View memberPage() {
		// A new MainActivity on every call, so the member page reflects whatever user is stored at
		// that moment.
		main = start(MainActivity.class, new Intent());
		((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(2).performClick();
		settle();
		// "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its page
		// fragments; position 2 is the tab tapped above.
		return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":2").getView();
	}

	/** Taps a view of the member page and returns the screen it opens. */
	private Activity tap(int id) {
		// performClick returns true only when a click listener ran, so this also checks the view
		// is wired.
		assertTrue(memberPage().findViewById(id).performClick());
		settle();
		return next(main);
	}

	/**
	 * True only for VISIBLE; GONE and INVISIBLE both count as hidden.
	 */
	private static boolean shown(View page, int id) {
		return page.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** The member as LOGIN_API answers now (shop_type follows the shop applied for). */
	private static USER relogin(String name) {
		// The tests give every member the password "123456", as the login and password tests below
		// show.
		return new Gson().fromJson(api("member_login", "name", name, "password", "123456"), USER.class);
	}

	private static USER stored() {
		return ESPreference.getInstance(RuntimeEnvironment.getApplication()).getUser();
	}

	/** Asks for the SMS code on RegisterMobileAct and returns the one the server stored. */
	private static String askCode(Activity act, String mobile) {
		type(act, R.id.moblie_et, mobile);
		// A full 11-digit number enables the code button; the 7-digit "1390000" in a later test
		// keeps it disabled.
		assertTrue(act.findViewById(R.id.reget_btn).isEnabled());
		click(act, R.id.reget_btn);
		// The code is taken from the server's record instead of an SMS.
		return server().smsCode(mobile);
	}

	@Test
	public void registerWithMobileCode() {
		Activity mobileAct = tap(R.id.registe_btn);
		click(mobileAct, R.id.aggrement_btn);
		Intent agreement = shadowOf(mobileAct).getNextStartedActivity();
		assertEquals(CommonWebViewActivity.class.getName(), agreement.getComponent().getClassName());
		assertEquals(APIInterface.AGGREEMENT1, agreement.getStringExtra("url"));
		String code = askCode(mobileAct, "13900000001");
		type(mobileAct, R.id.validate_et, code);
		click(mobileAct, R.id.next_btn);
		RegisterAct register = (RegisterAct) next(mobileAct);
		assertEquals("13900000001", ((TextView) register.findViewById(R.id.register_mobile)).getText().toString());
		type(register, R.id.register_name, "新会员");
		type(register, R.id.register_pass, "pw1234");
		assertTrue(register.findViewById(R.id.register_submit).isEnabled());
		click(register, R.id.register_submit);
		// Registration counts as finished only once the chat SDK's current user equals the stored
		// user's id, so the test waits for that before reading the toast.
		until("chat login", () -> stored() != null && stored().getId().equals(EMChatManager.getInstance().getCurrentUser()));
		assertEquals("恭喜您，注册成功", toast());
		JsonObject m = server().member("新会员");
		assertEquals("13900000001", m.get("mobile").getAsString());
		assertEquals(m.get("sign").getAsString(), stored().getSign());
		// Both registration screens close on success.
		assertTrue(register.isFinishing() && mobileAct.isFinishing());
		assertTrue(texts(main).contains("新会员"));
	}

	@Test
	public void registerChecksCodeFieldsAndUniqueness() {
		member("老会员", "13900000002");
		Activity mobileAct = tap(R.id.registe_btn);
		type(mobileAct, R.id.moblie_et, "1390000");
		assertFalse(mobileAct.findViewById(R.id.reget_btn).isEnabled());
		askCode(mobileAct, "13900000002");
		assertEquals("该手机号已注册", toast());
		mobileAct = tap(R.id.registe_btn);
		String code = askCode(mobileAct, "13900000003");
		type(mobileAct, R.id.validate_et, "123");
		assertFalse(mobileAct.findViewById(R.id.next_btn).isEnabled());
		// Types a wrong 4-digit code: "4321" if the real one is "1234", otherwise "1234". The
		// mobile screen accepts any code of the right length, and the server rejects it only on
		// submit.
		type(mobileAct, R.id.validate_et, code.equals("1234") ? "4321" : "1234"); // the server checks it on registering
		click(mobileAct, R.id.next_btn);
		Activity register = next(mobileAct);
		// A password alone leaves submit disabled; a name is needed as well.
		type(register, R.id.register_pass, "pw");
		assertFalse(register.findViewById(R.id.register_submit).isEnabled());
		type(register, R.id.register_name, "新会员乙");
		click(register, R.id.register_submit);
		assertEquals("验证码错误", toast());
		// The mobile screen is still open behind the register screen, so the real code is typed
		// there and a new register screen is started.
		type(mobileAct, R.id.validate_et, code);
		click(mobileAct, R.id.next_btn);
		register = next(mobileAct);
		type(register, R.id.register_pass, "pw");
		type(register, R.id.register_name, "老会员");
		click(register, R.id.register_submit);
		assertEquals("用户名已存在", toast());
		// Neither failed attempt stored a user.
		assertNull(stored());
	}

	@Test
	public void logInShowsTheMemberOrTheServersMessage() {
		member("买家甲", "13900000004");
		Activity login = tap(R.id.login_btn);
		// Empty fields are rejected before any request is made.
		click(login, R.id.login_btn);
		assertEquals("用户名和密码不能为空", toast());
		type(login, R.id.login_inputAccount, "买家甲");
		type(login, R.id.login_inputPass, "wrong");
		click(login, R.id.login_btn);
		assertEquals("用户名或密码错误", toast());
		type(login, R.id.login_inputPass, "123456");
		click(login, R.id.login_btn);
		assertTrue(login.isFinishing());
		assertEquals(server().member("买家甲").get("sign").getAsString(), stored().getSign());
		assertTrue(texts(main).contains("买家甲"));
	}

	@Test
	public void resetForgottenPassword() {
		member("忘记者", "13900000005");
		Activity login = tap(R.id.login_btn);
		click(login, R.id.forget_passwod_tv);
		Activity mobileAct = next(login);
		// An unregistered number is refused already when the code is requested.
		askCode(mobileAct, "13900000006");
		assertEquals("该手机号未注册", toast());
		click(login, R.id.forget_passwod_tv);
		mobileAct = next(login);
		String code = askCode(mobileAct, "13900000005");
		type(mobileAct, R.id.validate_et, code);
		click(mobileAct, R.id.next_btn);
		ResetPasswordActivity reset = (ResetPasswordActivity) next(mobileAct);
		assertFalse(reset.findViewById(R.id.reset_btn).isEnabled());
		type(reset, R.id.new_password_view, "newpw");
		click(reset, R.id.reset_btn);
		assertEquals("密码重置成功", toast());
		assertTrue(reset.isFinishing() && mobileAct.isFinishing());
		// Logs in with the mobile number instead of the name: the old password must now fail and
		// the new one succeed.
		type(login, R.id.login_inputAccount, "13900000005");
		type(login, R.id.login_inputPass, "123456");
		click(login, R.id.login_btn);
		assertEquals("用户名或密码错误", toast());
		type(login, R.id.login_inputPass, "newpw");
		click(login, R.id.login_btn);
		assertTrue(login.isFinishing() && stored() != null);
	}

	@Test
	public void changePasswordChecksTheFieldsAndTheOldOne() {
		login(member("改密者", "13900000007"));
		Activity setting = tap(R.id.my_info_view);
		click(setting, R.id.modify_passwd_view);
		ModifyPasswordActivity modify = (ModifyPasswordActivity) next(setting);
		// Each row is old, new, confirm and the expected toast; the first empty field, in that
		// order, decides the message, and the last row checks that the two new entries match.
		String[][] cases = {{"", "", "", "请填写旧密码"}, {"123456", "", "", "请填写新密码"}, {"123456", "abc", "", "请再次输入新密码"},
				{"123456", "abc", "abd", "两次密码输入不一致"}};
		for (String[] c : cases) {
			type(modify, R.id.old_password_view, c[0]);
			type(modify, R.id.new_password_view, c[1]);
			type(modify, R.id.confirm_password_view, c[2]);
			clickText(modify, "保存");
			assertEquals(c[3], toast());
		}
		// New stays "abc" from the last row and confirm is now "abc", so the local checks pass and
		// the server rejects the wrong old password.
		type(modify, R.id.old_password_view, "bad");
		type(modify, R.id.confirm_password_view, "abc");
		clickText(modify, "保存");
		assertFalse(modify.isFinishing());
		assertEquals("原密码错误", toast());
		// The loading overlay is hidden again after a server error and, below, after a network
		// error.
		assertEquals(View.GONE, modify.findViewById(R.id.loading_layout).getVisibility());
		assertEquals("123456", server().member("改密者").get("password").getAsString());
		type(modify, R.id.old_password_view, "123456");
		// While offline is set, requests fail as network errors.
		server().offline = true;
		clickText(modify, "保存");
		assertEquals("网络连接错误", toast());
		assertEquals(View.GONE, modify.findViewById(R.id.loading_layout).getVisibility());
		server().offline = false;
		clickText(modify, "保存");
		assertEquals("密码修改成功", toast());
		assertEquals("abc", server().member("改密者").get("password").getAsString());
		// A successful change logs the user out: the stored user is cleared and the member page
		// asks for login.
		assertTrue(modify.isFinishing() && setting.isFinishing() && stored() == null);
		assertTrue(texts(main).contains("请先登录"));
	}

	@Test
	public void logOutAndForcedLogoutOnDeadSign() {
		login(member("退出者", "13900000008"));
		View page = memberPage();
		assertTrue(server().sessions.containsValue(stored().getSign()));
		// Logging out clears both the stored user and every session the server holds.
		page.findViewById(R.id.logout_btn).performClick();
		settle();
		assertNull(stored());
		assertTrue(server().sessions.isEmpty());
		assertTrue(shown(page, R.id.button_group) && !shown(page, R.id.logout_btn) && !shown(page, R.id.my_info_view));

		USER user = login(member("过期者", "13900000009"));
		Activity setting = tap(R.id.my_info_view);
		click(setting, R.id.user_info_view);
		Activity info = next(setting);
		// The password change made directly on the server ends the session of the sign the app
		// holds, so the next save from the info screen must send the app to LoginActivity and
		// clear the stored user.
		api("password_modify", "sign", user.getSign(), "origin_password", "123456", "new_password", "elsewhere");
		clickText(info, "保存");
		assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
		assertNull(stored());
		assertTrue(setting.isFinishing() && texts(main).contains("请先登录"));
	}

	@Test
	public void memberPageMenuByShopTypeAndIncome() {
		USER seller = member("零售店主", "13900000010"), buyer = member("顾客", "13900000011");
		// On the server, shop_type "1" opens the retail shop checked here and "2" the wholesale
		// shop checked below.
		api("shop_apply", "sign", seller.getSign(), "name", "小店", "shop_type", "1");
		String goodsId = api("goods_publish", "sign", seller.getSign(), "name", "帽子", "price", "25", "stocks", "9")
				.getAsJsonObject().get("id").getAsString();
		String addressId = api("address_add", "sign", buyer.getSign(), "contactman", "顾客", "mobile", "13900000011", "address", "一路1号")
				.getAsJsonObject().get("id").getAsString();
		// Two hats at 25 each, so the seller's income checked below is 50, shown as "￥50.00".
		String orderId = api("order_create", "sign", buyer.getSign(), "address_id", addressId, "goods",
				"[{\"goods_id\":\"" + goodsId + "\",\"quantity\":2}]").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
		// The order is paid, delivered and received before the income is checked.
		api("order_paid", "sign", buyer.getSign(), "order_id", orderId);
		api("order_deliver", "sign", seller.getSign(), "order_id", orderId, "shipping_number", "SF1");
		api("order_receive", "sign", buyer.getSign(), "order_id", orderId);
		// Logging in again stores a user that carries the new shop type.
		login(relogin("零售店主"));
		View page = memberPage();
		assertEquals("￥50.00", ((TextView) page.findViewById(R.id.income_view)).getText().toString());
		assertEquals(50.0, stored().getTotal_income(), 0);
		assertTrue(shown(page, R.id.my_supplier_view) && shown(page, R.id.my_shop_order_view) && !shown(page, R.id.my_wholesaler_view));

		USER wholesaler = member("批发店主", "13900000012");
		api("shop_apply", "sign", wholesaler.getSign(), "name", "批发店", "shop_type", "2");
		api("shop_fee_paid", "sign", wholesaler.getSign());
		login(relogin("批发店主"));
		page = memberPage();
		assertTrue(shown(page, R.id.my_wholesaler_view) && shown(page, R.id.applly_ll) && !shown(page, R.id.my_supplier_view));

		login(buyer);
		page = memberPage();
		// A buyer without a shop sees personal info but neither income nor shop orders.
		assertTrue(shown(page, R.id.my_info_view) && !shown(page, R.id.my_income_view) && !shown(page, R.id.my_shop_order_view));
		assertTrue(texts(main).contains("顾客"));
	}

	@Test
	public void avatarPickedCroppedAndUploaded() throws Exception {
		login(member("换头像", "13900000013"));
		View page = memberPage();
		page.findViewById(R.id.avatar_view).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The first dialog item is the picture-from-gallery path, which starts ACTION_PICK.
		shadowOf(dialog).clickOnItem(0);
		Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		Uri picked = Uri.parse("content://media/external/images/media/7");
		// Answering the pick makes the app start a crop of the picked URI.
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(picked, crop.getData());
		shadowOf(main).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
		// The upload finishes asynchronously, so the test waits until the stored avatar is filled.
		until("avatar stored", () -> !stored().getAvatar().isEmpty());
		String url = server().member("换头像").get("avatar").getAsString();
		assertEquals(url, stored().getAvatar());
		assertTrue(url.startsWith(server().url() + "upload/"));
		// The crop's "output" file in the external cache dir is what was uploaded; its byte count
		// must equal the server's copy.
		File sent = new File(main.getExternalCacheDir(), new File(crop.<Uri>getParcelableExtra("output").getPath()).getName());
		assertEquals(Files.readAllBytes(sent.toPath()).length, server().uploads.get(url.substring(url.lastIndexOf('/') + 1)).length);
		assertTrue(((ImageView) page.findViewById(R.id.avatar_view)).getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void personalInfoEditedAndSaved() {
		login(member("资料者", "13900000014"));
		Activity setting = tap(R.id.user_info_group);
		click(setting, R.id.user_info_view);
		UserInfoActivity info = (UserInfoActivity) next(setting);
		type(info, R.id.real_name_view, "张三");
		type(info, R.id.qq_view, "10001");
		clickText(info, "保存");
		assertEquals("保存成功", toast());
		assertTrue(info.isFinishing());
		JsonObject m = server().member("资料者");
		assertEquals("张三", m.get("real_name").getAsString());
		assertEquals("10001", m.get("qq").getAsString());
		assertEquals("张三", stored().getReal_name());
		click(setting, R.id.user_info_view);
		assertEquals("张三", ((TextView) next(setting).findViewById(R.id.real_name_view)).getText().toString());
	}

	@Test
	public void moreHelpAboutFeedbackAndCache() throws Exception {
		memberPage();
		// 2048 + 1024 + 1024 bytes across the three directories is 4096 bytes, shown as "4.00KB".
		Files.write(new File(main.getCacheDir(), "a.tmp").toPath(), new byte[2048]);
		Files.write(new File(main.getFilesDir(), "b.tmp").toPath(), new byte[1024]);
		File pictures = new File(LZFileUtils.getSDCardPath(), BitmapConfig.CACHEPATH);
		pictures.mkdirs();
		Files.write(new File(pictures, "c.tmp").toPath(), new byte[1024]);
		clickText(main, "更多");
		MoreActivity more = (MoreActivity) next(main);
		assertEquals("4.00KB", ((TextView) more.findViewById(R.id.cache_size_view)).getText().toString());
		click(more, R.id.clean_cache_view);
		// After cleaning, the size reads "0KB" and all three directories are empty.
		assertEquals("0KB", ((TextView) more.findViewById(R.id.cache_size_view)).getText().toString());
		assertEquals(0, main.getCacheDir().list().length + main.getFilesDir().list().length + pictures.list().length);

		// Each row is the page title, its URL and the view id as text, parsed back when clicking.
		String[][] pages = {{"帮助中心", APIInterface.HELP, "" + R.id.help_view}, {"关于我们", APIInterface.ABOUT, "" + R.id.about_us_view}};
		for (String[] p : pages) {
			click(more, Integer.parseInt(p[2]));
			Activity web = next(more);
			assertTrue(web instanceof CommonWebViewActivity && texts(web).contains(p[0]));
			assertEquals(p[1], shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
		}

		click(more, R.id.feedback_view);
		FeedBackActivity feedback = (FeedBackActivity) next(more);
		clickText(feedback, "提交");
		// An empty feedback is refused with a toast and nothing is sent.
		assertEquals("填写写什么东西吧", toast());
		type(feedback, R.id.feedback_view, "希望多些童装");
		clickText(feedback, "提交");
		assertEquals("您的反馈已提交", toast());
		// The newest feedback entry is the last in the server's list.
		assertEquals("希望多些童装", server().feedback.get(server().feedback.size() - 1).get("content").getAsString());
	}
}
