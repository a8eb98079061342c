/*
 * Restores the activity window's alpha to 1 when the share popup closes, undoing the 0.7 dimming
 * that SharePopupHelper applies; the context is cast, so it must be an Activity.
 */
package com.rallelin.mllmattress.util;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.PopupWindow;

final class SharePopupDismissListener implements PopupWindow.OnDismissListener {
	final Context context;

	SharePopupDismissListener(Context context) {
		this.context = context;
	}

	@Override
	public void onDismiss() {
		WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
		lp.alpha = 1f;
		((Activity) context).getWindow().setAttributes(lp);
	}
}
