/*
 * Read-only holder of a goods subtitle and its link. GoodsTariffModuleBean carries the same two
 * fields with setters.
 */
package com.rallelin.mllmattress.contentprovider.bean;

/**
 * 商品副标题及其链接。
 */
public class GoodsTariffBean extends BaseBean {

    private String goods_sub_title;
    private String goods_sub_title_link;

    public String getGoods_sub_title() {
        return goods_sub_title;
    }

    public String getGoods_sub_title_link() {
        return goods_sub_title_link;
    }
}
