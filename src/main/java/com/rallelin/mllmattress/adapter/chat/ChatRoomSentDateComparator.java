/*
 * Orders chat rooms by the send time of their last message, newest first. Rooms with no last
 * message sort after those that have one.
 */
package com.rallelin.mllmattress.adapter.chat;

import com.rallelin.core.vo.MllChatRoom;

import java.util.Comparator;

class ChatRoomSentDateComparator implements Comparator {
    final ChatRoomAdapter adapter;

    ChatRoomSentDateComparator(ChatRoomAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public int compare(Object o1, Object o2) {
        return compareLastMessageDate((MllChatRoom) o1, (MllChatRoom) o2);
    }


    /**
     * A null lhs message gives 1 when rhs has a message and 0 when neither does. A null rhs
     * message gives -1. Any exception, such as a null room, also gives -1.
     */
    public int compareLastMessageDate(MllChatRoom lhs, MllChatRoom rhs) {
        try {
            int compare;
            if (lhs.getLastMessage() == null) {
                compare = rhs.getLastMessage() == null ? 0 : 1;
            } else {
                if (lhs.getLastMessage() == null || rhs.getLastMessage() == null) {
                    return -1;
                } else {
                    // Subtracting lhs from rhs makes the order descending. With lhs sent at 200
                    // and rhs at 100, diff is -100, compare is -1, and lhs goes first.
                    long diff = rhs.getLastMessage().getSentDate() - lhs.getLastMessage().getSentDate();
                    compare = diff > 0 ? 1 : (diff < 0 ? -1 : 0);
                }
            }
            return compare;
        } catch (Exception e) {
            return -1;
        }
    }
}
