/*
 * Receives the app-config reply requested by UserCenterFragment.requestConfig. It stores the
 * returned DescBean in the AppDescHolder singleton and asks the fragment to redraw its
 * recommendation block, which reads that holder.
 */
package com.rallelin.mllmattress.ui.me.recommend;

import android.widget.Toast;

import com.rallelin.mllmattress.contentprovider.bean.DescBean;
import com.rallelin.mllmattress.util.AppDescHolder;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

class DescCallback implements HttpCallBack {
	final UserCenterFragment fragment;

	DescCallback(UserCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(ResponseBean response) {
		DescBean desc = (DescBean) response.data;
		if (desc != null) {
			AppDescHolder.getInstance().setDescBean(desc);
			fragment.refreshRecommend();
		}
	}


	@Override
	public void onError(ResponseBean response) {
		// On failure the block is still refreshed, so it shows whatever the holder already has or
		// hides itself.
		Toast.makeText(fragment.getActivity(), "服务器连接失败", Toast.LENGTH_LONG).show();
		fragment.refreshRecommend();
	}
}
