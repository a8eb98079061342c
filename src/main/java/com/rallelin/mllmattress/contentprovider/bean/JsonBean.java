/*
 * Carries a list of MyJson records, each holding goods_id, user_id, rec_id and is_collect as text.
 * Since is_collect is a String, it must be compared as a string rather than tested as a boolean.
 */
package com.rallelin.mllmattress.contentprovider.bean;

import java.util.ArrayList;

public class JsonBean extends BaseBean{
	/**
	 * Declared as ArrayList rather than List, so setJSON accepts only that class. It stays null
	 * until set.
	 */
	private ArrayList<MyJson> JSON;
	public ArrayList<MyJson> getJSON() {
		return JSON;
	}

	public void setJSON(ArrayList<MyJson> jSON) {
		JSON = jSON;
	}

	public static class MyJson extends BaseBean{
		private String goods_id;
		private String user_id;
		private String rec_id;
		private String is_collect;
		public String getGoods_id() {
			return goods_id;
		}
		public void setGoods_id(String goods_id) {
			this.goods_id = goods_id;
		}
		public String getUser_id() {
			return user_id;
		}
		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}
		public String getRec_id() {
			return rec_id;
		}
		public void setRec_id(String rec_id) {
			this.rec_id = rec_id;
		}
		public String getIs_collect() {
			return is_collect;
		}
		public void setIs_collect(String is_collect) {
			this.is_collect = is_collect;
		}

	}
}
