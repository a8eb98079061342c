/*
 * Wraps a list of MatcjGoodsBean groups in lit, null until set. The accessors share the list by
 * reference.
 */
package com.rallelin.mllmattress.contentprovider.bean;

import java.util.List;

public class MyBean extends BaseBean
{
	private List<MatcjGoodsBean> lit;

	public List<MatcjGoodsBean> getLit() {
		return lit;
	}

	public void setLit(List<MatcjGoodsBean> lit) {
		this.lit = lit;
	}
	
}
