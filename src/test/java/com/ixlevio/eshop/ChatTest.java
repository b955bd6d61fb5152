/*
 * Robolectric tests of the app's chat flows. Each test registers members through direct api calls,
 * gives each one a chat account with the same password that signIn later uses, and makes the
 * seller a shop with one goods item. The tests switch between seller and buyer with signIn, which
 * replaces the chat session. They drive screens with Host's start, next, click and type helpers,
 * which run the main looper until the requests are answered. Results are checked on screen texts
 * and in the chat SDK's stored conversation for the other party's id.
 */
package com.ixlevio.eshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ListView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixlevio.eshop.activity.ChatActivity;
import com.ixlevio.eshop.activity.ChatGroupActivity;
import com.ixlevio.eshop.activity.ChatGroupSendActivity;
import com.ixlevio.eshop.activity.CommonSellerListActivity;
import com.ixlevio.eshop.activity.GoodsDetailActivity;
import com.ixlevio.eshop.activity.LoginActivity;
import com.ixlevio.eshop.activity.MainActivity;
import com.ixlevio.eshop.activity.OtherShopActivity;
import com.ixlevio.eshop.bean.USER;
import com.ixlevio.eshop.echat.DemoHXSDKHelper;
import com.ixlevio.eshop.echat.receiver.CallReceiver;
import com.ixlevio.eshop.utils.EApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ChatTest extends Host {

	/** A member with a shop and its chat account, as registering makes it (RegisterAct). */
	private static USER chatMember(String name, String mobile) throws EaseMobException {
		USER user = member(name, mobile);
		// The chat account name is the member id that registration returns, and its password
		// matches the one signIn passes to the chat login.
		EMChatManager.getInstance().createAccountOnServer(user.getId(), "123456");
		return user;
	}

	/** Logs in at the server, stores the user and logs in to chat, as LoginActivity does. */
	private static USER signIn(String name) {
		// Logging out first ends the previous user's chat session, so one test can act as seller
		// and then as buyer.
		EMChatManager.getInstance().logout();
		// The user parsed from member_login is stored as the app's user, so its sign is the one
		// the app's own requests send.
		USER user = login(new Gson().fromJson(api("member_login", "name", name, "password", "123456"), USER.class));
		EMChatManager.getInstance().login(user.getId(), "123456", new EMCallBack() {
			public void onSuccess() {
			}

			// A failed chat login becomes an AssertionError that carries the SDK's message.
			public void onError(int code, String message) {
				throw new AssertionError(message);
			}

			public void onProgress(int progress, String status) {
			}
		});
		return user;
	}

	private static String shop(USER owner, String goodsName) {
		// The shop is named after its owner plus "店". The goods published next becomes the last
		// entry of server().goods, which the tests read as the newest goods.
		String shopId = api("shop_apply", "sign", owner.getSign(), "name", owner.getName() + "店", "shop_type", "1")
				.getAsJsonObject().get("id").getAsString();
		api("goods_publish", "sign", owner.getSign(), "name", goodsName, "price", "99", "stocks", "3");
		return shopId;
	}

	/** The seller's fans list, reached from the member page as the seller does. */
	private static CommonSellerListActivity fans() {
		MainActivity main = start(MainActivity.class, new Intent());
		click(main, R.id.my_fans_view);
		// The cast fails with ClassCastException if the fans entry starts any other screen.
		return (CommonSellerListActivity) next(main);
	}

	private static ChatActivity send(ChatActivity chat, String text) {
		// The chat screen is returned, so a test can chain send into assertShows.
		type(chat, R.id.content_view, text);
		click(chat, R.id.send_btn);
		return chat;
	}

	private static void assertShows(Activity activity, String text) {
		// On failure the message lists every visible text, so a missing line can be found by
		// reading it.
		assertTrue(text + " in\n" + texts(activity), texts(activity).contains(text));
	}

	@Test
	public void consultFromFeedCarriesTheGoodsAndTheSellerReadsItFromFans() throws Exception {
		// Mobiles and names differ from those in every other test, because the server and its
		// members last for the whole run.
		USER seller = chatMember("chat_s1", "13577000001");
		String shopId = shop(seller, "羊毛衫");
		USER buyer = chatMember("chat_b1", "13577000002");
		// Following the shop puts the buyer in the seller's fans list.
		api("follow_add", "sign", buyer.getSign(), "shop_id", shopId);
		// start-up: the app's class set up the chat helper, the manifest holds CallReceiver
		assertTrue(RuntimeEnvironment.getApplication() instanceof EApplication);
		assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().getReceiverInfo(
				new ComponentName(RuntimeEnvironment.getApplication(), CallReceiver.class), PackageManager.GET_META_DATA));
		MainActivity main = start(MainActivity.class, new Intent());
		assertFalse(DemoHXSDKHelper.getInstance().isLogined());
		click(main, R.id.login_btn);
		LoginActivity login = (LoginActivity) next(main);
		type(login, R.id.login_inputAccount, "chat_b1");
		type(login, R.id.login_inputPass, "123456");
		click(login, R.id.login_btn);
		// The chat login answers on another thread. until polls at most 300 times, about 20 ms
		// apart, before it fails.
		until("chat login", () -> DemoHXSDKHelper.getInstance().isLogined());

		// "咨询" on the feed item opens a chat about that goods. The sender's own lines show with
		// the "我：" prefix.
		clickText(main, "咨询");
		assertShows(send((ChatActivity) next(main), "羊毛衫有货吗"), "我：羊毛衫有货吗");

		signIn("chat_s1");
		CommonSellerListActivity fans = fans();
		ListView list = (ListView) fans.findViewById(R.id.list_view);
		// The buyer is the only fan, so row 0 opens the chat with them.
		list.performItemClick(list.getChildAt(0), 0, 0);
		ChatActivity chat = (ChatActivity) next(fans);
		// Lines from the other party show as their member id followed by "：".
		assertShows(chat, buyer.getId() + "：羊毛衫有货吗");
		// The consult message is the first in the conversation with the buyer. It must carry the
		// id and name of the goods it was sent from, which is the seller's single item.
		EMMessage got = EMChatManager.getInstance().getConversation(buyer.getId()).getAllMessages().get(0);
		JsonObject goods = server().goods.get(server().goods.size() - 1);
		assertEquals(goods.get("id").getAsString(), got.getStringAttribute("goods_id", null));
		assertEquals("羊毛衫", got.getStringAttribute("goods_name", null));
	}

	@Test
	public void theBuyerReadsTheReplyFromGoodsDetailAndShopPage() throws Exception {
		USER seller = chatMember("chat_s2", "13577000011");
		String shopId = shop(seller, "围巾");
		USER buyer = chatMember("chat_b2", "13577000012");
		signIn("chat_s2");
		// The seller writes first, through a chat opened only by the userId extra, before the
		// buyer has logged in.
		send(start(ChatActivity.class, new Intent().putExtra("userId", buyer.getId())), "围巾到货了");

		signIn("chat_b2");
		String goodsId = server().goods.get(server().goods.size() - 1).get("id").getAsString();
		GoodsDetailActivity detail = start(GoodsDetailActivity.class, new Intent().putExtra("goods_id", goodsId).putExtra("type", 1));
		click(detail, R.id.chat_ll);
		ChatActivity chat = (ChatActivity) next(detail);
		// The goods detail's chat entry passes the goods id on to the chat screen.
		assertEquals(goodsId, chat.getIntent().getStringExtra("goods_id"));
		assertShows(chat, seller.getId() + "：围巾到货了");
		// Opening the shop page as well checks that its consult button reaches the same
		// conversation with the seller.
		OtherShopActivity shop = start(OtherShopActivity.class, new Intent().putExtra("shop_id", shopId).putExtra("member_id", seller.getId()));
		click(shop, R.id.consult_btn);
		assertShows(next(shop), seller.getId() + "：围巾到货了");
	}

	@Test
	public void chatNeedsTheChatLoginAndAMessage() throws Exception {
		USER seller = chatMember("chat_s3", "13577000021");
		shop(seller, "手套");
		USER buyer = chatMember("chat_b3", "13577000022");
		String goodsId = server().goods.get(server().goods.size() - 1).get("id").getAsString();
		// app user without chat session: goods detail opens login, the chat screen closes at once
		login(buyer);
		GoodsDetailActivity detail = start(GoodsDetailActivity.class, new Intent().putExtra("goods_id", goodsId).putExtra("type", 1));
		click(detail, R.id.chat_ll);
		// getNextStartedActivity also clears the started intent, so no LoginActivity is left
		// waiting for a later next.
		assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		ChatActivity chat = start(ChatActivity.class, new Intent().putExtra("userId", seller.getId()));
		assertEquals("请先登录", toast());
		assertTrue(chat.isFinishing());

		signIn("chat_b3");
		// Sending empty text is refused with a toast, and nothing is stored in the conversation.
		send(start(ChatActivity.class, new Intent().putExtra("userId", seller.getId())), "");
		assertEquals("请输入内容", toast());
		assertTrue(EMChatManager.getInstance().getConversation(seller.getId()).getAllMessages().isEmpty());
	}

	@Test
	public void massMessageReachesEachChosenFanOnly() throws Exception {
		USER seller = chatMember("chat_s4", "13577000031");
		String shopId = shop(seller, "帽子");
		String[] names = {"chat_f1", "chat_f2", "chat_f3"};
		for (int i = 0; i < names.length; i++) {
			// Mobiles run from 13577000040 to 13577000042, and the fans follow in the order f1,
			// f2, f3.
			api("follow_add", "sign", chatMember(names[i], "1357700004" + i).getSign(), "shop_id", shopId);
		}
		signIn("chat_s4");
		CommonSellerListActivity fans = fans();
		clickText(fans, "群发");
		ChatGroupActivity group = (ChatGroupActivity) next(fans);
		// Confirming with no fan chosen is refused with "请选择群发成员".
		clickText(group, "确定");
		assertEquals("请选择群发成员", toast());
		ListView list = (ListView) group.findViewById(R.id.list_view);
		assertEquals(3, list.getChildCount());
		list.getChildAt(0).performClick(); // newest fan first: chat_f3
		list.getChildAt(2).performClick(); // chat_f1
		clickText(group, "确定");
		// peek keeps the intent, so next can still start the send screen. The copy kept here is
		// later used to return that screen's result to the group screen.
		Intent toSend = shadowOf(group).peekNextStartedActivity();
		ChatGroupSendActivity sendScreen = (ChatGroupSendActivity) next(group);
		clickText(sendScreen, "发送");
		assertEquals("请输入内容", toast());
		type(sendScreen, R.id.content_view, "新款帽子到了");
		clickText(sendScreen, "发送");
		assertTrue(sendScreen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(sendScreen).getResultCode());
		// Robolectric does not route the result back by itself, so RESULT_OK is delivered here.
		// The group screen then finishes.
		shadowOf(group).receiveResult(toSend, Activity.RESULT_OK, null);
		assertTrue(group.isFinishing());

		for (String fan : names) {
			signIn(fan);
			ChatActivity chat = start(ChatActivity.class, new Intent().putExtra("userId", seller.getId()));
			// Only chat_f1 and chat_f3 were chosen, so the message is expected for them and absent
			// for chat_f2.
			assertEquals(fan + " " + texts(chat), !fan.equals("chat_f2"), texts(chat).contains(seller.getId() + "：新款帽子到了"));
		}
	}
}
