/*
 * Fills image fields of the goods shown in the fragment's adapter from the response to loadImages.
 * For each bean it scans the whole response list and copies the fields of every entry whose first
 * field equals the bean's id, then refreshes the grid once.
 */
package com.rallelin.mllmattress.ui.home.brands;

import android.widget.Toast;

import com.rallelin.mllmattress.contentprovider.bean.GoodsBean;
import com.rallelin.mllmattress.contentprovider.bean.StringFieldsBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import java.util.List;

class ImageCallBack implements HttpCallBack {
    final GoodsListFragment fragment;

    ImageCallBack(GoodsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseBean response) {
        // Matching uses the adapter's whole list, so beans from earlier pages are scanned again; n
        // goods and m entries cost n times m comparisons, and beans with no match keep their image
        // fields.
        List<StringFieldsBean> fields = (List<StringFieldsBean>) response.data;
        List<GoodsBean> currentGoods = fragment.adapter.getGoodsList();
        //设置图片地址
        for (GoodsBean bean : currentGoods) {
            for (StringFieldsBean stringFieldsBean : fields) {
                if (stringFieldsBean.getFirst().equals(bean.getId())) {
                    bean.setImgurl("http://image.furniture-store.example/" + stringFieldsBean.getFourth());
                    bean.setImg_290_192(stringFieldsBean.getSeventh());
                    bean.setImg_576_382(stringFieldsBean.getSixth());
                    bean.setImg_290_192(stringFieldsBean.getSeventh());
                    bean.setWater_1024(stringFieldsBean.getSecond());
                    bean.setNo_water_565(stringFieldsBean.getThird());
                }
            }
        }
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(ResponseBean response) {
        Toast.makeText(fragment.context, "图片获取失败", Toast.LENGTH_SHORT).show();
    }
}
