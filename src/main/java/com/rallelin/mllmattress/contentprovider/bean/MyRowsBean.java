/*
 * Mutable filter entry. number is a separate int, so nothing here keeps it equal to
 * goodsIds.size().
 */
package com.rallelin.mllmattress.contentprovider.bean;

import java.util.List;

/**
 * 收藏筛选的一项（分类或风格）：名称、件数和其中的商品id
 */
public class MyRowsBean extends BaseBean {
	private static final long serialVersionUID = 1L;

	private String catName;
	private int number;
	/**
	 * May be null until set. getGoodsIds returns this same reference, so edits through it change
	 * this entry.
	 */
	private List<String> goodsIds;

	public String getCatName() {
		return catName;
	}

	public void setCatName(String catName) {
		this.catName = catName;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public List<String> getGoodsIds() {
		return goodsIds;
	}

	public void setGoodsIds(List<String> goodsIds) {
		this.goodsIds = goodsIds;
	}
}
