/*
 * Holds two lists of GoodsPriceNumListBean, one under sale_num and one under price. Each list is
 * stored and returned as the same reference without copying, and is null until set.
 */
package com.rallelin.mllmattress.contentprovider.bean;

import java.util.List;

public class GoodsNumBean extends BaseBean {
	
	private List<GoodsPriceNumListBean> sale_num;
	
	private List<GoodsPriceNumListBean> price;

	public List<GoodsPriceNumListBean> getSale_num() {
		return sale_num;
	}

	public void setSale_num(List<GoodsPriceNumListBean> sale_num) {
		this.sale_num = sale_num;
	}

	public List<GoodsPriceNumListBean> getPrice() {
		return price;
	}

	public void setPrice(List<GoodsPriceNumListBean> price) {
		this.price = price;
	}

		
}
