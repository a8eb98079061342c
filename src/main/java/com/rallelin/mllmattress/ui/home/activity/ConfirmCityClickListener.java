/*
 * Confirms a city choice and closes the chooser. A fixed city object goes back to the caller in
 * the result intent, and its display name is saved in preferences under the key cityName.
 */
package com.rallelin.mllmattress.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rallelin.mllmattress.contentprovider.bean.CityListBean;
import com.solnerio.sdk.utils.PreferenceUtils;

/**
 * 确认城市
 */
class ConfirmCityClickListener implements View.OnClickListener {
    final ChooseCityActivity activity;

    ConfirmCityClickListener(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard(activity.searchEditor);
        // The city is built from constant values, not from the search text or a list selection.
        CityListBean.City city = new CityListBean.City();
        city.setP("chengdu");
        city.setN("成都");
        city.setI("272");
        PreferenceUtils.saveData(activity.context, "cityName", null, "成都");
        Intent intent = new Intent();
        intent.putExtra("city", city);
        activity.hideKeyboard(activity.searchEditor);
        // The launching activity receives RESULT_OK plus the city extra in its result callback.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
