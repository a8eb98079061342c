/*
 * Cancel listener for the progress dialog shown while similar goods load; onCancel takes no
 * further action.
 */
package com.rallelin.mllmattress.ui.me.recommend;

import android.content.DialogInterface;

class SimilarityCancelListener implements DialogInterface.OnCancelListener {
	final SimilarityFragment owner;

	SimilarityCancelListener(SimilarityFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}
}
