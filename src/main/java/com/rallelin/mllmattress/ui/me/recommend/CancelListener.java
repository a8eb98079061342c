package com.rallelin.mllmattress.ui.me.recommend;

import android.content.DialogInterface;

/**
 * Given to the progress dialog; cancelling does nothing, so the request keeps running.
 */
class CancelListener implements DialogInterface.OnCancelListener {
	final SimilarityFragment owner;

	CancelListener(SimilarityFragment pTrackingFragment) {
		owner = pTrackingFragment;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}
}
