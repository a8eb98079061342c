/*
 * Merges image fields from an HTTP response into the goods shown by a GoodsListFragment. On
 * success the response data is cast to a list of StringFieldsBean. Each goods in the adapter is
 * matched to the entries whose first field equals its id, the image fields are copied over, and
 * the adapter is told to redraw. On failure a short toast is shown.
 */
package com.rallelin.mllmattress.ui.category.fragment;

import android.widget.Toast;

import com.rallelin.mllmattress.contentprovider.bean.GoodsBean;
import com.rallelin.mllmattress.contentprovider.bean.StringFieldsBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import java.util.List;

class ImageLoadCallback implements HttpCallBack {
    final GoodsListFragment listFragment;

    ImageLoadCallback(GoodsListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public void onSuccess(ResponseBean responseBean) {
        List<StringFieldsBean> fieldsList = (List<StringFieldsBean>) responseBean.data;

        // Every goods is compared with every entry, so when several entries share an id the last
        // entry's fields remain.
        List<GoodsBean> goodsList = listFragment.goodsAdapter.getGoodsList();

        for (GoodsBean bean : goodsList) {
            for (StringFieldsBean fields : fieldsList) {
                // Compared as fields.getFirst().equals(...), so an entry with a null first field
                // throws; a goods with no matching entry keeps its old images.
                if (fields.getFirst().equals(bean.getId())) {
                    // The fourth field gets the image host prefix; the second, third, sixth and
                    // seventh fields fill the remaining image fields.
                    bean.setImgurl("http://images.store.example/"+fields.getFourth());
                    bean.setImg_290_192(fields.getSeventh());
                    bean.setImg_576_382(fields.getSixth());
                    bean.setImg_290_192(fields.getSeventh());
                    bean.setWater_1024(fields.getSecond());
                    bean.setNo_water_565(fields.getThird());
                }
            }
        }

        listFragment.goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(ResponseBean responseBean) {
        Toast.makeText(listFragment.context, "图片获取失败", Toast.LENGTH_SHORT).show();
    }
}
