/*
 * Read-only spec data. count stays a string and properties an untyped Object, which the reader
 * must cast.
 */
package com.rallelin.mllmattress.contentprovider.bean;

/**
 * 商品规格参数：参数个数和参数表。
 */
public class GoodsTypeParamsBean extends BaseBean {

    private String count;
    private Object properties;

    public String getCount() {
        return count;
    }

    public Object getProperties() {
        return properties;
    }
}
