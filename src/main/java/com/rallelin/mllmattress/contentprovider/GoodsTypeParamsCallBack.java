/*
 * Reshapes a successful type parameters response into a GoodsTypeParamsModuleBean carrying the
 * count and properties from the GoodsTypeParamsBean in response.data, and passes it to the wrapped
 * callback; errors are forwarded unchanged.
 */
package com.rallelin.mllmattress.contentprovider;

import com.rallelin.mllmattress.contentprovider.bean.GoodsTypeParamsBean;
import com.rallelin.mllmattress.contentprovider.bean.GoodsTypeParamsModuleBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

class GoodsTypeParamsCallBack implements HttpCallBack{
	final GoodsDetailProvider owner;
	final HttpCallBack callback;

	GoodsTypeParamsCallBack(GoodsDetailProvider owner, HttpCallBack callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(ResponseBean response) {
		GoodsTypeParamsBean mParamsBean = (GoodsTypeParamsBean) response.data;
		GoodsTypeParamsModuleBean mModuleBean = new GoodsTypeParamsModuleBean();
		// Count and properties are copied separately, and nothing here checks that the count
		// matches the number of properties.
		mModuleBean.setCount(mParamsBean.getCount());
		mModuleBean.setProperties(mParamsBean.getProperties());
		response.data = mModuleBean;
		callback.onSuccess(response);
	}

	@Override
	public void onError(ResponseBean response) {
		callback.onError(response);
		
	}
	

	
	
}
