/*
 * Setter-only counterpart of GoodsTypeParamsBean. It holds the same count string and untyped
 * properties object.
 */
package com.rallelin.mllmattress.contentprovider.bean;

/**
 * 交给界面的商品规格参数。
 */
public class GoodsTypeParamsModuleBean extends BaseBean {

    private String count;
    private Object properties;

    public void setCount(String count) {
        this.count = count;
    }

    public void setProperties(Object properties) {
        this.properties = properties;
    }
}
