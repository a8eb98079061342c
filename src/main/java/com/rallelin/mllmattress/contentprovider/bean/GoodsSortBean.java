/*
 * Wraps the category reply. Only the categorySortMap grouping is exposed, through its getter.
 */
package com.rallelin.mllmattress.contentprovider.bean;

/**
 * 分类目录接口的返回：categorySortMap 中按家具、建材、装饰分组。
 */
public class GoodsSortBean extends BaseBean {

    private CategorySortMapBean categorySortMap;

    public CategorySortMapBean getCategorySortMap() {
        return categorySortMap;
    }
}
