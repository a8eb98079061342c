/*
 * Holds the same attribute data as GoodsTypeBean: lists of types and colors plus a goods_spec_show
 * string, with accessors that only store and return references. Its lists are typed with
 * GoodsTypeBean.AttrTypesBean and GoodsTypeBean.AttrColors, so their elements must be those
 * classes. The AttrColors and AttrTypesBean declared in this file are different types with the
 * same fields and cannot be put in these lists. Every field reads null until set.
 */
package com.rallelin.mllmattress.contentprovider.bean;

import java.util.List;

/**
 * 商品颜色尺寸类型bean
 *
 */
public class GoodsTypeModuleBean extends BaseBean {

    /**
     * Fixed serialization version id. The nested classes and GoodsTypeBean declare none, so under
     * Java serialization their ids are computed from their structure and change when their fields
     * change.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The element type is GoodsTypeBean.AttrTypesBean, not the AttrTypesBean nested below, so a
     * list built from the nested class will not compile as an argument to the setter.
     */
    private List<GoodsTypeBean.AttrTypesBean> attr_types;

    /**
     * Likewise typed with GoodsTypeBean.AttrColors rather than the AttrColors nested in this
     * class.
     */
    private List<GoodsTypeBean.AttrColors> attr_colors;
    private String goods_spec_show;

    /**
     * Returns the live list, so edits made through it change this bean.
     */
    public List<GoodsTypeBean.AttrTypesBean> getAttr_types() {
        return attr_types;
    }

    public void setAttr_types(List<GoodsTypeBean.AttrTypesBean> attr_types) {
        this.attr_types = attr_types;
    }

    public List<GoodsTypeBean.AttrColors> getAttr_colors() {
        return attr_colors;
    }

    public void setAttr_colors(List<GoodsTypeBean.AttrColors> attr_colors) {
        this.attr_colors = attr_colors;
    }

    public String getGoods_spec_show() {
        return goods_spec_show;
    }

    public void setGoods_spec_show(String goods_spec_show) {
        this.goods_spec_show = goods_spec_show;
    }

    /**
     * A separate type from GoodsTypeBean.AttrColors even though the fields match; converting
     * between them means copying each field.
     */
    public static class AttrColors extends BaseBean {
        private String join_id;
        private String attr_color;
        private String attr_name;
        private String goods_id;
        private String son_goods_sn;
        private String is_main_goods;
        private String order_sort;
        private String goods_url;
        /**
         * A String flag, null until set, so any comparison must guard against null.
         */
        private String current;

        public String getJoin_id() {
            return join_id;
        }

        public void setJoin_id(String join_id) {
            this.join_id = join_id;
        }

        public String getAttr_name() {
            return attr_name;
        }

        public void setAttr_name(String attr_name) {
            this.attr_name = attr_name;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getSon_goods_sn() {
            return son_goods_sn;
        }

        public void setSon_goods_sn(String son_goods_sn) {
            this.son_goods_sn = son_goods_sn;
        }

        public String getAttr_color() {
            return attr_color;
        }

        public void setAttr_color(String attr_color) {
            this.attr_color = attr_color;
        }

        public String getIs_main_goods() {
            return is_main_goods;
        }

        public void setIs_main_goods(String is_main_goods) {
            this.is_main_goods = is_main_goods;
        }

        public String getOrder_sort() {
            return order_sort;
        }

        public void setOrder_sort(String order_sort) {
            this.order_sort = order_sort;
        }

        public String getGoods_url() {
            return goods_url;
        }

        public void setGoods_url(String goods_url) {
            this.goods_url = goods_url;
        }

        public String getCurrent() {
            return current;
        }

        public void setCurrent(String current) {
            this.current = current;
        }
    }

    /**
     * A distinct type from GoodsTypeBean.AttrTypesBean with the same eight String fields; values
     * move between the two only by copying field by field.
     */
    public static class AttrTypesBean extends BaseBean {
        private String join_id;
        private String attr_color;
        private String attr_name;
        private String goods_id;
        private String son_goods_sn;
        private String is_main_goods;
        /**
         * Text here too, so "2" and "02" are unequal strings even though both parse to 2.
         */
        private String order_sort;
        private String goods_url;

        public String getJoin_id() {
            return join_id;
        }

        public void setJoin_id(String join_id) {
            this.join_id = join_id;
        }

        public String getAttr_name() {
            return attr_name;
        }

        public void setAttr_name(String attr_name) {
            this.attr_name = attr_name;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getSon_goods_sn() {
            return son_goods_sn;
        }

        public void setSon_goods_sn(String son_goods_sn) {
            this.son_goods_sn = son_goods_sn;
        }

        public String getAttr_color() {
            return attr_color;
        }

        public void setAttr_color(String attr_color) {
            this.attr_color = attr_color;
        }

        public String getIs_main_goods() {
            return is_main_goods;
        }

        public void setIs_main_goods(String is_main_goods) {
            this.is_main_goods = is_main_goods;
        }

        public String getOrder_sort() {
            return order_sort;
        }

        public void setOrder_sort(String order_sort) {
            this.order_sort = order_sort;
        }

        public String getGoods_url() {
            return goods_url;
        }

        public void setGoods_url(String goods_url) {
            this.goods_url = goods_url;
        }
    }
}
