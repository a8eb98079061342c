/*
 * Shows the rooms a share can be sent to, reusing the chat room row layout with only the name
 * visible. A tap passes the room to the RoomSelectCallback through ShareRoomRowClickListener.
 */
package com.rallelin.mllmattress.adapter.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallelin.core.vo.MllChatRoom;
import com.rallelin.mllmattress.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rooms to share into (选择聊天), by name. A tap hands the room to the callback.
 */
public class ShareRoomAdapter extends BaseAdapter {

    private final Context context;
    private final RoomSelectCallback callback;
    private List<MllChatRoom> rooms = new ArrayList<MllChatRoom>();

    public ShareRoomAdapter(Context context, RoomSelectCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /** Shows a copy of the rooms, in their order; the caller notifies the change. */
    public void setData(List<MllChatRoom> rooms) {
        // Copying means later changes to the caller's list do not reach the adapter unnoticed.
        this.rooms = new ArrayList<MllChatRoom>(rooms);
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
            // The last-message, time and unread views are hidden only when a row is first
            // inflated; nothing here shows them again, so recycled rows stay name-only.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_room, parent, false);
            convertView.findViewById(R.id.room_last_message).setVisibility(View.GONE);
            convertView.findViewById(R.id.room_time).setVisibility(View.GONE);
            convertView.findViewById(R.id.room_unread).setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.room_name)).setText(room.getRoomName());
        // Set again on every bind so a recycled row selects the room now at this position.
        convertView.setOnClickListener(new ShareRoomRowClickListener(callback, room));
        return convertView;
    }

    public interface RoomSelectCallback {
        void onRoomSelected(MllChatRoom room);
    }
}
