/*
 * Opens the web detail screen for a tapped grid cell, taking the goods at the tapped position from
 * the fragment's adapter. The screen starts only while the network is connected; otherwise the tap
 * has no effect.
 */
package com.rallelin.mllmattress.ui.category.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rallelin.mllmattress.contentprovider.bean.GoodsBean;
import com.rallelin.mllmattress.ui.web.WebDetail;
import com.solnerio.sdk.utils.NetWorkUtils;

class GoodsItemClickListener implements AdapterView.OnItemClickListener {
    final GoodsListFragment fragment;

    GoodsItemClickListener(GoodsListFragment goodsListFragment) {
        fragment = goodsListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GoodsBean goods = fragment.goodsAdapter.getGoodsAt(position);
        if (NetWorkUtils.isConnected(fragment.context)) {
            Intent intent = new Intent(fragment.context, WebDetail.class);
            intent.putExtra("img", goods.getImg_576_382());
            intent.putExtra("goodName", goods.getGoods_name());
            intent.putExtra("goodsId", goods.getId());
            // The detail page address embeds the goods id, so id 12 gives a path ending in
            // goods-12.html.
            intent.putExtra("urlKey", "http://m.furniture-shop.example/category-chuang/goods-" + goods.getId() + ".html");
            intent.putExtra("urlDetail", "商品详细");
            fragment.startActivity(intent);
        }
    }
}
