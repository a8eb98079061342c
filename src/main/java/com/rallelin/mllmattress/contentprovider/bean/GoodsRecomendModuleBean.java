/*
 * Wraps a list of GoodsRecommendBean, stored and returned by reference and null until set.
 */
package com.rallelin.mllmattress.contentprovider.bean;

import java.util.List;

public class GoodsRecomendModuleBean extends BaseBean
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Package-private, so classes in this package can read or replace the list without going
	 * through the accessors.
	 */
	List<GoodsRecommendBean> beans;

	public List<GoodsRecommendBean> getBeans() {
		return beans;
	}

	public void setBeans(List<GoodsRecommendBean> beans) {
		this.beans = beans;
	}
	
	
}
