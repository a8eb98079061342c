/*
 * Lists the user's chat rooms: setData copies the rooms and sorts them with
 * ChatRoomSentDateComparator, and getView fills each row from the room and its last message. Each
 * bind also asks ChatService for the room's unread count and sets a fresh ChatRoomClickListener
 * built with this adapter and the room. The listener given to the constructor is stored for those
 * click listeners.
 */
package com.rallelin.mllmattress.adapter.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallelin.core.ChatService;
import com.rallelin.core.vo.MllChatMessage;
import com.rallelin.core.vo.MllChatRoom;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The user's rooms on the Messages tab, newest last message first: name, last message, its time
 * and the unread count. A tap goes to the listener.
 */
public class ChatRoomAdapter extends BaseAdapter {

    Context context;
    OnRoomClickListener listener;
    private List<MllChatRoom> rooms = new ArrayList<MllChatRoom>();

    public ChatRoomAdapter(Context context, OnRoomClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Shows a copy of the rooms, sorted by their last message's date. */
    public void setData(List<MllChatRoom> rooms) {
        // Copying keeps the sort from reordering the caller's list.
        this.rooms = new ArrayList<MllChatRoom>(rooms);
        Collections.sort(this.rooms, new ChatRoomSentDateComparator(this));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rooms.size();
    }

    @Override
    public Object getItem(int position) {
        return rooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MllChatRoom room = rooms.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_room, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.room_name)).setText(room.getRoomName());
        TextView lastView = (TextView) convertView.findViewById(R.id.room_last_message);
        TextView timeView = (TextView) convertView.findViewById(R.id.room_time);
        MllChatMessage last = room.getLastMessage();
        // A room with no message yet shows empty text and time, so a recycled row keeps none of
        // its former room's values.
        if (last == null) {
            lastView.setText("");
            timeView.setText("");
        } else {
            // Pictures show as [图片] instead of their body; goods cards show [商品] followed by the
            // body; any other type shows the body as it is.
            lastView.setText(last.getType() == MllChatMessage.TYPE_IMAGE ? "[图片]"
                    : last.getType() == MllChatMessage.TYPE_PRODUCT ? "[商品]" + last.getBody() : last.getBody());
            timeView.setText(TimeUtil.formatRelativeTimestampServer(last.getSentDate()));
        }
        TextView unreadView = (TextView) convertView.findViewById(R.id.room_unread);
        int unread = ChatService.getInstance().getUnreadCount(room.getRoomID());
        // Counts above 99 are capped, so 150 shows 99; a count of 0 hides the badge with
        // INVISIBLE, not GONE, so the row keeps its layout.
        unreadView.setText(unread > 99 ? "99" : String.valueOf(unread));
        unreadView.setVisibility(unread > 0 ? View.VISIBLE : View.INVISIBLE);
        // A new listener is set on every bind, so a recycled row always opens the room now at its
        // position.
        convertView.setOnClickListener(new ChatRoomClickListener(this, room));
        return convertView;
    }

    public interface OnRoomClickListener {
        void onRoomClick(MllChatRoom room);
    }
}
