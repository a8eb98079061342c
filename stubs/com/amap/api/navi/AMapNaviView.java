// Stand-in for the AMap navigation SDK's map view (the SDK isn't served from Maven Central and
// draws with native code). It is an empty FrameLayout that accepts the lifecycle calls its host
// activity forwards.
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AMapNaviView extends FrameLayout {
    private AMapNaviViewListener naviViewListener;

    public AMapNaviView(Context context) {
        super(context);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMapNaviView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        naviViewListener = null;
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.naviViewListener = listener;
    }
}
