/*
 * Wraps a rows list. Each RowsBean is a read-only record keyed by goodsId. totalSoldCount is a
 * string, so sorting by sales needs parsing first; otherwise "10" sorts before "9".
 */
package com.rallelin.mllmattress.contentprovider.bean;

import java.util.List;

/**
 * 商品规则查询的返回：每件商品的分类、风格、品牌和销量
 */
public class UpdataGoodsBean extends BaseBean {
	private static final long serialVersionUID = 1L;

	/**
	 * May be null if unset; the getter returns this same list.
	 */
	private List<RowsBean> rows;

	public List<RowsBean> getRows() {
		return rows;
	}

	public static class RowsBean extends BaseBean {
		private static final long serialVersionUID = 1L;

		private String goodsId;
		private String catName;
		private String styleName;
		private String brandName;
		private String totalSoldCount;

		public String getGoodsId() {
			return goodsId;
		}

		public String getCatName() {
			return catName;
		}

		public String getStyleName() {
			return styleName;
		}

		public String getBrandName() {
			return brandName;
		}

		public String getTotalSoldCount() {
			return totalSoldCount;
		}
	}
}
