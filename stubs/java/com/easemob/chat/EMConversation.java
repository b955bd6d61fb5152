package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.easemob.chat.EMConversation (Easemob chat SDK, which no registry serves): one account's
 * messages with another user, oldest first, in the in-memory chat service.
 */
public class EMConversation {
    private final List<EMMessage> messages = new ArrayList<>();

    /** A message already in the conversation is not added twice. */
    public void addMessage(EMMessage message) {
        if (!messages.contains(message)) {
            messages.add(message);
        }
    }

    public List<EMMessage> getAllMessages() {
        return messages;
    }
}
