/*
 * Facade over CollectionApi for adding, deleting, listing and checking collected goods, and for
 * querying the goods rule. Each method wraps the caller's callback in a matching adapter that
 * either forwards the result or reshapes bean.data first. removeDuplicates is a static helper that
 * GoodsRuleCallback uses to find distinct names.
 */
package com.rallelin.mllmattress.contentprovider.request;

import android.content.Context;

import com.rallelin.mllmattress.apis.user.CollectionApi;
import com.solnerio.sdk.intercallback.HttpCallBack;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class CollectRequest {

	private CollectionApi api ;
	public CollectRequest(Context context) {
		api = new CollectionApi(context) ;
	}

	public void addToCollection(String goodsId , String flagId , HttpCallBack callback) {
		api.addToCollection(goodsId, flagId, new AddToCollectionCallback(this, callback));
	}

	public void deleteCollect(String collectionId,String flagId,HttpCallBack callback) {
		api.deleteFromCollection(collectionId, flagId, new CollectDeleteCallback(this, callback));
	}
	
	/**
	 * Results go through CollectListCallback, which drops entries that are not on sale before the
	 * caller sees them.
	 */
	public void loadCollectPage(int page,int pageSize,String flagId,HttpCallBack callback) {
		api.getCollectionList(page, pageSize, flagId, new CollectListCallback(this, callback));
	}

	public void checkGoodsCollected(String goodsId,String userId,String flagId,HttpCallBack callback) {
		api.checkGoodsCollected(goodsId, userId, flagId, new CollectStatusCallback(this, callback));
	}

	/**
	 * The result is regrouped by GoodsRuleCallback into category and style buckets.
	 */
	public void updateCollect(String goodsId,String flagId,HttpCallBack callback) {
		api.queryGoodsRule(goodsId, flagId, new GoodsRuleCallback(this, callback));
	}
	
	/**
	 * Keeps the first occurrence of each element in its original order, using equals and hashCode.
	 * For example, ["a","b","a","c"] becomes ["a","b","c"]. A null element is kept once, and a
	 * null list throws.
	 */
	@SuppressWarnings("unchecked")
	public static List removeDuplicates(List list) {
        Set set = new HashSet();
        List newList = new ArrayList();
        for (Iterator iter = list.iterator(); iter.hasNext();) {
            Object element = iter.next();
            if (set.add(element))
            newList.add(element);
        }
        return newList;
	}
}
