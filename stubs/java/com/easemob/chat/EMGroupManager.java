package com.easemob.chat;

/**
 * Stand-in for com.easemob.chat.EMGroupManager (Easemob chat SDK, which no registry serves). The in-memory
 * chat service keeps no group chats, so loading them finds nothing to load.
 */
public class EMGroupManager {
    private static final EMGroupManager instance = new EMGroupManager();

    public static EMGroupManager getInstance() {
        return instance;
    }

    public void loadAllGroups() {
    }
}
