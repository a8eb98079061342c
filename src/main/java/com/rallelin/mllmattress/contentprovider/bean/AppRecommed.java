/*
 * One recommended app, as getters only. With no setters or constructor, its fields are filled only
 * by reflection, as a JSON parser does, and read null otherwise.
 */
package com.rallelin.mllmattress.contentprovider.bean;

/**
 * 推荐应用：名称、介绍、图标和链接
 */
public class AppRecommed extends BaseBean {
	private static final long serialVersionUID = 1L;

	private String appName;
	private String appDesc;
	private String appIcon;
	private String appUrl;

	public String getAppName() {
		return appName;
	}

	public String getAppDesc() {
		return appDesc;
	}

	public String getAppIcon() {
		return appIcon;
	}

	public String getAppUrl() {
		return appUrl;
	}
}
