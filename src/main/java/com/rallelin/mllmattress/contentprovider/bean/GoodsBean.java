/*
 * Holds one goods item: names, several image strings, brand and style, a sales count, shop
 * identity and three prices, each with a plain getter and setter. The nested GoodslistModule wraps
 * one page of such items. Alongside them it keeps the current and maximum page numbers, strings
 * for the first, previous, next, end and goto pages and for each sort order, and a property list.
 * Nothing here computes or checks a value, so an unset number reads 0 and an unset object reads
 * null.
 */
package com.rallelin.mllmattress.contentprovider.bean;

import java.util.List;

public class GoodsBean extends BaseBean {

    private String img_345_229;
    private String img_576_382;
    private String img_290_192;
    private String water_1024;
    private String no_water_565;
    private String imgurl;
    //品牌
    private String brand_name;
    private String id;
    /**
     * As an int, an unset count reads 0 and cannot be told apart from a real count of zero.
     */
    private int total_sold_yes_count;
    private String style_name;

    private String goods_name;

    private String goods_sn;

    private String goods_uri;


    /**
     * shop_price, show_price and market_price are doubles with no currency or rounding rule here.
     * An unset price reads 0.0, and a decimal such as 0.1 is not held exactly in binary, so format
     * it before display.
     */
    private double shop_price;


    /**
     * shop_id is an int while the goods id is a String, so comparing or joining the two needs a
     * conversion.
     */
    private int shop_id;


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

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }


    /**
     * Its field new_goods_name is declared further down; inside a class body Java allows this, so
     * the order has no effect.
     */
    public String getNew_goods_name() {
        return new_goods_name;
    }

    public void setNew_goods_name(String new_goods_name) {
        this.new_goods_name = new_goods_name;
    }

    private String new_goods_name;


    /**
     * Unset, show_price and market_price both read 0.0, so a 0.0 price may mean not provided.
     */
    private double show_price;

    private double market_price;

    public double getShow_price() {
        return show_price;
    }

    public void setShow_price(double show_price) {
        this.show_price = show_price;
    }

    public double getMarket_price() {
        return market_price;
    }

    public void setMarket_price(double market_price) {
        this.market_price = market_price;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getTotal_sold_yes_count() {
        return total_sold_yes_count;
    }

    public void setTotal_sold_yes_count(int total_sold_yes_count) {
        this.total_sold_yes_count = total_sold_yes_count;
    }

    public String getStyle_name() {
        return style_name;
    }

    public void setStyle_name(String style_name) {
        this.style_name = style_name;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public String getGoods_uri() {
        return goods_uri;
    }

    public void setGoods_uri(String goods_uri) {
        this.goods_uri = goods_uri;
    }

    public double getShop_price() {
        return shop_price;
    }

    public void setShop_price(double shop_price) {
        this.shop_price = shop_price;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }


    private String activity_name;

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }


    private String shop_name;

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    /**
     * A static nested class, so it needs no GoodsBean instance; one object stands for one page of
     * results.
     */
    public static class GoodslistModule extends BaseBean {
        public String getOrder_add_time_url() {
            return order_add_time_url;
        }

        public void setOrder_add_time_url(String order_add_time_url) {
            this.order_add_time_url = order_add_time_url;
        }

        public String getOrder_click_count_url() {
            return order_click_count_url;
        }

        public void setOrder_click_count_url(String order_click_count_url) {
            this.order_click_count_url = order_click_count_url;
        }

        public String getOrder_total_sold_yes_count_url() {
            return order_total_sold_yes_count_url;
        }

        public void setOrder_total_sold_yes_count_url(String order_total_sold_yes_count_url) {
            this.order_total_sold_yes_count_url = order_total_sold_yes_count_url;
        }

        public String getBasePriceUrl() {
            return basePriceUrl;
        }

        public void setBasePriceUrl(String basePriceUrl) {
            this.basePriceUrl = basePriceUrl;
        }

        public String getOrder_effect_price_url() {
            return order_effect_price_url;
        }

        public void setOrder_effect_price_url(String order_effect_price_url) {
            this.order_effect_price_url = order_effect_price_url;
        }

        private String order_add_time_url;

        private String order_effect_price_url;
        /**
         * No check keeps current_page within max_page or above zero; both read 0 until set.
         */
        private int max_page;
        private String goto_page_url;
        private int current_page;
        private String order_click_count_url;
        private String dopage_url_first;
        private String basePriceUrl;
        private String dopage_url_end;
        private String dopage_url_previous;
        private String dopage_url_next;
        /**
         * Holds the active sort as text; nothing here ties it to any of the order_*_url strings.
         */
        private String order;

        private String order_total_sold_yes_count_url;

        /**
         * propertyList and list stay null until set, so callers must check for null before
         * iterating.
         */
        private List<PropertyListBean> propertyList;

        private List<GoodsBean> list;

        public int getMax_page() {
            return max_page;
        }

        public void setMax_page(int max_page) {
            this.max_page = max_page;
        }

        public String getGoto_page_url() {
            return goto_page_url;
        }

        public void setGoto_page_url(String goto_page_url) {
            this.goto_page_url = goto_page_url;
        }

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public String getDopage_url_first() {
            return dopage_url_first;
        }

        public void setDopage_url_first(String dopage_url_first) {
            this.dopage_url_first = dopage_url_first;
        }

        public String getDopage_url_end() {
            return dopage_url_end;
        }

        public void setDopage_url_end(String dopage_url_end) {
            this.dopage_url_end = dopage_url_end;
        }

        public String getDopage_url_previous() {
            return dopage_url_previous;
        }

        public void setDopage_url_previous(String dopage_url_previous) {
            this.dopage_url_previous = dopage_url_previous;
        }

        public String getDopage_url_next() {
            return dopage_url_next;
        }

        public void setDopage_url_next(String dopage_url_next) {
            this.dopage_url_next = dopage_url_next;
        }

        public String getOrder() {
            return order;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public List<PropertyListBean> getPropertyList() {
            return propertyList;
        }

        public void setPropertyList(List<PropertyListBean> propertyList) {
            this.propertyList = propertyList;
        }


        /**
         * Returns the stored list itself rather than a copy, so changes a caller makes show
         * through this bean.
         */
        public List<GoodsBean> getList() {
            return list;
        }

        public void setList(List<GoodsBean> list) {
            this.list = list;
        }


    }
}
