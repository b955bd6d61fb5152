package com.ixlevio.eshop;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.easemob.chat.EMChatManager;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlevio.eshop.bean.USER;
import com.ixlevio.eshop.utils.ESPreference;
import com.lizhi.library.utils.VolleyUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.function.BooleanSupplier;

import server.ShopServer;

/**
 * Base of the app's tests: one stand-in server for the whole run, a fresh app state before each test, and
 * the main looper run until a reply has arrived.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Host {
	private static ShopServer server;
	/** Sequence number of the app's first Volley request in this test; earlier ones belong to other tests. */
	private static int firstRequest;

	/** Starts the stand-in once and points APIInterface.SERVER at it; call before the app's classes load. */
	public static ShopServer server() {
		if (server == null) {
			server = ShopServer.start();
			System.setProperty("eshop.server", server.url());
		}
		return server;
	}

	@Before
	public void freshApp() {
		server().sessions.clear();
		server().offline = false;
		firstRequest = VolleyUtil.getQueue(RuntimeEnvironment.getApplication()).getSequenceNumber();
		ESPreference.preference = null;
		ESPreference.shopCarts = null;
		EMChatManager.getInstance().logout();
	}

	/** Runs the main looper until the condition holds (replies come from the server's and Volley's threads). */
	public static void until(String what, BooleanSupplier condition) {
		// The condition is read after each run of the looper: a reply handled there may send a new request.
		for (int i = 0; i < 300; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		assertTrue(what, false);
	}

	/** Lets pending requests finish: runs the looper until the server has been quiet for a moment. */
	public static void settle() {
		int seen = -1;
		for (int i = 0; i < 100 && seen != server().requests(); i++) {
			seen = server().requests();
			until("", () -> true);
			try {
				Thread.sleep(150);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		until("replies handled", Host::replied);
	}

	/** True when every Volley request of this test has had its reply handled on the main looper. */
	private static boolean replied() {
		try {
			Field f = RequestQueue.class.getDeclaredField("mCurrentRequests");
			f.setAccessible(true);
			Set<?> inFlight = (Set<?>) f.get(VolleyUtil.getQueue(RuntimeEnvironment.getApplication()));
			synchronized (inFlight) {
				return inFlight.stream().allMatch(r -> ((Request<?>) r).getSequence() < firstRequest);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	public static <T extends Activity> T start(Class<T> cls, Intent intent) {
		T activity = Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
		settle();
		return activity;
	}

	/** The activity the given one started last (and clears it), created and set up. */
	public static Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertTrue("no activity started", intent != null);
		try {
			return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	public static void click(Activity activity, int id) {
		assertTrue("click " + id, activity.findViewById(id).performClick());
		settle();
	}

	/** Clicks the first visible view showing exactly this text that, or whose nearest parent with a listener, takes clicks. */
	public static void clickText(Activity activity, String text) {
		View view = find(activity.getWindow().getDecorView(), text);
		assertTrue("no view shows " + text, view != null && view.performClick());
		settle();
	}

	/** The first visible view under this one showing exactly this text, or null. */
	static View find(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
				if (((View) v).hasOnClickListeners()) {
					return (View) v;
				}
			}
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** Calls the stand-in directly (test data): act with key/value pairs, returns "data". */
	public static JsonElement api(String act, String... kv) {
		try {
			StringBuilder body = new StringBuilder();
			for (int i = 0; i < kv.length; i += 2) {
				body.append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8")).append('&');
			}
			HttpURLConnection c = (HttpURLConnection) new URL(server().url() + "index.php?app=api&act=" + act).openConnection();
			c.setDoOutput(true);
			c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
			JsonObject reply = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
			assertTrue(act + ": " + reply, reply.get("error").getAsInt() == 0);
			return reply.get("data");
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** Registers a member at the stand-in and returns the USER it answers. */
	public static USER member(String name, String mobile) {
		api("sms_register_code", "mobile", mobile);
		return new Gson().fromJson(api("member_register", "name", name, "mobile", mobile, "password", "123456", "code", server().smsCode(mobile)), USER.class);
	}

	/** Stores the member as the app's logged-in user, as LoginActivity does after a login. */
	public static USER login(USER user) {
		ESPreference.getInstance(RuntimeEnvironment.getApplication()).setUser(user);
		return user;
	}

	/** The visible texts of an activity's window, in layout order. */
	public static String texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	/** The visible texts under a view (a page, a row, a pop-up), in layout order. */
	public static String texts(View view) {
		StringBuilder sb = new StringBuilder();
		collect(view, sb);
		return sb.toString();
	}

	private static void collect(View view, StringBuilder sb) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			sb.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), sb);
			}
		}
	}
}
