/*
 * Builds the requests for a user's favourites and for goods rules, and sends each through
 * CookieHttpUtil with its own handler class. Every request method creates a fresh ResponseBean
 * carrying the caller's flagId; the handler then fills that bean and reports to the HttpCallBack
 * it was given. parseCollectionList runs apart from the network calls and turns a favourites list
 * JSON string into GoodslBean objects. Each instance also opens an MLLCache under the name
 * collectcatch.
 */
package com.rallelin.mllmattress.apis.user;

import android.content.Context;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.contentprovider.bean.GoodPramBean;
import com.rallelin.mllmattress.contentprovider.bean.GoodsToCollectListBean;
import com.rallelin.mllmattress.util.CookieHttpUtil;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.cache.MLLCache;
import com.solnerio.sdk.intercallback.HttpCallBack;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**<pre>
 * 收藏相关服务
 * </pre>
 */
public class CollectionApi{
	
	
	/**
	 * Opened once per instance in the constructor. It is package-visible, so classes in this
	 * package that hold a CollectionApi can reach it.
	 */
	MLLCache cache;
	
	public CollectionApi(Context context) {
		cache = MLLCache.get(context, "collectcatch");
	}
	
	/**
	 * 添加到我的收藏
	 * @param goods_id 商品id
	 * @param flagId
	 * @param callback
	 */
	public void addToCollection(String goods_id,String flagId,final HttpCallBack callback){
		// A new ResponseBean is made for each call, so two requests in flight never share one;
		// flagId travels back to the callback inside it.
		final ResponseBean response = new ResponseBean();
		response.flagId = flagId;
		String url = "https://www.mattress-shop.example/add_cart/?step=insertGoodsToCollect&goodsId=" + goods_id;
		// No request parameters are passed because everything is in the URL;
		// InsertCollectResponseHandler parses the reply as a MessageBean.
		CookieHttpUtil.httpGetWithParams(url, null, new InsertCollectResponseHandler(this, response, callback));
	}
	
	/**
	 * 从我的收藏删除
	 * @param collection_id 收藏里的id
	 * @param flagId
	 * @param callback
	 */
	public void deleteFromCollection(String collection_id,String flagId,final HttpCallBack callback){
		System.out.println("collection_id:"+collection_id);
		final ResponseBean response = new ResponseBean();
		response.flagId = flagId;
		
		String url = "https://www.mattress-shop.example/user/?act=delete_collection&from=app&collection_id="+collection_id;
		// DeleteCollectResponseHandler parses the reply as a MessageBean and reports through the
		// same callback.
		CookieHttpUtil.httpGetWithParams(url, null, new DeleteCollectResponseHandler(this, response, callback));
	}
	
	/**
	 * 收藏列表
	 */
	public void getCollectionList(int currentPage,int pageSize,String flagId,final HttpCallBack callback){
		final ResponseBean response = new ResponseBean();
		response.flagId = flagId;
		
		// Paging goes in the query string. For example, currentPage 2 and pageSize 10 end the URL
		// with &pageSize=10&page=2, while collection_cat=0, json=1 and requests=app are sent on
		// every call.
		String url = "https://www.mattress-shop.example/user/?act=collection_list&collection_cat=0"
				+ "&json=1"
				+ "&requests=app"
				+ "&pageSize="+pageSize
				+ "&page="+currentPage;
		// The full URL is also handed to FavoriteGoodsHandler, together with the response bean and
		// the callback.
		CookieHttpUtil.httpGetWithParams(url, null, new FavoriteGoodsHandler(this, response, url, callback));
		
	}
	
	/**
	 * Precondition: s must be JSON object text, or the JSONObject constructor throws
	 * JSONException. The result order follows goods_list.keys().
	 */
	public ArrayList<GoodsToCollectListBean.GoodslBean> parseCollectionList(String s) throws JSONException{
		
		JSONObject jsonObject = new JSONObject(s);
		ArrayList<GoodsToCollectListBean.GoodslBean> list = new ArrayList<GoodsToCollectListBean.GoodslBean>();
		
		// A missing goods_list, or one that is an array or any other non-object value, yields an
		// empty list rather than an error.
		if (jsonObject.has("goods_list")){
			if (jsonObject.get("goods_list") instanceof JSONObject){
				JSONObject goods_list = jsonObject.getJSONObject("goods_list");
				Iterator<String>keys = goods_list.keys();
				while(keys.hasNext()){
					String key = keys.next();
					// Each entry must be an object holding every key read below. One missing key
					// throws JSONException out of the method, and the entries parsed before it are
					// discarded with the local list.
					JSONObject keyObj = goods_list.getJSONObject(key.toString());
					
					// The nested price_type and sales_popular objects are copied into their own
					// beans and attached to the entry bean further down.
					JSONObject price_type = keyObj.getJSONObject("price_type");
					String show_price = price_type.getString("show_price");
					String type = price_type.getString("type");
					GoodsToCollectListBean.PriceTypeBean priceTypeBean = new GoodsToCollectListBean.PriceTypeBean();
					priceTypeBean.setShow_price(show_price);
					priceTypeBean.setType(type);
					
					JSONObject sales_popular = keyObj.getJSONObject("sales_popular");
					String sales = sales_popular.getString("sales");
					String popularity = sales_popular.getString("popularity");
					GoodsToCollectListBean.SalesPopularBean salesPopularBean = new GoodsToCollectListBean.SalesPopularBean();
					salesPopularBean.setPopularity(popularity);
					salesPopularBean.setSales(sales);
					
					String goods_thumb_1_576_382 = keyObj.getString("goods_thumb_1_576_382");
					String promote_start_date = keyObj.getString("promote_start_date");
					String goods_link = keyObj.getString("goods_link");
					String goods_name = keyObj.getString("goods_name");
					String goods_thumb_1_290_192 = keyObj.getString("goods_thumb_1_290_192");
					String effect_price = keyObj.getString("effect_price");
					String promote_price = keyObj.getString("promote_price");
					String goods_thumb_345_229 = keyObj.getString("goods_thumb_345_229");
					String commentcount = keyObj.getString("commentcount");
					String shop_price = keyObj.getString("shop_price");
					// The top-level sales and popularity fields are separate from the ones inside
					// sales_popular; they go to setSales and setPopularity.
					String goodsSales = keyObj.getString("sales");
					String sold_count = keyObj.getString("sold_count");
					String relation_goods = keyObj.getString("relation_goods");
					String activity_type = keyObj.getString("activity_type");
					String pinyin = keyObj.getString("pinyin");
					String goodsPopularity = keyObj.getString("popularity");
					String click_count = keyObj.getString("click_count");
					String promote_end_date = keyObj.getString("promote_end_date");
					String goods_sn = keyObj.getString("goods_sn");
					String shopprice = keyObj.getString("shopprice");
					String user_price = keyObj.getString("user_price");
					String org_price = keyObj.getString("org_price");
					String url = keyObj.getString("url");
					String is_on_sale = keyObj.getString("is_on_sale");
					String goods_thumb_1 = keyObj.getString("goods_thumb_1");
					String goods_thumb_576_382 = keyObj.getString("goods_thumb_576_382");
					String market_price = keyObj.getString("market_price");
					String goods_thumb_290_192 = keyObj.getString("goods_thumb_290_192");
					String goods_id = keyObj.getString("goods_id");
					String goods_thumb_1_345_229 = keyObj.getString("goods_thumb_1_345_229");
					String comment_num = keyObj.getString("comment_num");
					String add_time = keyObj.getString("add_time");
					String goods_thumb = keyObj.getString("goods_thumb");
					String is_attention = keyObj.getString("is_attention");
					String style_id = keyObj.getString("style_id");
					String rec_id = keyObj.getString("rec_id");
					
					GoodsToCollectListBean.GoodslBean bean = new GoodsToCollectListBean.GoodslBean();
					bean.setActivity_type(activity_type);
					bean.setAdd_time(add_time);
					bean.setClick_count(click_count);
					bean.setComment_num(comment_num);
					bean.setCommentcount(commentcount);
					bean.setEffect_price(effect_price);
					bean.setGoods_id(goods_id);
					bean.setGoods_link(goods_link);
					bean.setGoods_sn(goods_sn);
					bean.setGoods_thumb(goods_thumb);
					// setGoods_thumb_1 is called twice. The later call with goods_thumb_1 replaces
					// this value, so the bean ends up holding goods_thumb_1.
					bean.setGoods_thumb_1(goods_thumb_1_345_229);
					bean.setGoods_thumb_1_290_192(goods_thumb_1_290_192);
					bean.setGoods_thumb_1_345_229(goods_thumb_1_345_229);
					bean.setGoods_thumb_1_576_382(goods_thumb_1_576_382);
					bean.setGoods_thumb_290_192(goods_thumb_290_192);
					bean.setGoods_thumb_345_229(goods_thumb_345_229);
					bean.setGoods_thumb_576_382(goods_thumb_576_382);
					bean.setIs_attention(is_attention);
					bean.setIs_on_sale(is_on_sale);
					bean.setMarket_price(market_price);
					bean.setOrg_price(org_price);
					bean.setPinyin(pinyin);
					bean.setPopularity(goodsPopularity);
					bean.setPrice_type(priceTypeBean);
					bean.setPromote_end_date(promote_end_date);
					bean.setPromote_price(promote_price);
					bean.setPromote_start_date(promote_start_date);
					bean.setRec_id(rec_id);
					bean.setRelation_goods(relation_goods);
					bean.setSales(goodsSales);
					bean.setSales_popular(salesPopularBean);
					bean.setShop_price(shop_price);
					bean.setShopprice(shopprice);
					bean.setSold_count(sold_count);
					bean.setStyle_id(style_id);
					bean.setUrl(url);
					bean.setGoods_thumb_1(goods_thumb_1);
					bean.setUser_price(user_price);
					bean.setGoods_name(goods_name);
					list.add(bean);
				}
				System.out.println(goods_list.length());
			}
		}
		
		return list;
	}

	
	/**
	 * 检查商品是否收藏过
	 * @param goods_id
	 * @param callback
	 */
	public void checkGoodsCollected(String goods_id, String mUserId, String flagId, final HttpCallBack callback){
		final ResponseBean response = new ResponseBean();
		response.flagId = flagId;
		String url = "https://www.mattress-shop.example/shop_api/api/app_igcollect?gid=" + goods_id;
		// user_id is added only when mUserId is non-null; for example, the query is gid=5 alone,
		// or gid=5&user_id=7.
		if(mUserId!=null){
			url = url + "&user_id=" + mUserId;
		}
		CookieHttpUtil.httpGetWithParams(url, null, new CollectStatusHandler(this, response, callback));
	}
	
	
	public void queryGoodsRule(String goods_id,String flagId,final HttpCallBack callback){
		final ResponseBean response = new ResponseBean();
		response.flagId = flagId;
		// The goods id is wrapped in a Param inside a GoodPramBean and serialized with the
		// application-wide Gson; the JSON text is then sent as the single request parameter data.
		GoodPramBean paramBean = new GoodPramBean();
		
		GoodPramBean.Param param = new GoodPramBean.Param();
		param.setGoods_id(goods_id);
		
		paramBean.setParam(param);
		
		Gson gson = MApplication.getInstance().gson;
		String paramJson = gson.toJson(paramBean);
		
		RequestParams params = new RequestParams();
		params.put("data", paramJson);
		
		// The URL ends with ?, and the data parameter is handed separately to CookieHttpUtil;
		// GoodsUpdateHandler handles the reply.
		String url = "https://www.mattress-shop.example/solr_api/rule/rule/query.do?";
		CookieHttpUtil.httpGetWithParams(url, params, new GoodsUpdateHandler(this, response, callback));
	}
	
	
	/**
	 * 查询默认商品的规则
	 * 
	 * @param flagId
	 * @param callback
	 */
	public void queryDefaultGoodsRule(String flagId,final HttpCallBack callback){
		final ResponseBean response = new ResponseBean();
		response.flagId = flagId;
		RequestParams params = new RequestParams();
		// A fixed comma-separated list of three goods ids is sent as a plain goods_id parameter,
		// not wrapped as JSON the way queryGoodsRule does it. The request goes to a different host
		// than queryGoodsRule, and the reply goes to GoodsUpdateRawHandler.
		params.put("goods_id", "39526,39528,39529");
		String url = "https://test.mattress-shop.example/solr_api/rule/rule/query.do?";
		CookieHttpUtil.httpGetWithParams(url, params, new GoodsUpdateRawHandler(this, response, callback));
	}

}
