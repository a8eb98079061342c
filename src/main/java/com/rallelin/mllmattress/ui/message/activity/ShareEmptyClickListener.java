package com.rallelin.mllmattress.ui.message.activity;

import android.view.View;

class ShareEmptyClickListener implements View.OnClickListener {
	
	final ShareMllServiceActivity activity;
	
	ShareEmptyClickListener(ShareMllServiceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// intentionally does nothing
	}
	
}
