/*
 * Wraps the EMChat singleton behind one instance made when the class loads. init must run with a
 * Context before the chat service is used, and isLogined asks EMChat whether a chat login is
 * active.
 */
package com.ixlevio.eshop.echat;

import android.content.Context;

import com.easemob.chat.EMChat;

/**
 * 聊天 SDK 助手：启动时初始化聊天服务，并回答当前是否已登录聊天。
 */
public class DemoHXSDKHelper {

	private static final DemoHXSDKHelper instance = new DemoHXSDKHelper();

	public static DemoHXSDKHelper getInstance() {
		return instance;
	}

	public void init(Context context) {
		EMChat.getInstance().init(context);
	}

	public boolean isLogined() {
		return EMChat.getInstance().isLoggedIn();
	}
}
