/*
 * One goods entry with id, num and show_price as plain strings. The same element type fills both
 * lists of GoodsNumBean, and nothing records which list an entry came from.
 */
package com.rallelin.mllmattress.contentprovider.bean;

public class GoodsPriceNumListBean extends BaseBean{

	private String goods_id;
	private String num;
	private String show_price;

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public String getNum() {
		return num;
	}

	public String getShow_price() {
		return show_price;
	}

	public void setShow_price(String show_price) {
		this.show_price = show_price;
	}

}
