// Stand-in for the shop's chat SDK com.rallelin.core, written for this build, since the SDK and
// its chat server cannot be had.
package com.rallelin.core.vo;

import java.io.Serializable;

/**
 * One message in a room. The body is the text of a text message, the image URL or local path of
 * an image message, the goods name of a product message, and the URL the chat server serves the
 * audio of a voice message at. isRead() is as seen by the user the message was handed to: a
 * user's own messages are read.
 */
public class MllChatMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_PRODUCT = 3;
    public static final int TYPE_VOICE = 4;

    private String messageID;
    private String roomID;
    private String fromUsername;
    private int type = TYPE_TEXT;
    private String body;
    private long sentDate;
    private boolean read;

    public String getMessageID() {
        return messageID;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public String getRoomID() {
        return roomID;
    }

    public void setRoomID(String roomID) {
        this.roomID = roomID;
    }

    public String getFromUsername() {
        return fromUsername;
    }

    public void setFromUsername(String fromUsername) {
        this.fromUsername = fromUsername;
    }

    /** One of TYPE_TEXT, TYPE_IMAGE, TYPE_PRODUCT, TYPE_VOICE. */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /** Server time of sending, in ms; strictly increasing over all messages. */
    public long getSentDate() {
        return sentDate;
    }

    public void setSentDate(long sentDate) {
        this.sentDate = sentDate;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
