package com.rallelin.mllmattress.views;

import android.app.Dialog;
import android.view.View;

/** A tap on a button of an ActionSheetBuilder dialog: runs the button's listener, then closes the dialog. */
class ActionSheetButtonClickListener implements View.OnClickListener {
	final Dialog dialog;
	final View.OnClickListener listener;

	ActionSheetButtonClickListener(Dialog dialog, View.OnClickListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// A button added with a null listener only closes the dialog.
		if (listener != null) {
			listener.onClick(v);
		}
		// The listener runs first, while the dialog is still showing.
		dialog.dismiss();
	}
}
