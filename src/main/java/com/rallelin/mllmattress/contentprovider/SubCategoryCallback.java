/*
 * Takes the full catalog response and keeps only the subcategories whose parent_id equals the
 * requested parentId, searching all three groups in turn. Each match with a non-empty pinyin gets
 * a categoryValue path. The filtered list replaces data on the same ResponseBean before it is
 * forwarded, and errors pass through unchanged.
 */
package com.rallelin.mllmattress.contentprovider;

import com.rallelin.mllmattress.contentprovider.bean.CategorySortMapBean;
import com.rallelin.mllmattress.contentprovider.bean.GoodsSortBean;
import com.rallelin.mllmattress.contentprovider.bean.SubCatListBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import java.util.ArrayList;
import java.util.List;

class SubCategoryCallback implements HttpCallBack {

    final DataProvider provider;
    final HttpCallBack callback;
    final String parentId;

    SubCategoryCallback(DataProvider provider, String parentId, HttpCallBack callback) {
        this.provider = provider;
        this.parentId = parentId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ResponseBean responseBean) {
        GoodsSortBean sortBean;
        sortBean = (GoodsSortBean) responseBean.data;

        CategorySortMapBean categorySortMap = sortBean.getCategorySortMap();

        // 存放属于该父分类的子分类条目的集合
        List<SubCatListBean> subCategories = new ArrayList<SubCatListBean>();

        // 家具
        List<CategorySortMapBean.JiajuBean> jiajuList = categorySortMap
                .getJiaju();
        // An empty group is skipped. Each group is scanned fully, because matches can come from
        // any of them.
        if(jiajuList.size()>0 ){
            for (CategorySortMapBean.JiajuBean jiaju : jiajuList) {
                List<SubCatListBean> subCatLists = jiaju.getSubCatList();
                if(subCatLists.size()>0){
                    for (SubCatListBean subCatList : subCatLists) {
                        // The comparison is called on the item's parent_id, so a null parentId
                        // argument matches nothing and the result is an empty list.
                        if (subCatList.getParent_id().equals(parentId)) {
                            // The empty-string test comes first, so a null pinyin fails the second
                            // test without throwing. For example, the pinyin "abc" gives the
                            // categoryValue "/category-abc".
                            if(!"".equals(subCatList.getPinyin())&&subCatList.getPinyin()!=null){
                                // This changes the bean inside the catalog response itself; no
                                // copy is made.
                                subCatList.setCategoryValue("/category-"+subCatList.getPinyin());
                            }
                            subCategories.add(subCatList);
                        }
                    }
                }
            }
        }
        // 建材
        List<CategorySortMapBean.JianCaiBean> jiancaiList = categorySortMap
                .getJiancai();
        // The jiancai group uses the same filter and categoryValue rule as jiaju.
        if(jiancaiList.size()>0 ){
            for (CategorySortMapBean.JianCaiBean jiancai : jiancaiList) {
                List<SubCatListBean> subCatLists = jiancai.getSubCatList();
                if(subCatLists.size()>0){
                    for (SubCatListBean subCatList : subCatLists) {
                        if (subCatList.getParent_id().equals(parentId)) {
                            if(!"".equals(subCatList.getPinyin())&&subCatList.getPinyin()!=null){
                                subCatList.setCategoryValue("/category-"+subCatList.getPinyin());
                            }
                            subCategories.add(subCatList);

                        }
                    }
                }
            }
        }
        // 装饰
        List<CategorySortMapBean.ZhuangShiBean> zhuangshiList = categorySortMap
                .getZhuangshi();
        // The zhuangshi group uses the same filter and categoryValue rule as jiaju.
        if(zhuangshiList.size()>0 ){
            for (CategorySortMapBean.ZhuangShiBean zhuangshi : zhuangshiList) {
                List<SubCatListBean> subCatLists = zhuangshi.getSubCatList();
                if(subCatLists.size()>0){
                    for (SubCatListBean subCatList : subCatLists) {
                        if (subCatList.getParent_id().equals(parentId)) {
                            if(!"".equals(subCatList.getPinyin())&&subCatList.getPinyin()!=null){
                                subCatList.setCategoryValue("/category-"+subCatList.getPinyin());
                            }
                            subCategories.add(subCatList);

                        }
                    }
                }
            }
        }
        // The caller receives a List of SubCatListBean in place of the GoodsSortBean.
        responseBean.data = subCategories;
        callback.onSuccess(responseBean);
    }

    @Override
    public void onError(ResponseBean responseBean) {
        
        callback.onError(responseBean);
    }
}
