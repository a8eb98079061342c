/*
 * Data holder for a paged list of goods entries. It has a status code, a description, a PageInfo
 * with paging counts as strings, and a list of YouLikeItem rows. The toString methods nest, so
 * printing the outer bean prints the page info and every row.
 */
package com.rallelin.mllmattress.contentprovider.bean;

import java.util.ArrayList;
import java.util.List;

public class YouLikeBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	public String code;
	public String description;
	public PageInfo page_info;
	/**
	 * Starts as an empty list, so callers can iterate or add rows without a null check unless
	 * something assigns null.
	 */
	public List<YouLikeItem> rows = new ArrayList<YouLikeBean.YouLikeItem>();

	/**
	 * This is a non-static inner class, so each instance needs an enclosing YouLikeBean (outer.new
	 * YouLikeItem()). PageInfo works the same way.
	 */
	public class YouLikeItem extends BaseBean{
		public String brand;
		public String goods_id;
		public String goods_name;
		public String goods_price;
		public String goods_thumb_1;
		public String goods_thumb__2;
		public String goods_total_sale;
		public String picture;
		public String style;
		@Override
		public String toString() {
			return "YouLikeItem [brand=" + brand + ", goods_id=" + goods_id
					+ ", goods_name=" + goods_name + ", goods_price="
					+ goods_price + ", goods_thumb_1=" + goods_thumb_1
					+ ", goods_thumb__2=" + goods_thumb__2
					+ ", goods_total_sale=" + goods_total_sale + ", picture="
					+ picture + ", style=" + style + "]";
		}
	}
	
	public class PageInfo extends BaseBean{
		public String current_page;
		public String total_count;
		public String totalpage;
		
		@Override
		public String toString() {
			return "PageInfo [current_page=" + current_page + ", total_count="
					+ total_count + ", totalpage=" + totalpage + "]";
		}
		
	}

	@Override
	public String toString() {
		// Concatenation calls the toString of page_info and of each row, and a null page_info
		// prints as "null".
		return "YouLikeBean [code=" + code + ", description=" + description
				+ ", page_info=" + page_info + ", rows=" + rows + "]";
	}
	
	
}
