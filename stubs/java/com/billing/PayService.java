package com.billing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Billing stand-in: no payment service can be had here; it answers unpaid. Only test code sets `paid`.
 */
public class PayService {

	public static boolean paid;

	public interface PayListener {
		void onPayResult(boolean paid);
	}

	public static void pay(Context context, String subject, String amount, final PayListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onPayResult(paid);
			}
		});
	}
}
