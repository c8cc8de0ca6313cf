package com.example.easychatgpt;

/**
 * One chat bubble: its text and who sent it, SENT_BY_ME for the user or SENT_BY_BOT for the bot.
 */
public class Message {
    public static final String SENT_BY_ME = "me";
    public static final String SENT_BY_BOT = "bot";

    private final String message;
    private final String sentBy;

    public Message(String message, String sentBy) {
        this.message = message;
        this.sentBy = sentBy;
    }

    public String getMessage() {
        return message;
    }

    public String getSentBy() {
        return sentBy;
    }
}
