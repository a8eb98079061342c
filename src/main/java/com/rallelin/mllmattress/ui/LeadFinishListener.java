/*
 * Guide-screen click handler that stores false under "mllmattress_lead", then opens MainActivity
 * and finishes LeadActivity, so the preference is written before navigation.
 */
package com.rallelin.mllmattress.ui;

import android.view.View;

import com.rallelin.mllmattress.util.PrefsUtil;

class LeadFinishListener implements View.OnClickListener {
    final LeadActivity activity;

    LeadFinishListener(LeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PrefsUtil.putLeadPref("mllmattress_lead", false, this.activity.getBaseContext());
        this.activity.gotoActivity(MainActivity.class);
        this.activity.finish();
    }
}
