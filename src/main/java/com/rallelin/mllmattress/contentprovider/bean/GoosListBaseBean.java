/*
 * Holds one page of a goods listing as plain data: the int paging counters, a Pager object, the
 * property, act, page-URL and goods lists, and a set of URL and order strings. Each accessor only
 * reads or replaces its field. So the class keeps no link between values: setting current_page
 * does not update pager, dopage_url_next or goods_list, and whoever fills the bean must keep them
 * consistent.
 */
package com.rallelin.mllmattress.contentprovider.bean;

import java.util.List;

/**
 * 商品列表基类
 */
public class GoosListBaseBean extends BaseBean {
    /**
     * An int, so it reads 0 until set. Nothing checks it against max_page, so a pair such as
     * current_page 5 with max_page 3 is stored exactly as given.
     */
    private int current_page;//当前页数
    private int record_count;//记录总条数
    private int max_page;//最大页数
    /**
     * All four lists start as null, not empty. A caller that iterates goods_list before
     * setGoods_list has run gets a NullPointerException.
     */
    private List<PropertyListBean> propertyList;
    /**
     * The Pager object is separate from the three int counters and the dopage_url strings. The
     * bean never copies values between them, so which one a screen reads decides what it shows.
     */
    private Pager pager;//分页数据
    private List<ActArrayListBean> actArray;
    /**
     * Holds page URLs as a list next to the single dopage_url_first, previous, next and end
     * strings. The list and the strings are set independently, and the bean never fills one from
     * the other.
     */
    private List<DopageUrlListBean> dopage_url_list;
    private List<GoodsListBean> goods_list;

    /**
     * The order_*_url strings sit beside order and sort. Storing any of them changes nothing else
     * here, so the selected order has to be kept in step by the caller.
     */
    private String order_effect_price_url;
    private String order_add_time_url;
    private String sort;
    private String dopage_url_previous;
    private String dopage_url_next;
    /**
     * Unlike the int counters, page_count is a String, so comparing it with max_page needs parsing
     * first. For example, Integer.parseInt("3") gives 3, while a null or non-numeric value makes
     * that parse throw.
     */
    private String page_count;


    /**
     * Also a String and kept apart from record_count. The class never compares or derives one from
     * the other.
     */
    private String totalProSize;

    private String cache_url;
    private String order;
    private String goto_page_url;
    private String order_click_count_url;

    private String dopage_url_end;
    private String basePriceUrl;
    private String dopage_url_first;
    private String is_select_condition;

    private String order_total_sold_yes_count_url;
    private String init_image_basepath;
    /**
     * is_midbar_fold is an int while is_select_condition is a String, so callers must test the two
     * flags differently. An unset is_midbar_fold reads 0.
     */
    private int is_midbar_fold;

    public String getOrder_effect_price_url() {
        return order_effect_price_url;
    }

    public void setOrder_effect_price_url(String order_effect_price_url) {
        this.order_effect_price_url = order_effect_price_url;
    }

    public String getOrder_add_time_url() {
        return order_add_time_url;
    }

    public void setOrder_add_time_url(String order_add_time_url) {
        this.order_add_time_url = order_add_time_url;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getDopage_url_previous() {
        return dopage_url_previous;
    }

    public void setDopage_url_previous(String dopage_url_previous) {
        this.dopage_url_previous = dopage_url_previous;
    }

    public String getDopage_url_next() {
        return dopage_url_next;
    }

    public void setDopage_url_next(String dopage_url_next) {
        this.dopage_url_next = dopage_url_next;
    }

    public String getPage_count() {
        return page_count;
    }

    public void setPage_count(String page_count) {
        this.page_count = page_count;
    }

    public String getTotalProSize() {
        return totalProSize;
    }

    public void setTotalProSize(String totalProSize) {
        this.totalProSize = totalProSize;
    }

    public String getCache_url() {
        return cache_url;
    }

    public void setCache_url(String cache_url) {
        this.cache_url = cache_url;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getGoto_page_url() {
        return goto_page_url;
    }

    public void setGoto_page_url(String goto_page_url) {
        this.goto_page_url = goto_page_url;
    }

    public String getOrder_click_count_url() {
        return order_click_count_url;
    }

    public void setOrder_click_count_url(String order_click_count_url) {
        this.order_click_count_url = order_click_count_url;
    }

    public String getDopage_url_end() {
        return dopage_url_end;
    }

    public void setDopage_url_end(String dopage_url_end) {
        this.dopage_url_end = dopage_url_end;
    }

    public String getBasePriceUrl() {
        return basePriceUrl;
    }

    public void setBasePriceUrl(String basePriceUrl) {
        this.basePriceUrl = basePriceUrl;
    }

    public String getDopage_url_first() {
        return dopage_url_first;
    }

    public void setDopage_url_first(String dopage_url_first) {
        this.dopage_url_first = dopage_url_first;
    }

    public String getIs_select_condition() {
        return is_select_condition;
    }

    public void setIs_select_condition(String is_select_condition) {
        this.is_select_condition = is_select_condition;
    }

    public String getOrder_total_sold_yes_count_url() {
        return order_total_sold_yes_count_url;
    }

    public void setOrder_total_sold_yes_count_url(
            String order_total_sold_yes_count_url) {
        this.order_total_sold_yes_count_url = order_total_sold_yes_count_url;
    }

    public String getInit_image_basepath() {
        return init_image_basepath;
    }

    public void setInit_image_basepath(String init_image_basepath) {
        this.init_image_basepath = init_image_basepath;
    }

    public int getIs_midbar_fold() {
        return is_midbar_fold;
    }

    public void setIs_midbar_fold(int is_midbar_fold) {
        this.is_midbar_fold = is_midbar_fold;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public int getRecord_count() {
        return record_count;
    }

    public void setRecord_count(int record_count) {
        this.record_count = record_count;
    }

    public int getMax_page() {
        return max_page;
    }

    public void setMax_page(int max_page) {
        this.max_page = max_page;
    }

    public List<PropertyListBean> getPropertyList() {
        return propertyList;
    }

    public void setPropertyList(List<PropertyListBean> propertyList) {
        this.propertyList = propertyList;
    }

    public Pager getPager() {
        return pager;
    }

    public void setPager(Pager pager) {
        this.pager = pager;
    }

    public List<ActArrayListBean> getActArray() {
        return actArray;
    }

    public void setActArray(List<ActArrayListBean> actArray) {
        this.actArray = actArray;
    }

    public List<DopageUrlListBean> getDopage_url_list() {
        return dopage_url_list;
    }

    public void setDopage_url_list(List<DopageUrlListBean> dopage_url_list) {
        this.dopage_url_list = dopage_url_list;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this bean's
     * contents.
     */
    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    /**
     * Plain assignment keeps the caller's list, not a copy, so later changes to that list show up
     * here.
     */
    public void setGoods_list(List<GoodsListBean> goods_list) {
        this.goods_list = goods_list;
    }

}
