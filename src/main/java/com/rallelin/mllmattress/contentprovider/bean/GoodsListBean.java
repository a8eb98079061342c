/*
 * Read-only row of the goods list response. It has getters only, so values come from reflective
 * JSON filling, and missing keys leave Strings null and numbers 0. Three prices are kept apart:
 * shop, market and show.
 */
package com.rallelin.mllmattress.contentprovider.bean;

/**
 * 商品列表接口 goods_list 中的一项。
 */
public class GoodsListBean extends BaseBean {

    private String id;
    private String goods_name;
    private String new_goods_name;
    private String brand_name;
    private String style_name;
    private String activity_name;
    private String goods_uri;
    private String shop_name;
    /**
     * shop_id is an int while id is a String, so the two cannot be compared directly.
     */
    private int shop_id;
    private double shop_price;
    private double market_price;
    private double show_price;
    private int total_sold_yes_count;

    public String getId() {
        return id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getNew_goods_name() {
        return new_goods_name;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getStyle_name() {
        return style_name;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public String getGoods_uri() {
        return goods_uri;
    }

    public String getShop_name() {
        return shop_name;
    }

    public int getShop_id() {
        return shop_id;
    }

    public double getShop_price() {
        return shop_price;
    }

    public double getMarket_price() {
        return market_price;
    }

    public double getShow_price() {
        return show_price;
    }

    public int getTotal_sold_yes_count() {
        return total_sold_yes_count;
    }
}
