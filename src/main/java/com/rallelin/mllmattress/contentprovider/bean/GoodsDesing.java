/*
 * Holds one record as public string fields that callers read and write directly, with no
 * accessors, and supports Java serialization. toString prints every field, empty_id first, in one
 * line.
 */
package com.rallelin.mllmattress.contentprovider.bean;

import java.io.Serializable;

/**
 * 套房
 */
public class GoodsDesing extends Object implements Serializable {
	 /**
	  * A fixed serialVersionUID keeps objects serialized earlier readable after compatible field
	  * changes; change it only when old serialized forms must be rejected.
	  */
	 private static final long serialVersionUID = 1L;

	    /** 套房Id **/
	    public String suit_id;

	    /** 套房图片 **/
	    public String highImgUrl;

	    /** 卧室风格 **/
	    public String SuitStyle;

	    /** 套房所属体验馆Id **/
	    public String expr_id;

	    /** 套房所属体验馆所属城市Name **/
	    public String cityName;

	    /** 套房所属体验馆所属区域Name **/
	    public String districtName;

	    /** 套房对应房型编号 **/
	    public String houseName;
	    /** 用户点赞量 **/
	    public String userLoveNum;

	    /** 套房布局 **/
	    public String SuitPosition;

	    /** 套房描述 **/
	    public String designeDesc;
	    
	    public String img_345_229;
	    public String img_576_382;
	    public String img_290_192;
	    
		
		@Override
		public String toString() {
			// Concatenation prints an unset field as the word null inside the quotes, as in
			// suit_id='null', which looks the same as a stored text "null".
			return "GoodsDesing{empty_id='" + empty_id + "', suit_id='" + suit_id
					+ "', highImgUrl='" + highImgUrl + "', SuitStyle='"
					+ SuitStyle + "', expr_id='" + expr_id + "', cityName='"
					+ cityName + "', districtName='" + districtName
					+ "', houseName='" + houseName + "', userLoveNum='"
					+ userLoveNum + "', SuitPosition='" + SuitPosition
					+ "', designeDesc='" + designeDesc + "', img_345_229='" + img_345_229
					+ "', img_576_382='" + img_576_382 + "', img_290_192='" + img_290_192
					+ "'}";
		}


		public String empty_id;
}
