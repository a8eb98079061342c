// Stand-in for the shop's chat SDK com.rallelin.core, written for this build, since the SDK and
// its chat server cannot be had.
package com.rallelin.core.vo;

import java.io.Serializable;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * A chat room as seen by one user at one moment: its id, a name (the other members' nicknames),
 * the member usernames in a fixed order, and the newest message (null when there is none). Two
 * rooms are equal when their ids are equal.
 */
public class MllChatRoom implements Serializable {
    private static final long serialVersionUID = 1L;

    private String roomID;
    private String roomName;
    private final ConcurrentLinkedQueue<String> usernames = new ConcurrentLinkedQueue<String>();
    private MllChatMessage lastMessage;

    public String getRoomID() {
        return roomID;
    }

    public void setRoomID(String roomID) {
        this.roomID = roomID;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public ConcurrentLinkedQueue<String> getUsernames() {
        return usernames;
    }

    public MllChatMessage getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(MllChatMessage lastMessage) {
        this.lastMessage = lastMessage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MllChatRoom)) {
            return false;
        }
        String otherID = ((MllChatRoom) o).roomID;
        return roomID == null ? otherID == null : roomID.equals(otherID);
    }

    @Override
    public int hashCode() {
        return roomID == null ? 0 : roomID.hashCode();
    }
}
