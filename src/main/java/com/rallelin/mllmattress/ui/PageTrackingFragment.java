package com.rallelin.mllmattress.ui;

import com.rallelin.mllmattress.util.AppLog;
import com.solnerio.sdk.fragment.ADKBaseFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * Umeng 页面实践统计
 */
public class PageTrackingFragment extends ADKBaseFragment {
    /**
     * Reports this fragment's page start to Umeng under its runtime simple class name, so each
     * subclass is counted as its own page.
     */
    @Override
    public void onResume() {
        super.onResume();
        String currentActivityName = getClass().getSimpleName();
        MobclickAgent.onPageStart(currentActivityName);
        AppLog.debug(" +++++++++ Fragement_Resume  +++++++++", currentActivityName);
    }

    /**
     * Ends the page opened in onResume; the name must match the one passed to onPageStart.
     */
    @Override
    public void onPause() {
        super.onPause();
        String currentActivityName = getClass().getSimpleName();
        MobclickAgent.onPageEnd(currentActivityName);
        AppLog.debug(" +++++++++Fragement_Pause  +++++++++", currentActivityName);
    }
}
