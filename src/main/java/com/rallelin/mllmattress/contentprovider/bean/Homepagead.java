package com.rallelin.mllmattress.contentprovider.bean;

/**
 * One home-page ad (banner, theme grid or hot series). src is the image path under the image
 * host, url the page it opens (or "experienceStore"), desc the title or detail url, optionally
 * followed by "#####" and the share info, and order the position in its grid.
 */
public class Homepagead extends BaseBean {
	private static final long serialVersionUID = 1L;

	private String src;
	private String url;
	private String desc;
	/**
	 * order is a string. Parse it before sorting, since text order puts "10" before "2".
	 */
	private String order;

	public String getSrc() {
		return src;
	}

	public String getUrl() {
		return url;
	}

	public String getDesc() {
		return desc;
	}

	public String getOrder() {
		return order;
	}
}
