package com.rallelin.mllmattress.contentprovider.city;

import android.content.Context;

import com.rallelin.mllmattress.apis.home.HomeApi;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

/**
 * Description: Repository for city and goods requests.
 * It passes each request on to {@link HomeApi} and hands the results to the given callback.
 */
public class CityRepository {
    /**
     * Created once per repository; every request below goes through this one instance.
     */
    HomeApi api;

    public CityRepository(Context context) {
        api = new HomeApi(context);
    }

    /**
     * call api to get city list
     */
    public void getCityList(String flag, HttpCallBack callBack) {
        // Responses and errors reach the caller unchanged.
        api.getExprCityList(flag, new CityListCallback(this, callBack));
    }

    /**
     * Both the city id and the flag go to the location request; the result is forwarded unchanged.
     */
    public void getExprLocation(String cityId, String flag, HttpCallBack callBack) {
        api.getExprLocation(cityId, flag, new ExprLocationCallback(this, callBack));
    }

    /**
     * The keyword takes the place of the flag in the location request, and the flag itself is not
     * sent.
     */
    public void getExprLocationByKeyword(String cityId, String keyword, String flag, HttpCallBack callBack) {
        api.getExprLocation(cityId, keyword, new ExprLocationByKeywordCallback(this, callBack));
    }

    public void getAdPositionByCity(String cityId, String flag, HttpCallBack callBack) {
        api.getAdPositionByCity(cityId, flag, new AdPositionCallback(this, callBack));
    }

    /**
     * Delivers only the hot city list, in a response tagged with the given flag.
     */
    public void getHotCityList(String flag, HttpCallBack callBack) {
        ResponseBean bean = new ResponseBean();
        bean.flagId = flag;
        // The same city list request as getCityList; only the callback differs.
        api.getExprCityList(flag, new HotCityCallback(this, bean, callBack));
    }

    public void getFocus(String flag, HttpCallBack callBack) {
        api.getFocus(flag, new FocusCallback(this, callBack));
    }

    public void getHot(String flag, HttpCallBack callBack) {
        api.getHot(flag, new HotCallback(this, callBack));
    }

    public void getNewGoodsRecommend(String goodsId, String flag, HttpCallBack callBack) {
        // The callback replaces the response data with the result of getLit() before passing it
        // on.
        api.getNewGoodsRecommend(goodsId, flag, new LitCallback(this, callBack));
    }

    public void getPagedGoodsList(String flag, String goodsId, String pageSize, String startPage, HttpCallBack callBack) {
        api.getPagedGoodsList(flag, goodsId, pageSize, startPage, new PagedGoodsListCallback(this, callBack));
    }
}
