package com.rallelin.mllmattress.util;

/**
 * All fields are strings, and coordinates are parsed only when built-in navigation is chosen.
 */
public class NavPoint {
	// 纬度
	public String latitude;
	// 经度
	public String longitude;
	// 点名称
	public String name;
	//区域,市
	public String region;
}
