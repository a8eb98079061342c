/*
 * Holds one couponList of GoodsCouponBean items, null until set. The field is package-private, so
 * code in the same package can use it directly.
 */
package com.rallelin.mllmattress.contentprovider.bean;

import java.util.List;

public class GoodsCouponModuleBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    List<GoodsCouponBean> couponList;

    public List<GoodsCouponBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<GoodsCouponBean> couponList) {
        this.couponList = couponList;
    }

}
