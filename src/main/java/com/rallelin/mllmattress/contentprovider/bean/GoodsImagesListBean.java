/*
 * Wraps a result envelope: an error string, a message and a result list of GoodsImagesbean. Each
 * GoodsImagesbean pairs a goods_id with several image strings and a goods_thumb string. Nothing
 * here reads error or message to decide whether result can be used, so callers make that check;
 * every field is null until set.
 */
package com.rallelin.mllmattress.contentprovider.bean;

import java.util.List;

public class GoodsImagesListBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	
	
	 /**
	  * error is text, not a flag or number, so any success test has to compare strings.
	  */
	 private String error;
	 private String message;
	 /**
	  * Returned as is by getResult, without a copy, so edits to that list change this bean.
	  */
	 private List<GoodsImagesbean> result;
	
	
	
	public String getError() {
		return error;
	}
	public void setError(String error) {
		this.error = error;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public List<GoodsImagesbean> getResult() {
		return result;
	}
	public void setResult(List<GoodsImagesbean> result) {
		this.result = result;
	}
	/**
	 * A static nested class, so its objects stand alone without an outer GoodsImagesListBean.
	 */
	public static class GoodsImagesbean extends BaseBean{
		private static final long serialVersionUID = 1L;
		
		private String goods_id;
		
		
		private String img_345_229;
	    private String img_576_382;
	    private String img_290_192;

		public String getImg_345_229() {
			return img_345_229;
		}
		public void setImg_345_229(String img_345_229) {
			this.img_345_229 = img_345_229;
		}
		public String getImg_576_382() {
			return img_576_382;
		}
		public void setImg_576_382(String img_576_382) {
			this.img_576_382 = img_576_382;
		}
		public String getImg_290_192() {
			return img_290_192;
		}
		public void setImg_290_192(String img_290_192) {
			this.img_290_192 = img_290_192;
		}
		public String getGoods_id() {
			return goods_id;
		}
		public void setGoods_id(String goods_id) {
			this.goods_id = goods_id;
		}
		public String getWater_1024() {
			return water_1024;
		}
		public void setWater_1024(String water_1024) {
			this.water_1024 = water_1024;
		}
		public String getNo_water_565() {
			return no_water_565;
		}
		public void setNo_water_565(String no_water_565) {
			this.no_water_565 = no_water_565;
		}
		public String getGoods_thumb() {
			return goods_thumb;
		}
		public void setGoods_thumb(String goods_thumb) {
			this.goods_thumb = goods_thumb;
		}
		
		/**
		 * Declared after their accessors, which Java allows; their place in the class body does
		 * not change behaviour.
		 */
		private String water_1024;
		private String no_water_565;
		private String goods_thumb;
	}
		
	


}
