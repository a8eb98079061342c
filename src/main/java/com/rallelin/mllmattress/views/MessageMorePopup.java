package com.rallelin.mllmattress.views;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.rallelin.mllmattress.R;

/**
 * The 更多 menu of the chat screens (添加好友, 扫一扫), dropped down under its button. A tap on an
 * item goes to the listener given to show, which tells them apart by the ids msg_pop_addfriends
 * and msg_pop_scan.
 */
public class MessageMorePopup {

	private PopupWindow popupWindow;

	/**
	 * Each call makes a new popup, and dismiss reaches only the last one.
	 */
	public void show(View anchor, Context context, View.OnClickListener listener) {
		View layout = LayoutInflater.from(context).inflate(R.layout.message_more_popup, null);
		// A tap on an item does not close the popup here; the listener has to call dismiss.
		layout.findViewById(R.id.msg_pop_addfriends).setOnClickListener(listener);
		layout.findViewById(R.id.msg_pop_scan).setOnClickListener(listener);
		// The last argument makes the popup focusable, so it receives the back key.
		popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// With a background drawable a touch outside or the back key dismisses the menu.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAsDropDown(anchor);
	}

	/**
	 * Does nothing before the first show.
	 */
	public void dismiss() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}
}
