/*
 * Reports the result of a favourite request made by CollectGoodsClickListener as a short toast,
 * choosing the text from the server's error code.
 */
package com.rallelin.mllmattress.adapter.chat;

import android.widget.Toast;

import com.rallelin.mllmattress.contentprovider.bean.MessageBean;
import com.rallelin.mllmattress.util.AppLog;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

class CollectGoodsCallback implements HttpCallBack {

    final CollectGoodsClickListener parent;

    CollectGoodsCallback(CollectGoodsClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(ResponseBean res) {
        MessageBean mb = (MessageBean) res.data;
        // Code "3" shows the server's own message and logs that the goods are already in
        // favourites; code "0" shows a fixed success text.
        if (mb != null && mb.getError().equals("3")) {
            Toast.makeText(parent.adapter.context, mb.getMsg(), Toast.LENGTH_SHORT).show();
            AppLog.info("exist", "该商品已经存在于您的收藏夹中。");
        } else if (mb != null && mb.getError().equals("0")) {
            Toast.makeText(parent.adapter.context, "收藏成功!",
                    Toast.LENGTH_SHORT).show();
        } else {
            // Any other code shows the server message, or a fixed failure text when no body came
            // back.
            Toast.makeText(parent.adapter.context, mb != null ? mb.getMsg() : "收藏失败!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(ResponseBean res) {
        Toast.makeText(parent.adapter.context, "收藏失败!",
                Toast.LENGTH_SHORT).show();
    }

}
