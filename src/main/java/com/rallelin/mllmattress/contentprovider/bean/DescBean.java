/*
 * App configuration holding the name, id, page entries and recommended apps. It has getters only,
 * so its fields come from reflective parsing, and an absent list reads as null, not as empty.
 */
package com.rallelin.mllmattress.contentprovider.bean;

import java.util.List;

/**
 * 应用配置（Android_dsapp_config 的 desc 中的 JSON）：应用名、应用号、页面信息和推荐应用
 */
public class DescBean extends BaseBean {
	private static final long serialVersionUID = 1L;

	private String appName;
	private String appId;
	private List<Page> appPageInfo;
	private List<AppRecommed> appRecommed;

	public String getAppName() {
		return appName;
	}

	public String getAppId() {
		return appId;
	}

	public List<Page> getAppPageInfo() {
		return appPageInfo;
	}

	public List<AppRecommed> getAppRecommed() {
		return appRecommed;
	}
}
