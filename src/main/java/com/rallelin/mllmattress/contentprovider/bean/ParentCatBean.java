package com.rallelin.mllmattress.contentprovider.bean;

/**
 * 分类目录中的父分类；客户端不读取其字段。
 */
public class ParentCatBean extends BaseBean {
}
