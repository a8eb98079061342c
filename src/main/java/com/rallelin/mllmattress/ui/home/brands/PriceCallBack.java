/*
 * Writes prices and sales counts into the goods shown in the fragment's adapter from the response
 * to loadPrices. Two passes over the adapter's list each look up the bean's id in one response
 * list, stop at the first match and parse the text value into the bean; the grid is refreshed once
 * at the end. Beans with no match keep their earlier values.
 */
package com.rallelin.mllmattress.ui.home.brands;

import android.widget.Toast;

import com.rallelin.mllmattress.contentprovider.bean.GoodsBean;
import com.rallelin.mllmattress.contentprovider.bean.GoodsNumBean;
import com.rallelin.mllmattress.contentprovider.bean.GoodsPriceNumListBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import java.util.List;

class PriceCallBack implements HttpCallBack {
    final GoodsListFragment fragment;

    PriceCallBack(GoodsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseBean response) {
        GoodsNumBean data = (GoodsNumBean) response.data;
        List<GoodsPriceNumListBean> priceExtras = data.getPrice();
        List<GoodsPriceNumListBean> salesVolumes = data.getSale_num();
        List<GoodsBean> currentGoods = fragment.adapter.getGoodsList();
        //设置价格
        for (GoodsBean bean : currentGoods) {
            for (GoodsPriceNumListBean numListBean : priceExtras) {
                if (bean.getId().equals(numListBean.getGoods_id())) {
                    // A non-numeric show_price makes parseDouble throw NumberFormatException,
                    // which this method does not catch, so later beans are not updated and the
                    // grid is not refreshed.
                    bean.setShow_price(Double.parseDouble(numListBean.getShow_price()));
                    break;
                }
            }
        }
        //设置销量
        for (GoodsBean bean : currentGoods) {
            for (GoodsPriceNumListBean numListBean : salesVolumes) {
                if (bean.getId().equals(numListBean.getGoods_id())) {
                    // Integer.parseInt fails the same way on non-numeric or out-of-range counts.
                    bean.setTotal_sold_yes_count(Integer.parseInt(numListBean.getNum()));
                    break;
                }
            }
        }
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(ResponseBean response) {
        Toast.makeText(fragment.context, "价格刷新失败", Toast.LENGTH_SHORT).show();
    }
}
