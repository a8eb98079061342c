/*
 * Holds one goods entry: its ids, counts, several prices, image and page links and names, plus an
 * optional group-buy record, as a plain getter/setter bean built on BaseBean. Every value is
 * stored exactly as set, with no parsing, checks or defaults, so each getter returns null until
 * its setter runs. The group-buy part reuses the nested GroupBuy type of GoodsInfobean. All
 * sixteen String fields here also appear under the same names in GoodsInfobean. toString renders
 * the whole state in one line.
 */
package com.rallelin.mllmattress.contentprovider.bean;

public class GoodsInfoModulebean extends BaseBean
{
	/**
	 * Fixed version id for Java serialization, so adding or removing fields does not by itself
	 * change the id that a serialized stream is checked against.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * All prices, counts and ids are kept as String, so arithmetic or ordering needs parsing by
	 * the caller. A blank or non-numeric value is not rejected here.
	 */
	private String goods_id; 	//商品id
	private String click_count;// 点击次数
	private String goods_number;// 商品数量
	private String market_price;// 市场价格
	private String promote_price;// 促销价格
	private String goods_img;// 商品图片
	private String goods_name;//商品名称
	private String goods_url;//商品链接
	private String master_goods_name;//主商品名称
	private String water_1024;//带水印图片
	private String no_water_565;//无水印图片
	private String total_sold_yes_count;//成交数量
	private String style_name;//风格名称
	private String brand_name;//品牌名称
	/**
	 * show_price and shop_price are separate fields with no link in this class, so setting one
	 * leaves the other unchanged.
	 */
	private String show_price;//价格 判断显示用
	private String shop_price;//审核显示用
	
	/**
	 * Null unless set. The reference is stored as given, so later changes made to that same
	 * GroupBuy object show up through getGroupBuy too.
	 */
	private GoodsInfobean.GroupBuy groupBuy;//超级团购   
	
	public GoodsInfobean.GroupBuy getGroupBuy() {
		return groupBuy;
	}
	public void setGroupBuy(GoodsInfobean.GroupBuy groupBuy) {
		this.groupBuy = groupBuy;
	}
	public String getShow_price() {
		return show_price;
	}
	public void setShow_price(String show_price) {
		this.show_price = show_price;
	}
	public String getStyle_name() {
		return style_name;
	}
	public void setStyle_name(String style_name) {
		this.style_name = style_name;
	}
	public String getBrand_name() {
		return brand_name;
	}
	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}
	public String getTotal_sold_yes_count() {
		return total_sold_yes_count;
	}
	public void setTotal_sold_yes_count(String total_sold_yes_count) {
		this.total_sold_yes_count = total_sold_yes_count;
	}
	public String getGoods_id() {
		return goods_id;
	}
	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}
	public String getClick_count() {
		return click_count;
	}
	public void setClick_count(String click_count) {
		this.click_count = click_count;
	}
	public String getGoods_number() {
		return goods_number;
	}
	public void setGoods_number(String goods_number) {
		this.goods_number = goods_number;
	}
	public String getMarket_price() {
		return market_price;
	}
	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}
	public String getShop_price() {
		return shop_price;
	}
	public void setShop_price(String shop_price) {
		this.shop_price = shop_price;
	}
	public String getPromote_price() {
		return promote_price;
	}
	public void setPromote_price(String promote_price) {
		this.promote_price = promote_price;
	}
	public String getGoods_img() {
		return goods_img;
	}
	public void setGoods_img(String goods_img) {
		this.goods_img = goods_img;
	}
	public String getGoods_name() {
		return goods_name;
	}
	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}
	public String getGoods_url() {
		return goods_url;
	}
	public void setGoods_url(String goods_url) {
		this.goods_url = goods_url;
	}
	public String getMaster_goods_name() {
		return master_goods_name;
	}
	public void setMaster_goods_name(String master_goods_name) {
		this.master_goods_name = master_goods_name;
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

	/**
	 * Lists every field in declaration order, and null fields print as the text null. groupBuy
	 * prints through whatever toString GroupBuy inherits, since GroupBuy defines none of its own.
	 */
	@Override
	public String toString() {
		return "GoodsInfoModulebean [goods_id=" + goods_id + ", click_count=" + click_count + ", goods_number="
				+ goods_number + ", market_price=" + market_price + ", promote_price=" + promote_price
				+ ", goods_img=" + goods_img + ", goods_name=" + goods_name + ", goods_url=" + goods_url
				+ ", master_goods_name=" + master_goods_name + ", water_1024=" + water_1024 + ", no_water_565="
				+ no_water_565 + ", total_sold_yes_count=" + total_sold_yes_count + ", style_name=" + style_name
				+ ", brand_name=" + brand_name + ", show_price=" + show_price + ", shop_price=" + shop_price
				+ ", groupBuy=" + groupBuy + "]";
	}
	
	
	
}
