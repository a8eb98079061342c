package com.rallelin.mllmattress.contentprovider.bean;

/**
 * 商品列表接口的 pager 对象；客户端不读取其字段。
 */
public class Pager extends BaseBean {
}
