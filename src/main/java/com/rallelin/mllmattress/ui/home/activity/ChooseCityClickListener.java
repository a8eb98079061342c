/*
 * Opens ChooseCityActivity for the host ExpriActivity. It passes a caller tag and the city the
 * host currently shows, and the chosen city comes back in ExpriActivity.onActivityResult.
 */
package com.rallelin.mllmattress.ui.home.activity;

import android.content.Intent;
import android.view.View;

/**
 * 选择城市
 */
class ChooseCityClickListener implements View.OnClickListener {
    final ExpriActivity activity;

    ChooseCityClickListener(ExpriActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(),
                ChooseCityActivity.class);
        intent.putExtra("fromActivity", "ChooseExpriActivity");
        intent.putExtra("currentCity", activity.showCityName);
        // The request code is 16. onActivityResult does not check the request code; it looks only
        // at the result code and the city extra.
        activity.startActivityForResult(intent, 16);
    }
}
