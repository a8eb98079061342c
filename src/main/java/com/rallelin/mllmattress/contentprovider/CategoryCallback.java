/*
 * Turns a catalog response into a flat list of the parent-category entries from the three groups,
 * then forwards it to the caller's callback. The same ResponseBean is reused, so the caller
 * receives a list in data instead of a GoodsSortBean. Errors pass through unchanged.
 */
package com.rallelin.mllmattress.contentprovider;

import com.rallelin.mllmattress.contentprovider.bean.CategorySortMapBean;
import com.rallelin.mllmattress.contentprovider.bean.GoodsSortBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import java.util.ArrayList;
import java.util.List;

class CategoryCallback implements HttpCallBack {

    final DataProvider provider;
    final HttpCallBack callback;

    CategoryCallback(DataProvider provider, HttpCallBack callback) {
        this.provider = provider;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ResponseBean responseBean) {
        GoodsSortBean sortBean;
        sortBean = (GoodsSortBean) responseBean.data;

        CategorySortMapBean categorySortMap = sortBean.getCategorySortMap();

        // 存放各个分类的parent_category条目信息的集合
        List<Object> categories = new ArrayList<Object>();

        // 家具
        List<CategorySortMapBean.JiajuBean> jiajuList = categorySortMap
                .getJiaju();
        // An empty group adds nothing; the loop alone would behave the same.
        if(jiajuList.size()>0 ){
            for (CategorySortMapBean.JiajuBean jiaju : jiajuList) {
                categories.add(jiaju.getParentCat());
            }
        }
        // 建材
        List<CategorySortMapBean.JianCaiBean> jiancaiList = categorySortMap
                .getJiancai();
        if(jiancaiList.size()>0 ){
            for (CategorySortMapBean.JianCaiBean jiancai : jiancaiList) {
                categories.add(jiancai.getParentCat());
            }
        }
        // 装饰
        List<CategorySortMapBean.ZhuangShiBean> zhuangshiList = categorySortMap
                .getZhuangshi();
        if(zhuangshiList.size()>0 ){
            for (CategorySortMapBean.ZhuangShiBean zhuangshi : zhuangshiList) {
                categories.add(zhuangshi.getParentCat());
            }
        }

        // This overwrites the parsed catalog, so the caller must expect a List rather than a
        // GoodsSortBean.
        responseBean.data = categories;
        callback.onSuccess(responseBean);
    }

    @Override
    public void onError(ResponseBean responseBean) {
        
        callback.onError(responseBean);
    }
}
