/*
 * Wraps a page of collection entries with an int pager. Unlike GoosListBaseBean's Pager object,
 * pager here is a bare number that reads 0 until set.
 */
package com.rallelin.mllmattress.contentprovider.bean;

import java.util.List;

public class ResponsBean extends BaseBean {
    private List<MyCollectListBean> lists;
    private int pager;

    public List<MyCollectListBean> getLists() {
        return lists;
    }

    public void setLists(List<MyCollectListBean> lists) {
        this.lists = lists;
    }

    public int getPager() {
        return pager;
    }

    public void setPager(int pager) {
        this.pager = pager;
    }

}
