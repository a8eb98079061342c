/*
 * Holds one page of goods reviews for the UI. It mirrors ReviewsBean field for field: the same
 * eleven fields with the same names, written only through setters. The list items reuse
 * ReviewsBean's nested commentList type.
 */
package com.rallelin.mllmattress.contentprovider.bean;

import java.util.List;

/**
 * 交给界面的商品评价数据。
 */
public class GoodsReviewsModuleBean extends BaseBean {

    private String comment_all_rank;
    /**
     * Typed as Object, like comments_percent and page_numbers, so it accepts a value of any shape.
     * Nothing in this class casts it.
     */
    private Object comment_level_count;
    /**
     * The element type is ReviewsBean.commentList, so a list returned by
     * ReviewsBean.getComment_list can be passed here as is.
     */
    private List<ReviewsBean.commentList> comment_list;
    private String comments_count;
    private Object comments_percent;
    private String current;
    private String next_page;
    private String page;
    private Object page_numbers;
    private String slash;
    private String totalpage;

    public void setComment_all_rank(String comment_all_rank) {
        this.comment_all_rank = comment_all_rank;
    }

    public void setComment_level_count(Object comment_level_count) {
        this.comment_level_count = comment_level_count;
    }

    public void setComment_list(List<ReviewsBean.commentList> comment_list) {
        this.comment_list = comment_list;
    }

    public void setComments_count(String comments_count) {
        this.comments_count = comments_count;
    }

    public void setComments_percent(Object comments_percent) {
        this.comments_percent = comments_percent;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public void setNext_page(String next_page) {
        this.next_page = next_page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPage_numbers(Object page_numbers) {
        this.page_numbers = page_numbers;
    }

    public void setSlash(String slash) {
        this.slash = slash;
    }

    public void setTotalpage(String totalpage) {
        this.totalpage = totalpage;
    }
}
