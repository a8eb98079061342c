package com.solnerio.sdk.bean;

import org.apache.http.Header;

/**
 * 网络请求结果：请求标识、数据对象及出错信息
 */
public class ResponseBean {
	/** 请求标识，由调用方传入 */
	public String flagId;
	/** 解析后的数据对象 */
	public Object data;
	public int code;
	public String errorMsg;
	/** 1 表示数据来自缓存 */
	public int isFromCache;
	public Throwable throwable;
	public Header[] headers;
}
