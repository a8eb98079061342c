/*
 * Forwards a tap on a city row to the adapter's OnCityClickListener, passing the items index fixed
 * when the row was bound; the adapter's listener is read at tap time.
 */
package com.rallelin.mllmattress.adapter.city;

import android.view.View;

/** 城市列表点击监听器
 */
class CityItemClickListener implements View.OnClickListener {

    final CityListAdapter cityAdapter;
    final int position;

    CityItemClickListener(CityListAdapter adapter, int position) {
        this.cityAdapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        cityAdapter.listener.onCityClick(position);
    }
}
