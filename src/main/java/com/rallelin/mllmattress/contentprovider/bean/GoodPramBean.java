/*
 * Write-only: with no getters, the object is only filled through its setters and then serialised
 * by reflection.
 */
package com.rallelin.mllmattress.contentprovider.bean;

/**
 * 商品规则查询的参数，序列化为 {"param":{"goods_id":"12,34"}}
 */
public class GoodPramBean {
	private Param param;

	public void setParam(Param param) {
		this.param = param;
	}

	public static class Param {
		private String goods_id;

		public void setGoods_id(String goods_id) {
			this.goods_id = goods_id;
		}
	}
}
