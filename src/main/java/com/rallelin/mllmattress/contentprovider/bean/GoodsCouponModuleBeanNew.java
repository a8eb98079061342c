/*
 * Holds one goodsCouponList of GoodsCouponSubBean items, reached only through its getter and
 * setter and null until set.
 */
package com.rallelin.mllmattress.contentprovider.bean;

import java.util.List;

public class GoodsCouponModuleBeanNew extends BaseBean {

    private List<GoodsCouponSubBean> goodsCouponList;

    public List<GoodsCouponSubBean> getGoodsCouponList() {
        return goodsCouponList;
    }

    public void setGoodsCouponList(List<GoodsCouponSubBean> goodsCouponList) {
        this.goodsCouponList = goodsCouponList;
    }
}
