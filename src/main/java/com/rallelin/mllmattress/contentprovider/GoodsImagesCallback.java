/*
 * Converts a goods-image response into a list of StringFieldsBean, one per image record, with each
 * image size stored in a fixed field slot. The list replaces data on the same ResponseBean before
 * it is forwarded. Errors only get the flagId stamped and pass through.
 */
package com.rallelin.mllmattress.contentprovider;

import com.rallelin.mllmattress.contentprovider.bean.GoodsImagesListBean;
import com.rallelin.mllmattress.contentprovider.bean.StringFieldsBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import java.util.ArrayList;
import java.util.List;

class GoodsImagesCallback implements HttpCallBack {

    final DataProvider provider;
    final String flagId;
    final HttpCallBack callback;

    GoodsImagesCallback(DataProvider provider, String flagId, HttpCallBack callback) {
        this.provider = provider;
        this.flagId = flagId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ResponseBean responseBean) {
        // The list starts empty and is always sent, so a null payload, a null result or an empty
        // result each reach the caller as an empty list rather than null.
        List<StringFieldsBean> goodsImages = new ArrayList<StringFieldsBean>();
        // The flagId is set even when the result is empty.
        responseBean.flagId = flagId;
        GoodsImagesListBean goodsImagesBean;
        goodsImagesBean = (GoodsImagesListBean) responseBean.data;
        // A missing payload skips the mapping entirely, but the empty list is still delivered.
        if (goodsImagesBean != null) {
            List<GoodsImagesListBean.GoodsImagesbean> goodsImagesList =null;

            if(goodsImagesBean.getResult()!=null){
                goodsImagesList = goodsImagesBean.getResult();
            }
            // goodsImagesList stays null when getResult() is null; the guard covers that case as
            // well as an empty result.
            if(goodsImagesList!=null&&goodsImagesList.size()>0){
                for (GoodsImagesListBean.GoodsImagesbean bean : goodsImagesList) {
                    StringFieldsBean stringFieldsBean = new StringFieldsBean();
                    stringFieldsBean.setFirst(bean.getGoods_id());// 商品Id
                    stringFieldsBean.setFourth(bean.getGoods_thumb());// 商品缩略图
                    // Field slots are positional: first is the id, second the 1024 watermarked
                    // image, third the 565 unwatermarked one, fourth the thumbnail, fifth the
                    // 345x229 image, sixth the 576x382 image and seventh the 290x192 image.
                    stringFieldsBean.setThird(bean.getNo_water_565());// 不带浮水印565宽图
                    stringFieldsBean.setSecond(bean.getWater_1024());// 带浮水印1024图
                    stringFieldsBean.setSeventh(bean.getImg_290_192());// 列表290*192图
                    stringFieldsBean.setFifth(bean.getImg_345_229());// 列表345*229图
                    stringFieldsBean.setSixth(bean.getImg_576_382());// 576*382图
                    stringFieldsBean.setSecond(bean.getWater_1024());
                    // Output order follows the server order; three image records yield three beans
                    // in the same order.
                    goodsImages.add(stringFieldsBean);
                }

            }

        }
        responseBean.data = goodsImages;
        callback.onSuccess(responseBean);
    }

    @Override
    public void onError(ResponseBean responseBean) {
        responseBean.flagId = flagId;
        callback.onError(responseBean);
    }
}
