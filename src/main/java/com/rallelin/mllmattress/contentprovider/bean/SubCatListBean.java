/*
 * Exposes parent_id and pinyin read-only. categoryValue has only a setter, so this class never
 * hands it back.
 */
package com.rallelin.mllmattress.contentprovider.bean;

/**
 * 分类目录中的子分类；categoryValue 由客户端按拼音拼出列表路径。
 */
public class SubCatListBean extends BaseBean {

    private String parent_id;
    private String pinyin;
    private String categoryValue;

    public String getParent_id() {
        return parent_id;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setCategoryValue(String categoryValue) {
        this.categoryValue = categoryValue;
    }
}
