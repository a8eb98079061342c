/*
 * Click listener for ShareMllServiceActivity views whose click runs no action at all.
 */
package com.rallelin.mllmattress.ui.message.activity;

import android.view.View;

class ShareNoOpClickListener implements View.OnClickListener {
	
	final ShareMllServiceActivity activity;
	
	ShareNoOpClickListener(ShareMllServiceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// intentionally does nothing
	}
	
}
