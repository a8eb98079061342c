/*
 * Coupon activity entry with setters only and an explicit no-argument constructor. All five fields
 * are Strings, act_time and act_type included, so nothing here parses or checks a time or type
 * value.
 */
package com.rallelin.mllmattress.contentprovider.bean;

/**
 * 商品优惠活动（mainActivity / subActivity 中的一项）。
 */
public class GoodsCouponSubBean extends BaseBean {

    private String act_time;
    private String act_tag;
    private String act_type;
    private String act_desc;
    private String act_url;

    public GoodsCouponSubBean() {
    }

    public void setAct_time(String act_time) {
        this.act_time = act_time;
    }

    public void setAct_tag(String act_tag) {
        this.act_tag = act_tag;
    }

    public void setAct_type(String act_type) {
        this.act_type = act_type;
    }

    public void setAct_desc(String act_desc) {
        this.act_desc = act_desc;
    }

    public void setAct_url(String act_url) {
        this.act_url = act_url;
    }
}
