/*
 * Holds three independent lists of image strings, one per img_ field, each null until its setter
 * runs.
 */
package com.rallelin.mllmattress.contentprovider.bean;

import java.util.List;

public class GoodsBigImgModuleBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	
	
	
	
	/**
	 * Nothing links the three lists, so this class enforces neither equal length nor matching
	 * order among them.
	 */
	List<String> img_750_497 =null;
	List<String> img_1242_823 =null;
	List<String> img_640_424 =null;
	public List<String> getImg_750_497() {
		return img_750_497;
	}
	public void setImg_750_497(List<String> img_750_497) {
		this.img_750_497 = img_750_497;
	}
	public List<String> getImg_1242_823() {
		return img_1242_823;
	}
	public void setImg_1242_823(List<String> img_1242_823) {
		this.img_1242_823 = img_1242_823;
	}
	public List<String> getImg_640_424() {
		return img_640_424;
	}
	public void setImg_640_424(List<String> img_640_424) {
		this.img_640_424 = img_640_424;
	}
	
	
	
	
}
