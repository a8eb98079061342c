package com.rallelin.mllmattress.contentprovider.bean;

/**
 * 关联推荐商品中的一项；客户端不读取其字段。
 */
public class GoodsRecommendBean extends BaseBean {
}
