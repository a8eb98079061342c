/*
 * Opens WebDetail for one collected item, passing its id, its name, a detail page address built
 * from the goods id and a title string, and asks for a result.
 */
package com.rallelin.mllmattress.adapter.collect;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.rallelin.mllmattress.contentprovider.bean.MyCollectListBean;
import com.rallelin.mllmattress.ui.web.WebDetail;

class ItemDetailListener implements View.OnClickListener {
    final CollectAdapter adapter;
    final MyCollectListBean goodsBean;

    ItemDetailListener(CollectAdapter adapter, MyCollectListBean goodsBean) {
        this.adapter = adapter;
        this.goodsBean = goodsBean;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context must be a FragmentActivity, since it is cast to one to call
        // startActivityForResult; that activity's onActivityResult receives request code 291.
        Intent intent = new Intent(adapter.context, WebDetail.class);
        intent.putExtra("needRefresh", "need");
        intent.putExtra("goodsId", goodsBean.getGoods_id());
        intent.putExtra("goodName", goodsBean.getGoods_name());
        intent.putExtra("urlKey", "http://m.shop.example/category-chuang/goods-" + goodsBean.getGoods_id() + ".html");
        intent.putExtra("urlDetail", "商品详细");
        ((FragmentActivity) adapter.context).startActivityForResult(intent, 291);
    }
}
