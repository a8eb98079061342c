package com.rallelin.mllmattress.contentprovider.bean;

/**
 * 商品列表接口 actArray 中的一项；客户端不读取其字段。
 */
public class ActArrayListBean extends BaseBean {
}
