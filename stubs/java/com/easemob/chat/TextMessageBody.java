package com.easemob.chat;

/**
 * Stand-in for com.easemob.chat.TextMessageBody (Easemob chat SDK, which no registry serves): the text of a
 * chat message.
 */
public class TextMessageBody {
    private final String message;

    public TextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
