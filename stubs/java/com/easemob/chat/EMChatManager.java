package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for com.easemob.chat.EMChatManager (Easemob chat SDK, which no registry serves): a plain in-memory
 * chat service in the app's process. It keeps accounts (user id and password), the logged-in account, and
 * each account's conversations; a sent message goes into the sender's and the receiver's conversations.
 * Callbacks run at once on the calling thread.
 */
public class EMChatManager {
    private static final EMChatManager instance = new EMChatManager();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();
    private String currentUser;

    public static EMChatManager getInstance() {
        return instance;
    }

    public synchronized void createAccountOnServer(String userId, String password) throws EaseMobException {
        if (passwords.containsKey(userId)) {
            throw new EaseMobException(-1015, "user already exists");
        }
        passwords.put(userId, password);
    }

    public synchronized void login(String userId, String password, EMCallBack callBack) {
        if (password == null || !password.equals(passwords.get(userId))) {
            callBack.onError(-1005, "invalid user id or password");
            return;
        }
        currentUser = userId;
        callBack.onSuccess();
    }

    public void logout() {
        currentUser = null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    /** Nicknames are shown nowhere in this chat service, so none is kept. */
    public boolean updateCurrentUserNick(String nick) {
        return currentUser != null;
    }

    /** Conversations live in memory already, so there is nothing to load. */
    public void loadAllConversations() {
    }

    /** The logged-in account's conversation with userId (made when there is none yet). */
    public synchronized EMConversation getConversation(String userId) {
        return conversationOf(currentUser, userId);
    }

    public synchronized void sendMessage(EMMessage message, EMCallBack callBack) {
        if (currentUser == null) {
            callBack.onError(-1, "not logged in");
            return;
        }
        conversationOf(currentUser, message.getTo()).addMessage(message);
        conversationOf(message.getTo(), currentUser).addMessage(message);
        callBack.onSuccess();
    }

    private EMConversation conversationOf(String owner, String userId) {
        Map<String, EMConversation> ofOwner = conversations.get(owner);
        if (ofOwner == null) {
            ofOwner = new HashMap<>();
            conversations.put(owner, ofOwner);
        }
        EMConversation conversation = ofOwner.get(userId);
        if (conversation == null) {
            conversation = new EMConversation();
            ofOwner.put(userId, conversation);
        }
        return conversation;
    }
}
