/*
 * Shows the outcome of a favourite request from ProductCollectClickListener as a toast; the
 * handling matches CollectGoodsCallback.
 */
package com.rallelin.mllmattress.adapter.chat;

import android.widget.Toast;

import com.rallelin.mllmattress.contentprovider.bean.MessageBean;
import com.rallelin.mllmattress.util.AppLog;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

class ProductCollectCallback implements HttpCallBack {

    final ProductCollectClickListener parent;

    ProductCollectCallback(ProductCollectClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(ResponseBean res) {
        MessageBean mb = (MessageBean) res.data;
        // Code "3" shows the server message and logs that the goods are already saved; code "0"
        // shows the fixed success text.
        if (mb != null && mb.getError().equals("3")) {
            Toast.makeText(parent.adapter.context, mb.getMsg(), Toast.LENGTH_SHORT).show();
            AppLog.info("exist", "该商品已经存在于您的收藏夹中。");
        } else if (mb != null && mb.getError().equals("0")) {
            Toast.makeText(parent.adapter.context, "收藏成功!",
                    Toast.LENGTH_SHORT).show();
        } else {
            // Other codes show the server message, or the fixed failure text when the body is
            // missing.
            Toast.makeText(parent.adapter.context, mb != null ? mb.getMsg() : "收藏失败!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(ResponseBean res) {
        Toast.makeText(parent.adapter.context, "收藏失败!",
                Toast.LENGTH_SHORT).show();
    }

}
