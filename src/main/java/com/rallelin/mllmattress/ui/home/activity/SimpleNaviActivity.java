/*
 * Hosts an AMap navigation view and starts guidance as soon as it is created. Guidance is
 * simulated at speed 100 when the isemulator extra is true or absent, and uses GPS otherwise.
 * NaviManager is started in initNavi and released in onDestroy. Navigation itself stops in
 * onPause, so leaving the screen ends guidance. Cancelling from the view returns to ExpriActivity.
 */
package com.rallelin.mllmattress.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.util.NaviManager;

/**
 * 模拟导航界面
 */
public class SimpleNaviActivity extends Activity implements
        AMapNaviViewListener {
    private AMapNaviView naviView;
    /**
     * Defaults to simulated navigation; readExtras keeps it true when the extra is absent.
     */
    private boolean isEmulator = true;
    /**
     * Stays -1 only when the intent has no extras at all; with extras but no activityindex key,
     * getInt yields 0.
     */
    private int activityIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simplenavi);
        readExtras(getIntent().getExtras());
        initNavi(savedInstanceState);
    }

    private void readExtras(Bundle extras) {
        if (extras != null) {
            isEmulator = extras.getBoolean("isemulator", true);
            activityIndex = extras.getInt("activityindex");
        }
    }

    /**
     * 初始化导航
     */
    private void initNavi(Bundle savedInstanceState) {
        naviView = (AMapNaviView) findViewById(R.id.simplenavimap);
        // naviView gets onCreate with the saved state here, and the lifecycle methods below
        // forward resume, pause, save and destroy to it in the same way.
        naviView.onCreate(savedInstanceState);
        naviView.setAMapNaviViewListener(this);
        NaviManager.getInstance(this).start();
        if (isEmulator) {
            AMapNavi.getInstance(this).setEmulatorNaviSpeed(100);
            AMapNavi.getInstance(this).startNavi(AMapNavi.EmulatorNaviMode);
        } else {
            AMapNavi.getInstance(this).startNavi(AMapNavi.GPSNaviMode);
        }
    }

    @Override
    public void onLockMap(boolean isLock) {

    }

    @Override
    public void onNaviCancel() {

        // REORDER_TO_FRONT brings an ExpriActivity already in the task forward instead of creating
        // a new one, and this screen then finishes.
        Intent intent = new Intent(this, ExpriActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
    }

    @Override
    public void onNaviSetting() {

    }

    @Override
    public void onNaviMapMode(int mode) {

    }

    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onScanViewButtonClick() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this activity and still passes the key on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 保存当前状态
     */
    @Override
    protected void onSaveInstanceState(Bundle saveInstanceState) {
        super.onSaveInstanceState(saveInstanceState);
        naviView.onSaveInstanceState(saveInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        naviView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        naviView.onPause();
        // Navigation stops on every pause, and nothing here restarts it on resume.
        AMapNavi.getInstance(this).stopNavi();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        naviView.onDestroy();
        NaviManager.getInstance(this).release();
    }

}
