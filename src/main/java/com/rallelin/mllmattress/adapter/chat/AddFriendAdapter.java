/*
 * Feeds a list of chat service contacts into a list view, one row per contact with avatar, display
 * name, phone and an add control. Rows are reused through a holder kept in the view's tag, and
 * every bind attaches new listeners bound to that row's contact. Taps on the add icon or on its
 * surrounding layout both reach the hosting activity through OnFriendClickListener. A tap on the
 * rest of the row opens the user info screen.
 */
package com.rallelin.mllmattress.adapter.chat;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rallelin.core.vo.MllChatService;
import com.rallelin.mllmattress.R;
import com.solnerio.sdk.manager.FrescoManager;
import com.solnerio.sdk.utils.IOUtils;

import java.util.ArrayList;
import java.util.List;

public class AddFriendAdapter extends BaseAdapter {

	/**
	 * Holds the list reference the caller passed in, not a copy, so caller-side changes show after
	 * the next notifyDataSetChanged.
	 */
	List<MllChatService> friends = new ArrayList<MllChatService>();
	OnFriendClickListener listener;
	Context context;

	public AddFriendAdapter(List<MllChatService> friends, Context context, Activity activity) {
		this.context = context;
		this.friends = friends;
		// The activity must implement OnFriendClickListener, or this cast throws
		// ClassCastException when the adapter is built.
		listener = (OnFriendClickListener) activity;
	}

	@Override
	public int getCount() {
		return friends.size();
	}

	/**
	 * A null argument clears the list currently held, which is the caller's own list, instead of
	 * storing null.
	 */
	public void setFriends(List<MllChatService> friends) {
		if (null != friends) {
			this.friends = friends;
			notifyDataSetChanged();
		} else {
			this.friends.clear();
			notifyDataSetChanged();
		}
	}

	@Override
	public Object getItem(int position) {
		return friends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddFriendViewHolder holder;
		final MllChatService friend = friends.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_add_friend, null);
			holder = new AddFriendViewHolder();
			holder.avatarView = (SimpleDraweeView) convertView.findViewById(R.id.civ_head);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_friend_name);
			holder.phoneView = (TextView) convertView.findViewById(R.id.tv_friend_phone);
			holder.addButton = (ImageView) convertView.findViewById(R.id.iv_add_friend);
			holder.addLayout = (RelativeLayout) convertView.findViewById(R.id.iv_add_friend_layout);
			convertView.setTag(holder);
		} else {
			holder = (AddFriendViewHolder) convertView.getTag();
		}
		// A nickname made only of spaces counts as missing, so the username is shown instead.
		if (friend.getNickname() !=null && !"".equals(friend.getNickname().trim())){
			holder.nameView.setText(friend.getNickname());
		}else {
			holder.nameView.setText(friend.getUsername());
		}
		// Names over eight characters are cut: a 12-character name keeps its first 8 characters
		// plus "...", 11 in all.
		if (holder.nameView.getText().length() > 8) {
			holder.nameView.setText(holder.nameView.getText().subSequence(0, 8) + "...");
		}
		holder.phoneView.setText(TextUtils.isEmpty(friend.getTel()) ? friend.getUsername() : friend.getTel());
		holder.addButton.setOnClickListener(new AddFriendClickListener(this, friend));
		holder.addLayout.setOnClickListener(new FriendItemClickListener(this, friend));
		// Any exception while decoding the Base64 avatar falls back to the bundled default head
		// image.
		try {
			holder.avatarView.setHierarchy(FrescoManager.getRoundGenericDraweeHierarchy(context, IOUtils.base64ToBitmap(friend.getAvatar())));
		} catch (Exception e) {
			holder.avatarView.setHierarchy(FrescoManager.getRoundGenericDraweeHierarchy(context, R.drawable.head));
		}
		// Set on every bind so a reused row opens the profile of the contact it now shows.
		convertView.setOnClickListener(new UserInfoClickListener(this, friend));
		return convertView;
	}

	class AddFriendViewHolder {
		SimpleDraweeView avatarView;
		TextView nameView;
		TextView phoneView;
		ImageView addButton;
		RelativeLayout addLayout;
	}

	public interface OnFriendClickListener {
		void onFriendClick(MllChatService friend);
	}
}
