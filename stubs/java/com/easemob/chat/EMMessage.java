package com.easemob.chat;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for com.easemob.chat.EMMessage (Easemob chat SDK, which no registry serves): a text message of the
 * in-memory chat service, with its sender (the account logged in when it is made), receiver (setReceipt), body and string attributes.
 */
public class EMMessage {
    public enum Type { TXT }

    public enum ChatType { Chat }

    private final String from = EMChatManager.getInstance().getCurrentUser();
    private String to;
    private TextMessageBody body;
    private final Map<String, String> attributes = new HashMap<>();

    /** Only text messages of one-to-one chats exist here, so type and chat type need no keeping. */
    public static EMMessage createSendMessage(Type type) {
        return new EMMessage();
    }

    public void setChatType(ChatType chatType) {
    }

    public void addBody(TextMessageBody body) {
        this.body = body;
    }

    public TextMessageBody getBody() {
        return body;
    }

    public void setReceipt(String to) {
        this.to = to;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key, String defaultValue) {
        String value = attributes.get(key);
        return value == null ? defaultValue : value;
    }
}
