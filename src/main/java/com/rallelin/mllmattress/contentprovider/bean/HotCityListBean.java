package com.rallelin.mllmattress.contentprovider.bean;

/**
 * One hot city: id (i), name (n) and pinyin (p); the single-letter names match the data keys.
 */
public class HotCityListBean extends BaseBean {
	private static final long serialVersionUID = 1L;

	private String i;
	private String n;
	private String p;

	/**
	 * All three values are strings. Compare them with equals, not ==.
	 */
	public String getI() {
		return i;
	}

	public String getN() {
		return n;
	}

	public String getP() {
		return p;
	}
}
