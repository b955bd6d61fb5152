/*
 * Ignores call broadcasts while the chat helper reports no logged-in user; otherwise it reads the
 * "from" and "type" string extras from the intent.
 */
package com.ixlevio.eshop.echat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixlevio.eshop.echat.DemoHXSDKHelper;

/**
 * 电话广播接收者
 * 
 */
public class CallReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!DemoHXSDKHelper.getInstance().isLogined()) {
			return;
		}
		String from = intent.getStringExtra("from");
		String type = intent.getStringExtra("type");
	}

}
