/*
 * Given to the progress dialog while the first goods page loads; cancelling the dialog runs no
 * further code here.
 */
package com.rallelin.mllmattress.ui.me.recommend;

import android.content.DialogInterface;

class MatchGoodsCancelListener implements DialogInterface.OnCancelListener {
	final MatchGoodsFragment fragment;

	MatchGoodsCancelListener(MatchGoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancel(DialogInterface dialog) {

	}
}
