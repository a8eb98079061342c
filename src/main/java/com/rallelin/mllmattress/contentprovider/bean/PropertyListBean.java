/*
 * Models one filter group and its options as two mutable beans. The outer group holds a name, the
 * all-options list url and a list of CoreListBean options. open and check are plain booleans that
 * start false, so a new group starts closed and no option starts checked until the client sets
 * them. Every field has a getter and a setter.
 */
package com.rallelin.mllmattress.contentprovider.bean;

import java.util.List;

/**
 * 筛选属性组：组名、该组“全部”的列表地址和可选项；open 与 check 只在客户端使用。
 */
public class PropertyListBean extends BaseBean {

    private String name;
    private String all_core_cat_url;
    /**
     * May be null. getCore_list returns this same list, so toggling check on its items changes the
     * group's state.
     */
    private List<CoreListBean> core_list;
    private boolean open;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAll_core_cat_url() {
        return all_core_cat_url;
    }

    public void setAll_core_cat_url(String all_core_cat_url) {
        this.all_core_cat_url = all_core_cat_url;
    }

    public List<CoreListBean> getCore_list() {
        return core_list;
    }

    public void setCore_list(List<CoreListBean> core_list) {
        this.core_list = core_list;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    /**
     * 一个可选项：名称、选中后的列表地址、品牌 logo 路径。
     */
    public static class CoreListBean extends BaseBean {

        private String name;
        private String url;
        private String brand_logo;
        private boolean check;

        /**
         * Explicit no-argument constructor: the strings start null and check starts false.
         */
        public CoreListBean() {
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getBrand_logo() {
            return brand_logo;
        }

        public void setBrand_logo(String brand_logo) {
            this.brand_logo = brand_logo;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
