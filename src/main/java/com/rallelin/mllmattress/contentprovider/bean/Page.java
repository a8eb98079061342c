/*
 * Declares no fields of its own, only a serialVersionUID.
 */
package com.rallelin.mllmattress.contentprovider.bean;

/**
 * 应用配置中的一条页面信息（appPageInfo）
 */
public class Page extends BaseBean {
	private static final long serialVersionUID = 1L;
}
