/*
 * Collects the remote endpoint addresses the app calls as String constants, grouped in the
 * comments by feature: user centre, goods detail, purchase flow, home page, search, login and
 * picture features. Most are prefixes rather than complete requests: callers append a value or
 * query text directly, so the trailing character of each constant, such as an open goods_id=, a
 * bare ?, a trailing & or a slash, decides what may follow. Several hosts appear, including an
 * https www host, an http m. host and two external payment hosts.
 */
package com.rallelin.mllmattress.util;

/**
 * Every field is public static final with a literal value, so it is a compile-time constant
 * inlined into calling classes; after changing a URL, rebuild every class that reads it.
 */
public class UrlConstants {
    /**个人中心*/
    /**用户收藏列表*/
    public static final String collectionListUrl = "https://www.homestore.example/user/?act=collection_list&collection_cat=0&json=1&requests=app&";
    /**删除指定收藏项目*/
    public static final String deleteCollectionUrl = "https://www.homestore.example/user/?act=delete_collection&from=app&collection_id=";

    /**商品详情*/
    /**商品推荐列表*/
    public static final String goodsRecommendUrl = "https://www.homestore.example/mll_api/api/new_goodsTuijian?";
    /**商品评价*/
    public static final String goodsCommentUrl = "https://www.homestore.example/mll_api/api/goods_comment?";
    /**获取商品右半部分详细信息*/
    public static final String goodsRightDetailUrl = "https://www.homestore.example/mll_api/api/moreGoodsRightdetailApi?goods_id=";
    /**商品卓越会员最高优惠qq*/
    public static final String goodsTariffQqUrl = "https://www.homestore.example/mll_api/api/new_goodsTariff&qq-pf-to=pcqq.temporaryc2c?goods_id=";
    /**商品卓越会员最高优惠*/
    public static final String goodsTariffUrl = "https://www.homestore.example/mll_api/api/goods_tariff?goods_id=";
    /**商品高清图地址*/
    public static final String hdImageUrl = "https://www.homestore.example/mll_api/api/hd_img_api?&type=iphone&goods_id=";
    /**商品详情规格*/
    public static final String goodsSpecUrl = "https://www.homestore.example/mll_api/api/goods_spec?goods_id=";
    /**
     * Ends in gid=, so the goods id is appended with no separator; appending 123 gives a request
     * ending in gid=123.
     */
    public static final String igCollectUrl = "https://www.homestore.example/mll_api/api/app_igcollect?gid=";
    /**商品收藏地址*/
    public static final String addCollectUrl = "https://www.homestore.example/add_cart/?step=insertGoodsToCollect&goodsId=";

    /**商品细节图列表*/
    public static final String goodsIpadImageUrl = "https://www.homestore.example/ajax_goods_ipad_image/?id=";

    /**
     * The paging values limit_start=0 and limit_end=10 are fixed inside the string, so only the
     * goods id varies per call; changing the page means changing the string.
     */
    public static final String goodsCommentLimitUrl = "https://www.homestore.example/mll_api/api/goods_comment&limit_end=10&limit_start=0?goods_id=";
    /**
     * Ends in goods_id=, so callers append only the id, as with the other goods_id prefixes in
     * this class.
     */
    public static final String goodsTypeUrl = "https://www.homestore.example/mll_api/api/new_goodsType?goods_id=";

    /**购买流程*/
    /**订单列表*/
    public static final String orderListUrl = "http://m.homestore.example/user/?act=order_list";
    /**购物车列表*/
    public static final String cartUrl = "http://m.homestore.example/flow/?step=cart";

    /**收货人地址列表*/
    public static final String addressListUrl = "http://m.homestore.example/user/?act=address_list";
    /**修改收货人地址*/
    public static final String addressModifyUrl = "http://m.homestore.example/user/?act=address_modify";

    // 商品分类列表
    public static final String goodsCategoryUrl = "http://m.homestore.example/category-chuang/goods-";
    // 物流信息
    public static final String orderLogisticUrl = "http://m.homestore.example/user/?act=order_logistic&order_sn";
    // 订单详情
    public static final String orderDetailUrl = "http://m.homestore.example/user/?act=order_detail&order_sn";
    // 提交订单
    public static final String preCheckoutUrl = "http://m.homestore.example/flow/?step=pre_checkout";
    // 用户登录接口
    public static final String mobileLoginUrl = "http://m.homestore.example/user/?act=login";

    // 手机网页版登录
    public static final String userLoginUrl = "http://m.homestore.example/user/login/";

    // 支付宝支付
    public static final String alipayWapUrl = "https://wappaygw.alipay.com/";
    // 支付宝支付
    public static final String alipayClientUrl = "https://mclient.alipay.com/";

    /**
     * A complete request with its domain parameter fixed; nothing needs to be appended.
     */
    public static final String ecsIdMakerUrl = "https://www.homestore.example/ecsid_maker/?domain=.homestore.example";
    /**首页*/
    // 广告配置
    public static final String adConfigUrl = "https://www.homestore.example/mll_api/api/ad_common_api?ad_code=Android_dsapp_config&jjj=662226";
    // 首页焦点图
    public static final String adSyjdtUrl ="https://www.homestore.example/mll_api/api/ad_common_api?ad_code=cdapp_syjdt";
    // 首页热卖商品
    public static final String adSyrkUrl ="https://www.homestore.example/mll_api/api/ad_common_api?ad_code=cdapp_syrk";
    // 首页热卖系列
    public static final String adRmxlUrl ="https://www.homestore.example/mll_api/api/ad_common_api?ad_code=cdapp_rmxl";

    /**topbar*/
    // 活动
    public static final String appUrl ="https://www.homestore.example/app";

    /**宜搭家美图*/
    // 宜搭家美图推荐列表
    public static final String ybjRecommendUrl ="https://www.homestore.example/mll_api/api/app_ybj2_recommend";


    /**右滑菜单*/
    // 展示城市列表 接口
    public static final String exprLocationUrl ="https://www.homestore.example/mll_api/api/expr_location";
    // 展示施工队 接口
    public static final String exprListCityUrl ="https://www.homestore.example/mll_api/api/exprListCity";

    // 购物车商品推荐列表
    public static final String solrNewJsonUrl = "https://www.homestore.example/solr_api/newjson";


    // 映射接口
    public static final String suggestionUrl = "https://www.homestore.example/suggestion/";
    // 切词接口
    public static final String solrAnalysisUrl = "https://www.homestore.example/solr_api/analysis/";

    // 查询同款图片接口
    public static final String ipadImgThumbUrl = "https://www.homestore.example/mll_api/api/ipad_imgthumb?ids=";
    // 单个/多个商品价格，销量,返回JSON格式结果
    public static final String salesNumIdsUrl = "https://www.homestore.example/mem_ajax/?act=sales_num_ids&type=price%7Csale_num&id=";

    /**
     * Ends in a slash rather than a query, so appended text extends the path; any query parameters
     * must start with their own ?.
     */
    public static final String solrCatalogUrl = "https://www.homestore.example/solr_api/solr-manage/catalog/";
    /**登录与注册*/
    /**登录接口*/
    public static final String loginAppUrl ="https://www.homestore.example/java_api/Order/login.do?act=act_login_app";
    // 发送验证码
    public static final String captchaCreateUrl ="https://www.homestore.example/solr_api/captcha/mobileCaptcha/create_send_captcha.do?";
    // 保存用户名和_或密码
    public static final String saveBasicInfoUrl ="https://www.homestore.example/solr_api/Order/personCenter.do?act=save_basic_info";
    // 获取聊天地址
    public static final String chatAppUrl ="https://app.homestore.example/plugins/fastpath/chatapp";
    // 退出接口
    public static final String logoutUrl ="https://www.homestore.example/user/?act=logout";
    // 修改头像
    public static final String changeAvatarUrl ="https://zx.homestore.example/user.html?act=changeAvatar";


    /**宜搭家美图专用*/
    public static final String ybjListUrl="https://www.homestore.example/mll_api/api/app_ybj2_list";
    /**
     * Like ybjListUrl, this has no ?, so a caller adding parameters must begin them with ? rather
     * than &.
     */
    public static final String ybjPicUrl="https://www.homestore.example/mll_api/api/app_ybj2_pic";
    /**
     * Same form as ybjPicUrl: a bare endpoint with its parameters left entirely to the caller.
     */
    public static final String ybjDetailUrl="https://www.homestore.example/mll_api/api/app_ybj2_detail";
    /**
     * Sits under core_api rather than mll_api and ends in a slash, so appended text becomes a path
     * segment rather than a query.
     */
    public static final String ybjLikeAddUrl="https://www.homestore.example/core_api/PushMem/apiSetYbjLikeAdd/";

    /**
     * 规划评分*/
    public static final String ruleQueryUrl = "https://www.homestore.example/solr_api/rule/rule/query.do?";



}
