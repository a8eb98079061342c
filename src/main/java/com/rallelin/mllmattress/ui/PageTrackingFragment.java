/*
 * Reports page time to Umeng: onResume starts a page and onPause ends it, both named by the
 * runtime class's simple name, so each subclass is tracked under its own name. Each call also
 * writes a debug log line.
 */
package com.rallelin.mllmattress.ui;

import com.rallelin.mllmattress.util.AppLog;
import com.solnerio.sdk.fragment.ADKBaseFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * Umeng 页面实践统计
 */
public class PageTrackingFragment extends ADKBaseFragment {
    @Override
    public void onResume() {
        super.onResume();
        String pageName = getClass().getSimpleName();
        MobclickAgent.onPageStart(pageName);
        AppLog.debug(" +++++++++ Fragement_Resume  +++++++++", pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        String pageName = getClass().getSimpleName();
        MobclickAgent.onPageEnd(pageName);
        AppLog.debug(" +++++++++Fragement_Pause  +++++++++", pageName);
    }
}
