package com.rallelin.mllmattress.contentprovider.bean;

import java.util.List;

public class UpdataGoodsResBean extends BaseBean {
	/**
	 * allListCat and allListStyle hold MyRowsBean items while listrows holds
	 * UpdataGoodsBean.RowsBean items, so the lists cannot be swapped for one another.
	 */
	private List<MyRowsBean> allListCat;
	private List<UpdataGoodsBean.RowsBean> listrows;
	private List<MyRowsBean> allListStyle;

	public List<MyRowsBean> getAllListCat() {
		return allListCat;
	}

	public void setAllListCat(List<MyRowsBean> allListCat) {
		this.allListCat = allListCat;
	}

	public List<MyRowsBean> getAllListStyle() {
		return allListStyle;
	}

	public void setAllListStyle(List<MyRowsBean> allListStyle) {
		this.allListStyle = allListStyle;
	}


	public List<UpdataGoodsBean.RowsBean> getListrows() {
		return listrows;
	}

	public void setListrows(List<UpdataGoodsBean.RowsBean> listrows) {
		this.listrows = listrows;
	}

	
	
}
