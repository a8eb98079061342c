/*
 * Does the same as LeadFinishListener: stores false under "mllmattress_lead", opens MainActivity
 * and finishes LeadActivity, in that order.
 */
package com.rallelin.mllmattress.ui;

import android.view.View;

import com.rallelin.mllmattress.util.PrefsUtil;

class LeadGotoMainListener implements View.OnClickListener {
    final LeadActivity activity;

    LeadGotoMainListener(LeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PrefsUtil.putLeadPref("mllmattress_lead", false, this.activity.getBaseContext());
        this.activity.gotoActivity(MainActivity.class);
        this.activity.finish();
    }
}
