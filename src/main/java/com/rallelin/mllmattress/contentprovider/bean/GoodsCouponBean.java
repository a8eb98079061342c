package com.rallelin.mllmattress.contentprovider.bean;

/**
 * 商品优惠信息中的一项；客户端不读取其字段。
 */
public class GoodsCouponBean extends BaseBean {
}
