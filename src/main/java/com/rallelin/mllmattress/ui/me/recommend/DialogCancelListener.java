package com.rallelin.mllmattress.ui.me.recommend;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
	final MatchGoodsFragment fragment;

	DialogCancelListener(MatchGoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancel(DialogInterface dialog) {

	}
}
