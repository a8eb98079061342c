package com.rallelin.mllmattress.contentprovider.bean;

/**
 * 商品列表接口 dopage_url_list 中的一项；客户端不读取其字段。
 */
public class DopageUrlListBean extends BaseBean {
}
