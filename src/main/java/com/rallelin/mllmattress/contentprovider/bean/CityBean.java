/*
 * Pairs a CityListBean with a list of HotCityListBean; HotCityCallback reads host_city_list
 * through its getter and passes on only that list.
 */
package com.rallelin.mllmattress.contentprovider.bean;

import java.util.List;

public class CityBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    public CityListBean city_list;
    public List<HotCityListBean> host_city_list;

    public CityListBean getCity_list() {
        return city_list;
    }

    public void setCity_list(CityListBean city_list) {
        this.city_list = city_list;
    }

    public List<HotCityListBean> getHost_city_list() {
        return host_city_list;
    }

    public void setHost_city_list(List<HotCityListBean> host_city_list) {
        this.host_city_list = host_city_list;
    }
}
