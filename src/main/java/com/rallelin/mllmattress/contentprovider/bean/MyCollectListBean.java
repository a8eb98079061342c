/*
 * Holds one entry of a collection list: the goods identity and link, price and promotion dates,
 * thumbnail variants, counts and display fields. All values except haveHead and price_type are
 * Strings stored as given. Each accessor only reads or replaces a field, and toString prints every
 * field in declaration order.
 */
package com.rallelin.mllmattress.contentprovider.bean;

/**
 * 我的收藏页面
 */
public class MyCollectListBean extends BaseBean {

    /**
     * rec_id and goods_id are separate strings. The bean never derives one from the other, so both
     * must be filled.
     */
    private String rec_id;
    private String goods_name;
    private String type;
    private String show_price;//商品现在的价格
    /**
     * Both promotion dates stay unparsed text. Nothing checks that the start comes before the end,
     * or that either is present.
     */
    private String promote_start_date;
    private String promote_end_date;
    private String goods_id;
    private String add_time;//收藏时间
    private String goods_link;//商品跳转接口地址
    private String goods_thumb;
    private String goods_thumb_1;

    private String goods_thumb_290_192;
    private String goods_thumb_345_229;
    private String goods_thumb_576_382;

    private String goods_thumb_1_290_192;//大图
    private String goods_thumb_1_345_229;
    private String goods_thumb_1_576_382;


    /**
     * The only capitalised field. Its accessors are getTotalSoldCount and setTotalSoldCount, so
     * code that copies total_sold_count from the other beans must map it by hand.
     */
    private String TotalSoldCount;
    /**
     * Refers to the PriceTypeBean nested in GoodsToCollectListBean. The reference is stored as
     * given, and toString prints it through that type's own toString.
     */
    private GoodsToCollectListBean.PriceTypeBean price_type;

    /**
     * The only boolean field, so it reads false until setHaveHead(true) is called. Its getter
     * follows the is-prefix form, isHaveHead.
     */
    private boolean haveHead;
    private String commentcount;
    private String brand_name;//品牌名称


    private String style_name;//床品风格名称

    /**
     * type and type_order_by are independent strings. Setting one never changes the other.
     */
    private String type_order_by;//从后台返回的type字段
    private String popularity;//人气值


    /**
     * Stored as given, with no computation from add_time or any other date field.
     */
    private String date_jiange;//日期间隔

    public String getRec_id() {
        return rec_id;
    }

    public void setRec_id(String rec_id) {
        this.rec_id = rec_id;
    }

    public boolean isHaveHead() {
        return haveHead;
    }

    public void setHaveHead(boolean haveHead) {
        this.haveHead = haveHead;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShow_price() {
        return show_price;
    }

    public void setShow_price(String show_price) {
        this.show_price = show_price;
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

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getGoods_link() {
        return goods_link;
    }

    public void setGoods_link(String goods_link) {
        this.goods_link = goods_link;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public void setGoods_thumb(String goods_thumb) {
        this.goods_thumb = goods_thumb;
    }

    public String getGoods_thumb_1() {
        return goods_thumb_1;
    }

    public void setGoods_thumb_1(String goods_thumb_1) {
        this.goods_thumb_1 = goods_thumb_1;
    }

    public String getGoods_thumb_290_192() {
        return goods_thumb_290_192;
    }

    public void setGoods_thumb_290_192(String goods_thumb_290_192) {
        this.goods_thumb_290_192 = goods_thumb_290_192;
    }

    public String getGoods_thumb_345_229() {
        return goods_thumb_345_229;
    }

    public void setGoods_thumb_345_229(String goods_thumb_345_229) {
        this.goods_thumb_345_229 = goods_thumb_345_229;
    }

    public String getGoods_thumb_576_382() {
        return goods_thumb_576_382;
    }

    public void setGoods_thumb_576_382(String goods_thumb_576_382) {
        this.goods_thumb_576_382 = goods_thumb_576_382;
    }

    public String getGoods_thumb_1_290_192() {
        return goods_thumb_1_290_192;
    }

    public void setGoods_thumb_1_290_192(String goods_thumb_1_290_192) {
        this.goods_thumb_1_290_192 = goods_thumb_1_290_192;
    }

    public String getGoods_thumb_1_345_229() {
        return goods_thumb_1_345_229;
    }

    public void setGoods_thumb_1_345_229(String goods_thumb_1_345_229) {
        this.goods_thumb_1_345_229 = goods_thumb_1_345_229;
    }

    public String getGoods_thumb_1_576_382() {
        return goods_thumb_1_576_382;
    }

    public void setGoods_thumb_1_576_382(String goods_thumb_1_576_382) {
        this.goods_thumb_1_576_382 = goods_thumb_1_576_382;
    }

    public String getDate_jiange() {
        return date_jiange;
    }

    public void setDate_jiange(String date_jiange) {
        this.date_jiange = date_jiange;
    }

    public String getPopularity() {
        return popularity;
    }
    public void setPopularity(String popularity) {
        this.popularity = popularity;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getStyle_name() {
        return style_name;
    }

    public void setStyle_name(String style_name) {
        this.style_name = style_name;
    }

    public String getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(String commentcount) {
        this.commentcount = commentcount;
    }

    public GoodsToCollectListBean.PriceTypeBean getPrice_type() {
        return price_type;
    }

    public void setPrice_type(GoodsToCollectListBean.PriceTypeBean price_type) {
        this.price_type = price_type;
    }

    public String getType_order_by() {
        return type_order_by;
    }

    public void setType_order_by(String type_order_by) {
        this.type_order_by = type_order_by;
    }

    public String getTotalSoldCount() {
        return TotalSoldCount;
    }

    /**
     * The parameter name differs from the field only in case, so the bare assignment still targets
     * the field.
     */
    public void setTotalSoldCount(String totalSoldCount) {
        TotalSoldCount = totalSoldCount;
    }

    @Override
    public String toString() {
        // Concatenation prints unset fields as null and haveHead as false. For example, rec_id
        // "12" with nothing else set gives "MyCollectListBean [rec_id=12, goods_name=null, ...,
        // haveHead=false, ...]".
        return "MyCollectListBean [rec_id=" + rec_id + ", goods_name="
                + goods_name + ", type=" + type + ", show_price=" + show_price
                + ", promote_start_date=" + promote_start_date
                + ", promote_end_date=" + promote_end_date + ", goods_id="
                + goods_id + ", add_time=" + add_time + ", goods_link="
                + goods_link + ", goods_thumb=" + goods_thumb
                + ", goods_thumb_1=" + goods_thumb_1
                + ", goods_thumb_290_192=" + goods_thumb_290_192
                + ", goods_thumb_345_229=" + goods_thumb_345_229
                + ", goods_thumb_576_382=" + goods_thumb_576_382
                + ", goods_thumb_1_290_192=" + goods_thumb_1_290_192
                + ", goods_thumb_1_345_229=" + goods_thumb_1_345_229
                + ", goods_thumb_1_576_382=" + goods_thumb_1_576_382
                + ", TotalSoldCount=" + TotalSoldCount + ", price_type="
                + price_type + ", haveHead=" + haveHead + ", commentcount="
                + commentcount + ", brand_name=" + brand_name
                + ", style_name=" + style_name + ", type_order_by="
                + type_order_by + ", popularity=" + popularity
                + ", date_jiange=" + date_jiange + "]";
    }


}
