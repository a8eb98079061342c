/*
 * Opens a product detail screen when a grid cell is tapped. It takes the goods bean at the tapped
 * position from the fragment's adapter and, only while NetWorkUtils reports a connection, starts
 * WebDetail with the item's large image, name, id and a detail page URL built from that id. With
 * no connection the tap does nothing.
 */
package com.rallelin.mllmattress.ui.home.brands;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rallelin.mllmattress.contentprovider.bean.GoodsBean;
import com.rallelin.mllmattress.ui.web.WebDetail;
import com.solnerio.sdk.utils.NetWorkUtils;

class GoodsItemClickListener implements AdapterView.OnItemClickListener {
    final GoodsListFragment fragment;

    GoodsItemClickListener(GoodsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GoodsBean item = fragment.adapter.getGoodsAt(position);
        // 查看商品详情
        if (NetWorkUtils.isConnected(fragment.context)) {
            Intent intent = new Intent(fragment.context, WebDetail.class);
            intent.putExtra("img", item.getImg_576_382());
            intent.putExtra("goodName", item.getGoods_name());
            intent.putExtra("goodsId", item.getId());
            // The id goes into this URL as it is, without the URL-encoding that loadPrices and
            // loadImages apply to the same ids.
            intent.putExtra("urlKey", "http://m.furniture-store.example/category-chuang/goods-" + item.getId() + ".html");
            intent.putExtra("urlDetail", "商品详细");
            fragment.startActivity(intent);
        }
    }
}
