/*
 * Closes ShareMllServiceActivity when the view it is attached to is clicked.
 */
package com.rallelin.mllmattress.ui.message.activity;

import android.view.View;

class ShareCloseClickListener implements View.OnClickListener {
	
	final ShareMllServiceActivity activity;
	
	ShareCloseClickListener(ShareMllServiceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
