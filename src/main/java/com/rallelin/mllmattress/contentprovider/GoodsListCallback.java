/*
 * Maps a raw goods-list payload into a GoodslistModule made of GoodsBean items, plus the paging
 * and sort URLs, and delivers it in a newly created ResponseBean carrying the flagId. Success
 * therefore never reuses the server bean. onError forwards the original bean without setting
 * flagId.
 */
package com.rallelin.mllmattress.contentprovider;

import com.rallelin.mllmattress.contentprovider.bean.GoodsBean;
import com.rallelin.mllmattress.contentprovider.bean.GoodsListBean;
import com.rallelin.mllmattress.contentprovider.bean.GoosListBaseBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取商品列表回调接口
 */
class GoodsListCallback implements HttpCallBack {

    final DataProvider provider;
    final String flagId;
    final HttpCallBack callback;

    GoodsListCallback(DataProvider provider, String flagId, HttpCallBack callback) {
        this.provider = provider;
        this.flagId = flagId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ResponseBean response) {
        // A fresh bean is built, so fields on the incoming response other than data and flagId are
        // not carried over to the caller.
        ResponseBean responseBean = new ResponseBean();
        responseBean.flagId = flagId;
        GoodsBean.GoodslistModule goodsListModule = new GoodsBean.GoodslistModule();
        List<GoodsBean> goodsList = new ArrayList<GoodsBean>();
        GoosListBaseBean baseBean = (GoosListBaseBean) response.data;
        List<GoodsListBean> goods_list = null;
        // A null payload becomes an empty list, so the loop runs zero times and the caller gets a
        // module with an empty list.
        if (baseBean == null) {
            goods_list = new ArrayList<GoodsListBean>();
        } else {
            goods_list = baseBean.getGoods_list();
        }

        // Each server item is copied field by field into a new GoodsBean, keeping the server
        // order. Any field not listed here is dropped.
        for (GoodsListBean listBean : goods_list) {
            GoodsBean bean = new GoodsBean();
            bean.setActivity_name(listBean.getActivity_name());
            bean.setBrand_name(listBean.getBrand_name());
            bean.setGoods_name(listBean.getGoods_name());
            bean.setGoods_uri(listBean.getGoods_uri());
            bean.setId(listBean.getId());
            bean.setMarket_price(listBean.getMarket_price());
            bean.setNew_goods_name(listBean.getNew_goods_name());
            bean.setShop_id(listBean.getShop_id());
            bean.setShop_name(listBean.getShop_name());
            bean.setShop_price(listBean.getShop_price());
            bean.setStyle_name(listBean.getStyle_name());
            bean.setTotal_sold_yes_count(listBean.getTotal_sold_yes_count());
            bean.setShow_price(listBean.getShow_price());
            goodsList.add(bean);
        }
        // The list is set even when it is empty, so the module's list is populated in every
        // success case.
        goodsListModule.setList(goodsList);
        // Paging, sort URLs and the property list are filled only when a payload exists; otherwise
        // they stay at the module's defaults.
        if (baseBean != null) {
            goodsListModule.setBasePriceUrl(baseBean.getBasePriceUrl());
            goodsListModule.setCurrent_page(baseBean.getCurrent_page());
            goodsListModule.setDopage_url_end(baseBean.getDopage_url_end());
            goodsListModule.setDopage_url_first(baseBean.getDopage_url_first());
            goodsListModule.setDopage_url_next(baseBean.getDopage_url_next());
            goodsListModule.setDopage_url_previous(baseBean
                    .getDopage_url_previous());
            goodsListModule.setGoto_page_url(baseBean.getGoto_page_url());
            goodsListModule.setMax_page(baseBean.getMax_page());
            goodsListModule.setOrder(baseBean.getOrder());
            goodsListModule.setOrder_add_time_url(baseBean
                    .getOrder_add_time_url());
            goodsListModule.setOrder_click_count_url(baseBean
                    .getOrder_click_count_url());
            goodsListModule.setOrder_effect_price_url(baseBean
                    .getOrder_effect_price_url());
            goodsListModule.setOrder_total_sold_yes_count_url(baseBean
                    .getOrder_total_sold_yes_count_url());
            goodsListModule.setPropertyList(baseBean.getPropertyList());
        }
        responseBean.data = goodsListModule;
        callback.onSuccess(responseBean);
    }

    @Override
    public void onError(ResponseBean response) {
        // Unlike onSuccess, this forwards the original bean and leaves flagId unset.
        callback.onError(response);
    }
}
