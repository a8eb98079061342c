/*
 * Holds a single list of Homepagead entries in cdapp_syrk, null until set, with no other state.
 */
package com.rallelin.mllmattress.contentprovider.bean;

import java.util.List;

public class FocusBean extends BaseBean {
	private static final long serialVersionUID = 1L;



	private List<Homepagead> cdapp_syrk=null;


	public List<Homepagead> getCdapp_syrk() {
		return cdapp_syrk;
	}

	public void setCdapp_syrk(List<Homepagead> cdapp_syrk) {
		this.cdapp_syrk = cdapp_syrk;
	}


}
