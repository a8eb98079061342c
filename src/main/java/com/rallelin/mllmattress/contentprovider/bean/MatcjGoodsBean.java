/*
 * Groups one main goods item with a list of recommended items under a sort_name label.
 * MaingoodsBean and TuijianBean declare the same fifteen String fields, but neither extends the
 * other. So one cannot be passed where the other is expected, and moving data between them means
 * copying field by field. Every accessor only reads or replaces a field; no price, count or URL is
 * parsed or checked here.
 */
package com.rallelin.mllmattress.contentprovider.bean;

import java.util.List;

public class MatcjGoodsBean extends BaseBean {
    private String sort_name;
    /**
     * Null until set, which a caller must tell apart from an empty list before iterating.
     */
    private List<TuijianBean> tuijian;
    /**
     * A single object that may be null. getMaingoods hands back this same instance, so edits made
     * through it change this bean.
     */
    private MaingoodsBean maingoods;

    public String getSort_name() {
        return sort_name;
    }

    public void setSort_name(String sort_name) {
        this.sort_name = sort_name;
    }

    public MaingoodsBean getMaingoods() {
        return maingoods;
    }

    public void setMaingoods(MaingoodsBean maingoods) {
        this.maingoods = maingoods;
    }

    public List<TuijianBean> getTuijian() {
        return tuijian;
    }

    public void setTuijian(List<TuijianBean> tuijian) {
        this.tuijian = tuijian;
    }

    /**
     * 组套-推荐搭配数据结构
     *
     */
    public static class TuijianBean  extends BaseBean{
        /**
         * TuijianBean is a static nested class, so new MatcjGoodsBean.TuijianBean() needs no outer
         * instance. Its effect_price is text: Double.parseDouble("199.00") gives 199.0, but a null
         * value throws NullPointerException and an empty one throws NumberFormatException.
         */
        private String effect_price;
        private String goods_url;
        private String brand_name;
        private String goods_id;
        /**
         * goods_thumb and goods_thumb_1 are independent fields. Nothing falls back from one to the
         * other when one of them is null.
         */
        private String goods_thumb;
        private String goods_thumb_1;
        private String goods_name;
        /**
         * Kept as text like effect_price, so sorting items by it numerically needs parsing. As
         * strings, "9" sorts after "10".
         */
        private String total_sold_count;
        private String style_name;


        /**
         * The six suffixed variants are separate fields with no fallback. Reading
         * goods_thumb_345_229 when only goods_thumb was set returns null.
         */
        private String goods_thumb_290_192;
        private String goods_thumb_345_229;
        private String goods_thumb_576_382;
        private String goods_thumb_1_290_192;
        private String goods_thumb_1_345_229;
        private String goods_thumb_1_576_382;
        public String getGoods_id() {
            return goods_id;
        }
        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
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
        public String getGoods_name() {
            return goods_name;
        }
        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }
        public String getEffect_price() {
            return effect_price;
        }
        public void setEffect_price(String effect_price) {
            this.effect_price = effect_price;
        }
        public String getGoods_url() {
            return goods_url;
        }
        public void setGoods_url(String goods_url) {
            this.goods_url = goods_url;
        }
        public String getBrand_name() {
            return brand_name;
        }
        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getTotal_sold_count() {
            return total_sold_count;
        }
        public void setTotal_sold_count(String total_sold_count) {
            this.total_sold_count = total_sold_count;
        }

        public String getStyle_name() {
            return style_name;
        }
        public void setStyle_name(String style_name) {
            this.style_name = style_name;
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


    }

    /**
     * 套餐商品数据结构
     *
     */
    public static class MaingoodsBean extends BaseBean {
        /**
         * Same fifteen fields as TuijianBean. Code that shows either kind of item reads the same
         * names from two unrelated types, and a change to one class is not reflected in the other.
         */
        private String goods_id;//商品ID
        private String goods_name;//商品名字
        private String effect_price;//商品现在的价格
        private String goods_thumb;
        private String goods_thumb_1;
        private String goods_url; //商品跳转接口
        private String brand_name;//品牌名称
        /**
         * Placed before total_sold_count and the suffixed fields are declared. Java field access
         * does not depend on source order, so every method here sees all the fields.
         */
        public String getBrand_name() {
            return brand_name;
        }
        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }
        /**
         * Text, like effect_price, so numeric use needs parsing, and an empty value makes that
         * parse throw.
         */
        private String total_sold_count;//已销售商品总数量
        private String style_name;//床品风格名称

        /**
         * As in TuijianBean, each suffixed variant is stored and returned on its own. Setting
         * goods_thumb_1 leaves all six of these untouched.
         */
        private String goods_thumb_290_192;
        private String goods_thumb_345_229;
        private String goods_thumb_576_382;
        private String goods_thumb_1_290_192;
        private String goods_thumb_1_345_229;
        private String goods_thumb_1_576_382;

        public String getGoods_id() {
            return goods_id;
        }
        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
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
        public String getGoods_name() {
            return goods_name;
        }
        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }
        public String getEffect_price() {
            return effect_price;
        }
        public void setEffect_price(String effect_price) {
            this.effect_price = effect_price;
        }
        public String getGoods_url() {
            return goods_url;
        }
        public void setGoods_url(String goods_url) {
            this.goods_url = goods_url;
        }


        public String getTotal_sold_count() {
            return total_sold_count;
        }
        public void setTotal_sold_count(String total_sold_count) {
            this.total_sold_count = total_sold_count;
        }

        public String getStyle_name() {
            return style_name;
        }
        public void setStyle_name(String style_name) {
            this.style_name = style_name;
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
        /**
         * Writes only goods_thumb_1_576_382; the plain goods_thumb_1 and the other variants keep
         * their own values.
         */
        public void setGoods_thumb_1_576_382(String goods_thumb_1_576_382) {
            this.goods_thumb_1_576_382 = goods_thumb_1_576_382;
        }

    }
}
