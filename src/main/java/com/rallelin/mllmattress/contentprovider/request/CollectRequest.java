package com.rallelin.mllmattress.contentprovider.request;

import android.content.Context;

import com.rallelin.mllmattress.apis.user.CollectionApi;
import com.solnerio.sdk.intercallback.HttpCallBack;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Groups the collection calls; each one wraps the caller's callback in its own adapter.
 */
public class CollectRequest {

	private CollectionApi api ;
	public CollectRequest(Context context) {
		api = new CollectionApi(context) ;
	}

	public void loadCollect(String user_id , String session , HttpCallBack callback) {
		api.addToCollection(user_id, session, new CollectPassCallback(this, callback));
	}

	public void deleteCollect(String goodsId,String user_id,HttpCallBack callback) {
		api.deleteFromCollection(goodsId, user_id, new CollectDeleteCallback(this, callback));
	}
	
	public void loadCollectPage(int page,int pageSize,String userId,HttpCallBack callback) {
		api.getCollectionList(page, pageSize, userId, new CollectListCallback(this, callback));
	}

	/**
	 * This calls the collected-state check, not an insert.
	 */
	public void addCollect(String busId,String userId,String goodsId,HttpCallBack callback) {
		api.checkGoodsCollected(busId, userId, goodsId, new CollectAddCallback(this, callback));
	}

	/**
	 * The result is regrouped by GoodsListCallback into category and style buckets.
	 */
	public void updateCollect(String goodsId,String catId,HttpCallBack callback) {
		api.queryGoodsRule(goodsId, catId, new GoodsListCallback(this, callback));
	}
	
	/**
	 * Keeps the first occurrence of each element in its original order, using equals and hashCode.
	 * Example: [a, b, a, c] gives [a, b, c]. A null list throws.
	 */
	@SuppressWarnings("unchecked")
	public static List removeDuplicates(List list) {
        Set set = new HashSet();
        List newList = new ArrayList();
        for (Iterator iter = list.iterator(); iter.hasNext();) {
            Object element = iter.next();
            // set.add returns false for a repeat, so later duplicates are skipped.
            if (set.add(element))
            newList.add(element);
        }
        return newList;
	}
}
