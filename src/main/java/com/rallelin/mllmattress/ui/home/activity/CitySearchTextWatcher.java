/*
 * Filters the city list on every text change and switches which views are visible. Each change
 * re-reads the whole editor text instead of using the change range. It stores the filtered list
 * back into the activity's cities field. It then shows either the search result list or the
 * hot-city view, depending on whether anything matched.
 */
package com.rallelin.mllmattress.ui.home.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 调用搜索算法
 */
class CitySearchTextWatcher implements TextWatcher {
    final ChooseCityActivity activity;

    CitySearchTextWatcher(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // Reads the editor directly, so the s, start, before and count arguments go unused.
        String text = activity.searchEditor.getText().toString();
        activity.cities = activity.filterCities(text);
        // Clearing the text returns to the pre-search layout; the result/hot-city toggle below
        // still runs afterwards.
        if (text.length() == 0) {
            activity.beforeSearchView.setVisibility(View.VISIBLE);
            activity.afterSearchView.setVisibility(View.GONE);
        }
        // An empty result shows the hot-city view rather than an empty list.
        if (activity.cities.size() > 0) {
            activity.searchResultAdapter.setCities(activity.cities);
            activity.searchListView.setVisibility(View.VISIBLE);
            activity.hotCityView.setVisibility(View.GONE);
        } else {
            activity.searchListView.setVisibility(View.GONE);
            activity.hotCityView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
