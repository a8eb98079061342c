/*
 * Holds three category groups, jiaju, jiancai and zhuangshi, each a list whose entries pair one
 * parentCat with a subCatList. The three entry types declare the same two fields but are separate
 * classes, so a list of one type cannot be stored in another group's field. Every field is public
 * and also has a getter and setter, so direct access and the accessors reach the same list
 * reference.
 */
package com.rallelin.mllmattress.contentprovider.bean;

import java.util.List;

public class CategorySortMapBean extends BaseBean {
	/**
	 * All three lists stay null until set, so callers must check each group before walking it.
	 */
	public List<ZhuangShiBean> zhuangshi;
	public List<JianCaiBean> jiancai;
	public List<JiajuBean> jiaju;

	public List<JiajuBean> getJiaju() {
		return jiaju;
	}

	public void setJiaju(List<JiajuBean> jiaju) {
		this.jiaju = jiaju;
	}

	public List<JianCaiBean> getJiancai() {
		return jiancai;
	}

	public void setJiancai(List<JianCaiBean> jiancai) {
		this.jiancai = jiancai;
	}

	public List<ZhuangShiBean> getZhuangshi() {
		return zhuangshi;
	}

	public void setZhuangshi(List<ZhuangShiBean> zhuangshi) {
		this.zhuangshi = zhuangshi;
	}

	/**
	 * Entry of the jiaju list; parentCat and subCatList are null until their setters run, since no
	 * constructor fills them.
	 */
	public static class JiajuBean extends BaseBean {
		public ParentCatBean parentCat;
		public List<SubCatListBean> subCatList;

		public ParentCatBean getParentCat() {
			return parentCat;
		}

		public void setParentCat(ParentCatBean parentCat) {
			this.parentCat = parentCat;
		}

		public List<SubCatListBean> getSubCatList() {
			return subCatList;
		}

		public void setSubCatList(List<SubCatListBean> subCatList) {
			this.subCatList = subCatList;
		}

	}

	/**
	 * Same shape as JiajuBean but a distinct type, used only for the jiancai list.
	 */
	public static class JianCaiBean extends BaseBean {

		public ParentCatBean parentCat;
		public List<SubCatListBean> subCatList;

		public ParentCatBean getParentCat() {
			return parentCat;
		}

		public void setParentCat(ParentCatBean parentCat) {
			this.parentCat = parentCat;
		}

		public List<SubCatListBean> getSubCatList() {
			return subCatList;
		}

		public void setSubCatList(List<SubCatListBean> subCatList) {
			this.subCatList = subCatList;
		}

	}

	/**
	 * Same shape again, typed for the zhuangshi list.
	 */
	public static class ZhuangShiBean extends BaseBean {
		public ParentCatBean parentCat;
		public List<SubCatListBean> subCatList;

		public ParentCatBean getParentCat() {
			return parentCat;
		}

		public void setParentCat(ParentCatBean parentCat) {
			this.parentCat = parentCat;
		}

		public List<SubCatListBean> getSubCatList() {
			return subCatList;
		}

		public void setSubCatList(List<SubCatListBean> subCatList) {
			this.subCatList = subCatList;
		}

	}
}
