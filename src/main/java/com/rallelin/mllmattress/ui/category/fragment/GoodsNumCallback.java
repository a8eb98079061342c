/*
 * Writes the price and sales-count response into goods the adapter already holds, then redraws the
 * grid. For each goods item it takes the first price entry and the first sales entry with an equal
 * goods id and parses their strings into the item; items with no match keep their old values.
 * Matching spans the adapter's whole list, not only the page whose ids were sent. A failed request
 * only shows a short toast.
 */
package com.rallelin.mllmattress.ui.category.fragment;

import android.widget.Toast;

import com.rallelin.mllmattress.contentprovider.bean.GoodsBean;
import com.rallelin.mllmattress.contentprovider.bean.GoodsNumBean;
import com.rallelin.mllmattress.contentprovider.bean.GoodsPriceNumListBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import java.util.List;

class GoodsNumCallback implements HttpCallBack {
    final GoodsListFragment fragment;

    GoodsNumCallback(GoodsListFragment goodsListFragment) {
        fragment = goodsListFragment;
    }

    public void onSuccess(final ResponseBean responseBean) {
        // The data must be a GoodsNumBean with non-null price and sales lists; a non-numeric price
        // or count throws from the parse calls and leaves the grid unrefreshed.
        GoodsNumBean goodsPriceNum = (GoodsNumBean) responseBean.data;
        List<GoodsPriceNumListBean> priceNum = goodsPriceNum.getPrice();
        List<GoodsPriceNumListBean> salesNum = goodsPriceNum.getSale_num();

        List<GoodsBean> goodsList;
        goodsList = fragment.goodsAdapter.getGoodsList();

        for (GoodsBean goodItem : goodsList) {
            for (GoodsPriceNumListBean priceNumItem : priceNum) {
                if (goodItem.getId().equals(priceNumItem.getGoods_id())) {
                    goodItem.setShow_price(Double.parseDouble(priceNumItem.getShow_price()));
                    break;
                } else {
                    continue;
                }
            }
        }

        for (GoodsBean goodItem : goodsList) {
            for (GoodsPriceNumListBean salesNumItem : salesNum) {
                if (goodItem.getId().equals(salesNumItem.getGoods_id())) {
                    goodItem.setTotal_sold_yes_count(Integer.parseInt(salesNumItem.getNum()));
                    break;
                }
            }
        }
        fragment.goodsAdapter.notifyDataSetChanged();
    }

    public void onError(ResponseBean responseBean) {
        Toast.makeText(fragment.context, "价格刷新失败", Toast.LENGTH_SHORT).show();

    }
}
