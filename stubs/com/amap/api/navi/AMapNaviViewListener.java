// Stand-in for the AMap navigation SDK's view listener (the SDK isn't served from Maven Central).
// It holds exactly the callbacks the app's SimpleNaviActivity overrides.
package com.amap.api.navi;

public interface AMapNaviViewListener {
    void onNaviSetting();

    void onNaviCancel();

    void onNaviMapMode(int mode);

    void onNaviTurnClick();

    void onNextRoadClick();

    void onScanViewButtonClick();

    void onLockMap(boolean isLock);
}
