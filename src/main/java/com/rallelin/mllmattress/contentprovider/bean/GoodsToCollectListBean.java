/*
 * Holds one collected-goods response as plain mutable fields: a GoodsListBean wrapper, an int
 * total, an ArrayList of RecordCountBean and a pagerBean, with each nested static class describing
 * one of those pieces. Data moves only through setters that overwrite a field and getters that
 * return that same reference; no method parses, validates, copies or derives anything. Object
 * fields read null and int fields read 0 until set, so callers must null-check each level, for
 * example getGoods_list() and then getGlist(), before iterating. Every class here extends
 * BaseBean, so anything inherited from it applies to all of them.
 */
package com.rallelin.mllmattress.contentprovider.bean;

import java.util.ArrayList;

/**
 * 收藏商品列表
 */
public class GoodsToCollectListBean extends BaseBean {

    /**
     * A wrapper rather than the list itself: the goods sit one level down in GoodsListBean.glist,
     * so a null wrapper and a null or empty glist are separate cases a reader has to handle.
     */
    private GoodsListBean goods_list;
    /**
     * Plain int, so an unset total reads 0 and cannot be told apart from a real count of zero.
     */
    private int collection_all;
    /**
     * Typed as the concrete ArrayList rather than List, so only an ArrayList can be passed to the
     * setter; each element keeps its count as the String num, which callers must parse themselves.
     */
    private ArrayList<RecordCountBean> record_count;
    /**
     * Paging state for the list; while this is null, none of its page numbers or links can be
     * read.
     */
    private pagerBean pager;

    /**
     * Returns the stored wrapper itself, so changes made through it show up in this bean as well.
     */
    public GoodsListBean getGoods_list() {
        return goods_list;
    }

    /**
     * Replaces the wrapper reference; passing null removes the whole goods list for every later
     * reader.
     */
    public void setGoods_list(GoodsListBean goods_list) {
        this.goods_list = goods_list;
    }

    public int getCollection_all() {
        return collection_all;
    }

    public void setCollection_all(int collection_all) {
        this.collection_all = collection_all;
    }

    /**
     * Hands back the live list, not a copy, so adding or removing elements through it changes this
     * bean's contents.
     */
    public ArrayList<RecordCountBean> getRecord_count() {
        return record_count;
    }

    public void setRecord_count(ArrayList<RecordCountBean> record_count) {
        this.record_count = record_count;
    }

    public pagerBean getPager() {
        return pager;
    }

    public void setPager(pagerBean pager) {
        this.pager = pager;
    }

    /**
     * Pair of String values held in GoodslBean.sales_popular; both are stored as text, so
     * comparing or summing them needs parsing by the caller.
     */
    public static class SalesPopularBean extends BaseBean {
        private String sales;
        private String popularity;

        public String getSales() {
            return sales;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }

        public String getPopularity() {
            return popularity;
        }

        public void setPopularity(String popularity) {
            this.popularity = popularity;
        }
    }

    /**
     * One entry of GoodsListBean.glist. Every scalar field is a String, including prices, counts,
     * flags and times; only sales_popular and price_type are nested beans.
     */
    public static class GoodslBean extends BaseBean {

        private String style_id;
        private String rec_id;
        private String goods_thumb_1_576_382;
        private String goods_link;
        private String goods_name;
        private String goods_thumb_1;
        private String goods_thumb_1_290_192;
        /**
         * effect_price, promote_price, shop_price, user_price, org_price, market_price and
         * shopprice are independent String fields; no method here picks one over another, so the
         * caller decides which price to use.
         */
        private String effect_price;
        private String promote_price;
        /**
         * A String rather than a boolean, so any on-sale check is a text comparison, and an unset
         * value reads null.
         */
        private String is_on_sale;
        private String goods_thumb_345_229;
        private String commentcount;
        private String shop_price;
        /**
         * sales and popularity repeat the names in SalesPopularBean, but the two copies are stored
         * separately and setting one never updates the other.
         */
        private String sales;
        private String sold_count;
        private String url;
        private String relation_goods;
        private String activity_type;
        private String pinyin;
        private String popularity;
        private String click_count;
        /**
         * promote_end_date and promote_start_date are unparsed text; any comparison with the
         * current time has to convert them first.
         */
        private String promote_end_date;
        private String user_price;
        private String org_price;
        private String market_price;
        private String goods_thumb_290_192;
        private String goods_id;
        private String goods_thumb_1_345_229;
        private String add_time;
        private String goods_thumb;
        /**
         * Also text rather than a boolean; a null check must come before comparing its value.
         */
        private String is_attention;
        /**
         * Nested bean, null until set, so getSales_popular().getSales() needs a null check first.
         */
        private SalesPopularBean sales_popular;
        private String goods_thumb_576_382;
        private String shopprice;
        private String promote_start_date;
        private String comment_num;
        private String goods_sn;
        /**
         * Nested bean, null until set, carrying its own type and show_price strings.
         */
        private PriceTypeBean price_type;

        public String getGoods_thumb_1_576_382() {
            return goods_thumb_1_576_382;
        }

        public void setGoods_thumb_1_576_382(String goods_thumb_1_576_382) {
            this.goods_thumb_1_576_382 = goods_thumb_1_576_382;
        }

        public String getPromote_start_date() {
            return promote_start_date;
        }

        public void setPromote_start_date(String promote_start_date) {
            this.promote_start_date = promote_start_date;
        }

        public String getGoods_link() {
            return goods_link;
        }

        public void setGoods_link(String goods_link) {
            this.goods_link = goods_link;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_thumb_1_290_192() {
            return goods_thumb_1_290_192;
        }

        public void setGoods_thumb_1_290_192(String goods_thumb_1_290_192) {
            this.goods_thumb_1_290_192 = goods_thumb_1_290_192;
        }

        public String getEffect_price() {
            return effect_price;
        }

        public void setEffect_price(String effect_price) {
            this.effect_price = effect_price;
        }

        public String getPromote_price() {
            return promote_price;
        }

        public void setPromote_price(String promote_price) {
            this.promote_price = promote_price;
        }

        public String getGoods_thumb_345_229() {
            return goods_thumb_345_229;
        }

        public void setGoods_thumb_345_229(String goods_thumb_345_229) {
            this.goods_thumb_345_229 = goods_thumb_345_229;
        }

        public String getCommentcount() {
            return commentcount;
        }

        public void setCommentcount(String commentcount) {
            this.commentcount = commentcount;
        }

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        public String getSales() {
            return sales;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }

        public String getSold_count() {
            return sold_count;
        }

        public void setSold_count(String sold_count) {
            this.sold_count = sold_count;
        }

        public String getRelation_goods() {
            return relation_goods;
        }

        public void setRelation_goods(String relation_goods) {
            this.relation_goods = relation_goods;
        }

        public String getActivity_type() {
            return activity_type;
        }

        public void setActivity_type(String activity_type) {
            this.activity_type = activity_type;
        }

        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public String getPopularity() {
            return popularity;
        }

        public void setPopularity(String popularity) {
            this.popularity = popularity;
        }

        public String getClick_count() {
            return click_count;
        }

        public void setClick_count(String click_count) {
            this.click_count = click_count;
        }

        public String getPromote_end_date() {
            return promote_end_date;
        }

        public void setPromote_end_date(String promote_end_date) {
            this.promote_end_date = promote_end_date;
        }

        public String getGoods_sn() {
            return goods_sn;
        }

        public void setGoods_sn(String goods_sn) {
            this.goods_sn = goods_sn;
        }

        public String getShopprice() {
            return shopprice;
        }

        public void setShopprice(String shopprice) {
            this.shopprice = shopprice;
        }

        public String getUser_price() {
            return user_price;
        }

        public void setUser_price(String user_price) {
            this.user_price = user_price;
        }

        public String getOrg_price() {
            return org_price;
        }

        public void setOrg_price(String org_price) {
            this.org_price = org_price;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getIs_on_sale() {
            return is_on_sale;
        }

        public void setIs_on_sale(String is_on_sale) {
            this.is_on_sale = is_on_sale;
        }

        public String getGoods_thumb_1() {
            return goods_thumb_1;
        }

        public void setGoods_thumb_1(String goods_thumb_1) {
            this.goods_thumb_1 = goods_thumb_1;
        }

        public String getGoods_thumb_576_382() {
            return goods_thumb_576_382;
        }

        public void setGoods_thumb_576_382(String goods_thumb_576_382) {
            this.goods_thumb_576_382 = goods_thumb_576_382;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public String getGoods_thumb_290_192() {
            return goods_thumb_290_192;
        }

        public void setGoods_thumb_290_192(String goods_thumb_290_192) {
            this.goods_thumb_290_192 = goods_thumb_290_192;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_thumb_1_345_229() {
            return goods_thumb_1_345_229;
        }

        public void setGoods_thumb_1_345_229(String goods_thumb_1_345_229) {
            this.goods_thumb_1_345_229 = goods_thumb_1_345_229;
        }

        public String getComment_num() {
            return comment_num;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }

        public void setGoods_thumb(String goods_thumb) {
            this.goods_thumb = goods_thumb;
        }

        public String getIs_attention() {
            return is_attention;
        }

        public void setIs_attention(String is_attention) {
            this.is_attention = is_attention;
        }

        public String getStyle_id() {
            return style_id;
        }

        public void setStyle_id(String style_id) {
            this.style_id = style_id;
        }

        public String getRec_id() {
            return rec_id;
        }

        public void setRec_id(String rec_id) {
            this.rec_id = rec_id;
        }

        public SalesPopularBean getSales_popular() {
            return sales_popular;
        }

        public void setSales_popular(SalesPopularBean sales_popular) {
            this.sales_popular = sales_popular;
        }

        public PriceTypeBean getPrice_type() {
            return price_type;
        }

        public void setPrice_type(PriceTypeBean price_type) {
            this.price_type = price_type;
        }
    }

    /**
     * Two String fields with no link to the price fields of GoodslBean; nothing here keeps
     * show_price in step with them.
     */
    public static class PriceTypeBean extends BaseBean {

        private String type;
        private String show_price;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getShow_price() {
            return show_price;
        }

        public void setShow_price(String show_price) {
            this.show_price = show_price;
        }
    }

    /**
     * Wraps the goods ArrayList under the name glist, which has package access rather than
     * private, so classes in the same package can read or replace it without going through the
     * accessors.
     */
    public static class GoodsListBean extends BaseBean {
        ArrayList<GoodslBean> glist;

        /**
         * Returns the live list, which is null until set, so check it before iterating.
         */
        public ArrayList<GoodslBean> getGlist() {
            return glist;
        }

        public void setGlist(ArrayList<GoodslBean> glist) {
            this.glist = glist;
        }
    }

    /**
     * Paging details: page, size, start, record_count and page_count are ints that default to 0,
     * while the first, previous, next and last links and url are Strings that default to null.
     * Nothing computes page_count from record_count and size or keeps start consistent with page;
     * each value is only what was last set.
     */
    public static class pagerBean extends BaseBean {

        private int page;
        private int size;
        /**
         * Nested SearchBean, null until set.
         */
        private SearchBean search;
        /**
         * A single int on the pager, distinct from the outer record_count ArrayList of
         * RecordCountBean; neither is derived from the other.
         */
        private int record_count;
        private int start;
        private int page_count;
        /**
         * page_first, page_prev, page_next and page_last are kept as given; a caller wanting the
         * next page must check page_next for null before using it.
         */
        private String page_first;
        private String page_prev;
        private String page_next;
        private String page_last;
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getRecord_count() {
            return record_count;
        }

        public void setRecord_count(int record_count) {
            this.record_count = record_count;
        }

        public int getPage_count() {
            return page_count;
        }

        public void setPage_count(int page_count) {
            this.page_count = page_count;
        }

        public String getPage_first() {
            return page_first;
        }

        public void setPage_first(String page_first) {
            this.page_first = page_first;
        }

        public String getPage_prev() {
            return page_prev;
        }

        public void setPage_prev(String page_prev) {
            this.page_prev = page_prev;
        }

        public String getPage_next() {
            return page_next;
        }

        public void setPage_next(String page_next) {
            this.page_next = page_next;
        }

        public String getPage_last() {
            return page_last;
        }

        public void setPage_last(String page_last) {
            this.page_last = page_last;
        }

        public SearchBean getSearch() {
            return search;
        }

        public void setSearch(SearchBean search) {
            this.search = search;
        }
    }

    /**
     * Two String fields held in pagerBean.search, stored exactly as given with no checks.
     */
    public static class SearchBean extends BaseBean {
        private String act;
        private String collection_cat;

        public String getAct() {
            return act;
        }

        public void setAct(String act) {
            this.act = act;
        }

        public String getCollection_cat() {
            return collection_cat;
        }

        public void setCollection_cat(String collection_cat) {
            this.collection_cat = collection_cat;
        }
    }

    /**
     * Element type of the outer record_count list. A caller summing entries must parse each num,
     * and Integer.parseInt throws NumberFormatException on null or non-numeric text.
     */
    public static class RecordCountBean extends BaseBean {
        private String num;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
