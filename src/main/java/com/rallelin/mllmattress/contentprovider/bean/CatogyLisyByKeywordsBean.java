/*
 * Carries two independent lists, one of CategoryItem and one of KeywordItem, each read and
 * replaced through plain accessors and null until set. Both nested item types hold only strings
 * and implement Serializable, so the outer object can be serialized with its lists as long as the
 * list implementations are serializable too.
 */
package com.rallelin.mllmattress.contentprovider.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A category list and a keyword list returned together.
 */
public class CatogyLisyByKeywordsBean implements Serializable{


	private static final long serialVersionUID = 1L;
	private List<CategoryItem> catogyList;
	private List<KeywordItem> keywordList;
	
	public List<CategoryItem> getCatogyList() {
		return catogyList;
	}
	public void setCatogyList(List<CategoryItem> catogyList) {
		this.catogyList = catogyList;
	}
	public List<KeywordItem> getKeywordList() {
		return keywordList;
	}
	public void setKeywordList(List<KeywordItem> keywordList) {
		this.keywordList = keywordList;
	}
	/**
	 * Keeps id, name and code as plain strings; nothing here checks that any of them is present or
	 * unique.
	 */
	public static class CategoryItem implements Serializable{
		
		private String categoryId;
		private String categoryName;
		private String categoryCode;
		
		public String getCategoryId() {
			return categoryId;
		}
		public void setCategoryId(String categoryId) {
			this.categoryId = categoryId;
		}
		public String getCategoryName() {
			return categoryName;
		}
		public void setCategoryName(String categoryName) {
			this.categoryName = categoryName;
		}
		public String getCategoryCode() {
			return categoryCode;
		}
		public void setCategoryCode(String categoryCode) {
			this.categoryCode = categoryCode;
		}
		
		
		
	}
	
	/**
	 * keywordType is free text; no set of allowed values is enforced here.
	 */
	public static class KeywordItem implements Serializable{
		
		private String keywordText;
		private String keywordType;
		public String getKeywordText() {
			return keywordText;
		}
		public void setKeywordText(String keywordText) {
			this.keywordText = keywordText;
		}
		public String getKeywordType() {
			return keywordType;
		}
		public void setKeywordType(String keywordType) {
			this.keywordType = keywordType;
		}
		
	}
	
	
}
