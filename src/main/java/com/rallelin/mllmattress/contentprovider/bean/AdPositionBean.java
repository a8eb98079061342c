package com.rallelin.mllmattress.contentprovider.bean;

import java.util.List;

/**
 * Holds the banner ads listed under cdapp_syjdt; the field name must match the data key.
 */
public class AdPositionBean extends BaseBean {
	private static final long serialVersionUID = 1L;

	/**
	 * There is no setter, so this list is null unless it is filled reflectively.
	 */
	private List<Homepagead> cdapp_syjdt;

	public List<Homepagead> getCdapp_syjdt() {
		return cdapp_syjdt;
	}
}
