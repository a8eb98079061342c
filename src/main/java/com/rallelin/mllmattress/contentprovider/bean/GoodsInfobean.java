/*
 * Holds the full set of text attributes for one goods item: catalogue ids, flags, several price
 * variants, promotion and free-postage dates, images, and shop and category data, plus an optional
 * nested GroupBuy record. Every field is a String reached through a plain setter/getter pair, with
 * no parsing, validation or defaults, so unset values come back as null. GroupBuy is declared here
 * as a static nested bean and is also the type GoodsInfoModulebean stores, which ties both classes
 * to the same group-buy shape. Field and accessor names keep their lowercase underscore spelling.
 */
package com.rallelin.mllmattress.contentprovider.bean;

/**
 * The fields are independent. Nothing here keeps related values consistent, such as shop_id with
 * shop_name, cat_id with cat_name, or brand_id with brand_name.
 */
public class GoodsInfobean extends BaseBean{
	/**
	 * goods_id also exists on GroupBuy. The two are separate strings, and setting one does not
	 * update the other.
	 */
	private String goods_id;
	private String  goods_sn ;
	private String  cat_id ;
	private String master_goods_name ;
	private String  click_count ;
	private String  brand_id ;
	private String  goods_number ;
	private String  goods_weight ;
	/**
	 * market_price, shop_price, promote_price, factory_price, special_price, discount_price and
	 * show_price are all stored as text, so comparing them needs parsing first. For example, as
	 * strings "100" sorts before "99" because '1' comes before '9'.
	 */
	private String  market_price ;
	private String  shop_price ;
	private String  promote_price ;
	private String  add_time ;
	/**
	 * The is_* fields are strings rather than booleans, so a test must compare text. This class
	 * does not fix which strings stand for yes or no.
	 */
	private String  is_best ;
	private String  is_new ;
	private String  is_hot ;
	private String  is_promote ;
	/**
	 * The promotion dates, add_time, in_promote_time and postfree_end_date are kept unparsed, so
	 * their format and time zone are whatever the setter was given.
	 */
	private String  promote_start_date ;
	private String  promote_end_date ;
	private String factory_price ;
	private String  is_special ;
	private String  special_price ;
	private String  style_id ;
	private String  material_id ;
	private String  package_number ;
	private String  is_postfree ;
	/**
	 * stock_volumn is spelled as shown, and so are its accessors, so code that refers to it by
	 * name must match that spelling, as in getStock_volumn.
	 */
	private String  stock_volumn ;
	private String is_parent_goods ;
	/**
	 * son_goods is a single String, not a list, so reading any structure inside it is left to the
	 * caller.
	 */
	private String  son_goods ;
	private String  is_son_goods ;
	private String  limit_sale ;
	private String  is_show_web ;
	private String discount_price ;
	private String  show_type ;
	private String  lang ;
	private String  goods_volume ;
	private String in_promote_time ;
	/**
	 * Several image fields sit side by side: goods_thumb, goods_thumb_1, goods_thumb2, goods_img,
	 * water_1024 and no_water_565. Each is set separately, and none falls back to another when
	 * null.
	 */
	private String  goods_thumb_1 ;
	private String  is_on_sale ;
	private String is_delete ;
	private String  goods_thumb ;
	private String  goods_name ;
	private String goods_img ;
	private String total_sold_yes_count;
	private String shop_id ;
	private String shop_name ;
	private String style_name ;
	private String brand_name ;
	private String show_price ;
	private String red_title;
	private String activity_type;
	private String postfree_end_date;
	private String goods_thumb2;
	private String is_real;
	private String cat_name;
	private String cat_pinyin;
	private String cat_url;
	private String goods_url;
	private String water_1024;
	private String no_water_565;
	/**
	 * Null unless set. The reference is stored as given, so later changes to the same GroupBuy
	 * object are seen through getGroupBuy.
	 */
	private GroupBuy groupBuy;
	
	
	public GroupBuy getGroupBuy() {
		return groupBuy;
	}
	public void setGroupBuy(GroupBuy groupBuy) {
		this.groupBuy = groupBuy;
	}
	public String getGoods_id() {
		return goods_id;
	}
	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}
	public String getGoods_sn() {
		return goods_sn;
	}
	public void setGoods_sn(String goods_sn) {
		this.goods_sn = goods_sn;
	}
	public String getCat_id() {
		return cat_id;
	}
	public void setCat_id(String cat_id) {
		this.cat_id = cat_id;
	}
	public String getMaster_goods_name() {
		return master_goods_name;
	}
	public void setMaster_goods_name(String master_goods_name) {
		this.master_goods_name = master_goods_name;
	}
	public String getClick_count() {
		return click_count;
	}
	public void setClick_count(String click_count) {
		this.click_count = click_count;
	}
	public String getBrand_id() {
		return brand_id;
	}
	public void setBrand_id(String brand_id) {
		this.brand_id = brand_id;
	}
	public String getGoods_number() {
		return goods_number;
	}
	public void setGoods_number(String goods_number) {
		this.goods_number = goods_number;
	}
	public String getGoods_weight() {
		return goods_weight;
	}
	public void setGoods_weight(String goods_weight) {
		this.goods_weight = goods_weight;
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
	public String getAdd_time() {
		return add_time;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public String getIs_best() {
		return is_best;
	}
	public void setIs_best(String is_best) {
		this.is_best = is_best;
	}
	public String getIs_new() {
		return is_new;
	}
	public void setIs_new(String is_new) {
		this.is_new = is_new;
	}
	public String getIs_hot() {
		return is_hot;
	}
	public void setIs_hot(String is_hot) {
		this.is_hot = is_hot;
	}
	public String getIs_promote() {
		return is_promote;
	}
	public void setIs_promote(String is_promote) {
		this.is_promote = is_promote;
	}
	public String getPromote_start_date() {
		return promote_start_date;
	}
	public void setPromote_start_date(String promote_start_date) {
		this.promote_start_date = promote_start_date;
	}
	public String getPromote_end_date() {
		return promote_end_date;
	}
	public void setPromote_end_date(String promote_end_date) {
		this.promote_end_date = promote_end_date;
	}
	public String getFactory_price() {
		return factory_price;
	}
	public void setFactory_price(String factory_price) {
		this.factory_price = factory_price;
	}
	public String getIs_special() {
		return is_special;
	}
	public void setIs_special(String is_special) {
		this.is_special = is_special;
	}
	public String getSpecial_price() {
		return special_price;
	}
	public void setSpecial_price(String special_price) {
		this.special_price = special_price;
	}
	public String getStyle_id() {
		return style_id;
	}
	public void setStyle_id(String style_id) {
		this.style_id = style_id;
	}
	public String getMaterial_id() {
		return material_id;
	}
	public void setMaterial_id(String material_id) {
		this.material_id = material_id;
	}
	public String getPackage_number() {
		return package_number;
	}
	public void setPackage_number(String package_number) {
		this.package_number = package_number;
	}
	public String getIs_postfree() {
		return is_postfree;
	}
	public void setIs_postfree(String is_postfree) {
		this.is_postfree = is_postfree;
	}
	public String getStock_volumn() {
		return stock_volumn;
	}
	public void setStock_volumn(String stock_volumn) {
		this.stock_volumn = stock_volumn;
	}
	public String getIs_parent_goods() {
		return is_parent_goods;
	}
	public void setIs_parent_goods(String is_parent_goods) {
		this.is_parent_goods = is_parent_goods;
	}
	public String getSon_goods() {
		return son_goods;
	}
	public void setSon_goods(String son_goods) {
		this.son_goods = son_goods;
	}
	public String getIs_son_goods() {
		return is_son_goods;
	}
	public void setIs_son_goods(String is_son_goods) {
		this.is_son_goods = is_son_goods;
	}
	public String getLimit_sale() {
		return limit_sale;
	}
	public void setLimit_sale(String limit_sale) {
		this.limit_sale = limit_sale;
	}
	public String getIs_show_web() {
		return is_show_web;
	}
	public void setIs_show_web(String is_show_web) {
		this.is_show_web = is_show_web;
	}
	public String getDiscount_price() {
		return discount_price;
	}
	public void setDiscount_price(String discount_price) {
		this.discount_price = discount_price;
	}
	public String getShow_type() {
		return show_type;
	}
	public void setShow_type(String show_type) {
		this.show_type = show_type;
	}
	public String getLang() {
		return lang;
	}
	public void setLang(String lang) {
		this.lang = lang;
	}
	public String getGoods_volume() {
		return goods_volume;
	}
	public void setGoods_volume(String goods_volume) {
		this.goods_volume = goods_volume;
	}
	public String getIn_promote_time() {
		return in_promote_time;
	}
	public void setIn_promote_time(String in_promote_time) {
		this.in_promote_time = in_promote_time;
	}
	public String getGoods_thumb_1() {
		return goods_thumb_1;
	}
	public void setGoods_thumb_1(String goods_thumb_1) {
		this.goods_thumb_1 = goods_thumb_1;
	}
	public String getIs_on_sale() {
		return is_on_sale;
	}
	public void setIs_on_sale(String is_on_sale) {
		this.is_on_sale = is_on_sale;
	}
	public String getIs_delete() {
		return is_delete;
	}
	public void setIs_delete(String is_delete) {
		this.is_delete = is_delete;
	}
	public String getGoods_thumb() {
		return goods_thumb;
	}
	public void setGoods_thumb(String goods_thumb) {
		this.goods_thumb = goods_thumb;
	}
	public String getGoods_name() {
		return goods_name;
	}
	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}
	public String getGoods_img() {
		return goods_img;
	}
	public void setGoods_img(String goods_img) {
		this.goods_img = goods_img;
	}
	public String getTotal_sold_yes_count() {
		return total_sold_yes_count;
	}
	public void setTotal_sold_yes_count(String total_sold_yes_count) {
		this.total_sold_yes_count = total_sold_yes_count;
	}
	public String getShop_id() {
		return shop_id;
	}
	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}
	public String getShop_name() {
		return shop_name;
	}
	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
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
	public String getShow_price() {
		return show_price;
	}
	public void setShow_price(String show_price) {
		this.show_price = show_price;
	}
	public String getRed_title() {
		return red_title;
	}
	public void setRed_title(String red_title) {
		this.red_title = red_title;
	}
	public String getActivity_type() {
		return activity_type;
	}
	public void setActivity_type(String activity_type) {
		this.activity_type = activity_type;
	}
	public String getPostfree_end_date() {
		return postfree_end_date;
	}
	public void setPostfree_end_date(String postfree_end_date) {
		this.postfree_end_date = postfree_end_date;
	}
	public String getGoods_thumb2() {
		return goods_thumb2;
	}
	public void setGoods_thumb2(String goods_thumb2) {
		this.goods_thumb2 = goods_thumb2;
	}
	public String getIs_real() {
		return is_real;
	}
	public void setIs_real(String is_real) {
		this.is_real = is_real;
	}
	public String getCat_name() {
		return cat_name;
	}
	public void setCat_name(String cat_name) {
		this.cat_name = cat_name;
	}
	public String getCat_pinyin() {
		return cat_pinyin;
	}
	public void setCat_pinyin(String cat_pinyin) {
		this.cat_pinyin = cat_pinyin;
	}
	public String getCat_url() {
		return cat_url;
	}
	public void setCat_url(String cat_url) {
		this.cat_url = cat_url;
	}
	public String getGoods_url() {
		return goods_url;
	}
	public void setGoods_url(String goods_url) {
		this.goods_url = goods_url;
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
	 * Static, so a GroupBuy needs no enclosing GoodsInfobean instance. GoodsInfoModulebean holds
	 * it by the qualified name GoodsInfobean.GroupBuy.
	 */
	public static class GroupBuy extends BaseBean
	{
		/**
		 * already_number, limit_number and user_limit are text, so checking whether a limit is
		 * reached needs parsing first. Nothing in this class compares them.
		 */
		private String already_number;
		/**
		 * start_time and end_time are unparsed strings, and state is not derived from them. Each
		 * of the three is set on its own.
		 */
		private String end_time ;
		private String state;
		private String start_time ;
		/**
		 * group_price is separate from the outer item's prices and is not checked against them.
		 */
		private String group_price ;
		private String goods_id;
		private String user_limit ;
		private String limit_number;
		public String getLimit_number() {
			return limit_number;
		}
		public void setLimit_number(String limit_number) {
			this.limit_number = limit_number;
		}
		public String getAlready_number() {
			return already_number;
		}
		public void setAlready_number(String already_number) {
			this.already_number = already_number;
		}
		public String getEnd_time() {
			return end_time;
		}
		public void setEnd_time(String end_time) {
			this.end_time = end_time;
		}
		public String getState() {
			return state;
		}
		public void setState(String state) {
			this.state = state;
		}
		public String getStart_time() {
			return start_time;
		}
		public void setStart_time(String start_time) {
			this.start_time = start_time;
		}
		public String getGroup_price() {
			return group_price;
		}
		public void setGroup_price(String group_price) {
			this.group_price = group_price;
		}
		public String getGoods_id() {
			return goods_id;
		}
		public void setGoods_id(String goods_id) {
			this.goods_id = goods_id;
		}
		public String getUser_limit() {
			return user_limit;
		}
		public void setUser_limit(String user_limit) {
			this.user_limit = user_limit;
		}
	}
}
