/*
 * Write-only twin of GoodsTariffBean. It has the same subtitle and link fields, and each setter
 * pairs with one getter of that bean.
 */
package com.rallelin.mllmattress.contentprovider.bean;

/**
 * 交给界面的商品副标题及其链接。
 */
public class GoodsTariffModuleBean extends BaseBean {

    private String goods_sub_title;
    private String goods_sub_title_link;

    public void setGoods_sub_title(String goods_sub_title) {
        this.goods_sub_title = goods_sub_title;
    }

    public void setGoods_sub_title_link(String goods_sub_title_link) {
        this.goods_sub_title_link = goods_sub_title_link;
    }
}
