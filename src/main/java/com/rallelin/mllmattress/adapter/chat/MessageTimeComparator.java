/*
 * Orders chat messages by sent date, oldest first.
 */
package com.rallelin.mllmattress.adapter.chat;

import com.rallelin.core.vo.MllChatMessage;

import java.util.Comparator;

/**
 * 时间排序
 */
class MessageTimeComparator implements Comparator {

    final ChatMessageAdapter adapter;

    MessageTimeComparator(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * This is a raw Comparator, so both arguments must be MllChatMessage or the casts throw
     * ClassCastException.
     */
    @Override
    public int compare(Object lhs, Object rhs) {
        MllChatMessage message1 = (MllChatMessage) lhs;
        MllChatMessage message2 = (MllChatMessage) rhs;
        return this.compareSentDate(message1, message2);
    }

    /**
     * Returns only -1, 0 or 1; for example, sent dates 100 and 250 give -1.
     */
    public int compareSentDate(MllChatMessage message1, MllChatMessage message2) {
        // compared without subtraction so large time gaps do not overflow int
        if (message1.getSentDate() < message2.getSentDate()) {
            return -1;
        }
        return message1.getSentDate() == message2.getSentDate() ? 0 : 1;
    }

}
