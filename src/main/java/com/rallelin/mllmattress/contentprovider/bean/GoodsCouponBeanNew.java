/*
 * Holds two separate lists of GoodsCouponSubBean, mainActivity and subActivity, with no shared
 * state; both are null until set.
 */
package com.rallelin.mllmattress.contentprovider.bean;

import java.util.List;

public class GoodsCouponBeanNew extends BaseBean {
    /**
     * Getters return these lists themselves, so a caller's edits change the bean.
     */
    private List<GoodsCouponSubBean> mainActivity;
    private List<GoodsCouponSubBean> subActivity;

    public List<GoodsCouponSubBean> getMainActivity() {
        return mainActivity;
    }

    public void setMainActivity(List<GoodsCouponSubBean> mainActivity) {
        this.mainActivity = mainActivity;
    }

    public List<GoodsCouponSubBean> getSubActivity() {
        return subActivity;
    }

    public void setSubActivity(List<GoodsCouponSubBean> subActivity) {
        this.subActivity = subActivity;
    }
}
