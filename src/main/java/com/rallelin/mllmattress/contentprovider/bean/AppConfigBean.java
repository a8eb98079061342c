/*
 * Holds a single list of Homepagead entries, stored and returned by reference through a plain
 * getter and setter.
 */
package com.rallelin.mllmattress.contentprovider.bean;

import java.util.List;

public class AppConfigBean extends BaseBean {
	List<Homepagead> Android_dsapp_config;

	public List<Homepagead> getAndroid_dsapp_config() {
		return Android_dsapp_config;
	}

	public void setAndroid_dsapp_config(List<Homepagead> android_dsapp_config) {
		Android_dsapp_config = android_dsapp_config;
	}
	
}
