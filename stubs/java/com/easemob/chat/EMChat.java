package com.easemob.chat;

import android.content.Context;

/**
 * Stand-in for com.easemob.chat.EMChat (Easemob chat SDK, which no registry serves): the entry of the in-memory
 * chat service that lives in the app's process (see EMChatManager). With auto-login off, a start (init) begins
 * logged out; with it on (the default), the session goes on.
 */
public class EMChat {
    private static final EMChat instance = new EMChat();
    private boolean autoLogin = true;

    public static EMChat getInstance() {
        return instance;
    }

    public void init(Context context) {
        if (!autoLogin) {
            EMChatManager.getInstance().logout();
        }
    }

    public boolean isLoggedIn() {
        return EMChatManager.getInstance().getCurrentUser() != null;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }
}
