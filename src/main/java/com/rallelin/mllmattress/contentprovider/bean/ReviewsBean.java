/*
 * Holds a goods review reply as read-only data: the rating summary, paging values and a list of
 * commentList entries, each of which may carry PicListbean pictures. The paging values current,
 * next_page, page and totalpage are strings. A caller must parse them before any arithmetic; for
 * example, comparing "10" with "9" as strings puts "10" first. Three fields are untyped Objects
 * that the caller has to cast.
 */
package com.rallelin.mllmattress.contentprovider.bean;

import java.util.List;

/**
 * 商品评价接口的返回：评分统计、分页和评价列表。
 */
public class ReviewsBean extends BaseBean {

    private String comment_all_rank;
    /**
     * Returned uncast by its getter, like comments_percent and page_numbers.
     */
    private Object comment_level_count;
    /**
     * The element type is the nested commentList class. GoodsReviewsModuleBean reuses it for its
     * own list.
     */
    private List<commentList> comment_list;
    private String comments_count;
    private Object comments_percent;
    private String current;
    private String next_page;
    private String page;
    private Object page_numbers;
    private String slash;
    private String totalpage;

    public String getComment_all_rank() {
        return comment_all_rank;
    }

    public Object getComment_level_count() {
        return comment_level_count;
    }

    public List<commentList> getComment_list() {
        return comment_list;
    }

    public String getComments_count() {
        return comments_count;
    }

    public Object getComments_percent() {
        return comments_percent;
    }

    public String getCurrent() {
        return current;
    }

    public String getNext_page() {
        return next_page;
    }

    public String getPage() {
        return page;
    }

    public Object getPage_numbers() {
        return page_numbers;
    }

    public String getSlash() {
        return slash;
    }

    public String getTotalpage() {
        return totalpage;
    }

    /**
     * 一条评价：用户、时间、内容、会员等级、评分（整数字符串）和晒图。
     */
    public static class commentList extends BaseBean {

        private String user_name;
        private String add_time;
        private String content;
        private String level_id;
        private String comment_rank;
        /**
         * Each entry holds a full-size img and a thumbnail url. Check for null before iterating.
         */
        private List<PicListbean> pic_list;

        public String getUser_name() {
            return user_name;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getContent() {
            return content;
        }

        public String getLevel_id() {
            return level_id;
        }

        public String getComment_rank() {
            return comment_rank;
        }

        public List<PicListbean> getPic_list() {
            return pic_list;
        }
    }

    /**
     * 一张晒图：大图 img 和缩略图 url。
     */
    public static class PicListbean extends BaseBean {

        private String img;
        private String url;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }
}
