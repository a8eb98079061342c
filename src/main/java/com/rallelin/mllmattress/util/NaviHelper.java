/*
 * Offers navigation from a start point to an end point: loadNavOptions builds a list of choices,
 * showOptionsDialog shows them in an action sheet, and onItemSelected acts on the pick. Choice 0
 * plans a driving route inside the app with the AMap navigation SDK and opens SimpleNaviActivity
 * once a route is found. Other choices launch the Baidu or AMap app through an intent URI; each is
 * offered only when that app's data directory exists. Both points must be set before
 * loadNavOptions, and setActivity must be given an SDKBaseActivity before choice 0 is picked. The
 * navigation callbacks voice events through NaviManager.
 */
package com.rallelin.mllmattress.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.ui.home.activity.SimpleNaviActivity;
import com.rallelin.mllmattress.views.ActionSheet;
import com.solnerio.sdk.activity.SDKBaseActivity;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * 导航帮助类，用作外部地图和内部地图的导航
 */
public class NaviHelper implements AMapNaviListener, ActionSheet.ActionSheetListener {
	/**
	 * Parallel to optionLabels: entry i is the intent URI for the button labelled optionLabels[i].
	 */
	private List<String> navUris = new ArrayList<String>();
	private List<String> optionLabels = new ArrayList<String>();
	private Context context;
	// 导航起始点
	private NavPoint startPoint;
	// 导航终点
	private NavPoint endPoint;
	/**
	 * Cast to SDKBaseActivity for the progress dialog, and used to start the navigation screen.
	 */
	private FragmentActivity activity;

	public NaviHelper(Context context) {
		this.context = context;
	}

	/**
	 * 设置起始点
	 * @param startPoint
	 */
	public void setStartPoint(NavPoint startPoint) {
		this.startPoint = startPoint;
	}

	/**
	 * 设置终点
	 * @param endPoint
	 */
	public void setEndPoint(NavPoint endPoint) {
		this.endPoint = endPoint;
	}
	
	public void setActivity(FragmentActivity activity) {
		this.activity = activity;
	}

	/**
	 * 加载外部导航列表,解析跳转意图
	 * @return 是否有可用的导航
	 */
	public boolean loadNavOptions() {
		// Both lists are cleared first, so calling this again after the points change rebuilds the
		// options instead of appending duplicates.
		navUris.clear();
		optionLabels.clear();
		// 添加本程序的默认导航
		optionLabels.add("使用自带地图导航");
		// Slot 0 always holds the built-in navigation, so onItemSelected treats index 0
		// specially and never parses this entry as a URI.
		navUris.add("使用自带地图导航");
		
		// 判断是否安装百度地图
		if (isAppInstalled("com.baidu.BaiduMap")) {
			// Baidu gets the start as coordinates plus a name but the destination only by name,
			// with endPoint.region as the region parameter; point fields are inserted unencoded.
			String uri = "intent://map/direction?"
					+ "origin=latlng:" + startPoint.latitude + "," + startPoint.longitude + "|name:" + startPoint.name + "&destination="
					+ endPoint.name
					+ "&mode=driving&region=" + endPoint.region + "&referer=Autohome|GasStation#Intent;"
					+ "scheme=bdapp;"
					+ "package=com.baidu.BaiduMap;"
					+ "end";
			navUris.add(uri);
			optionLabels.add("使用百度地图导航");
		}
		// 判断是否安装高德地图
		if (isAppInstalled("com.autonavi.minimap")) {
			String uri = "androidamap://route?"
					+ "sourceApplication=softname" // 应用名称
					+ "&slat=" + startPoint.latitude // 起点的纬度
					+ "&slon=" + startPoint.longitude // 起点的经度
					+ "&sname=" + startPoint.name // 导航起点名称
					+ "&dlat=" + endPoint.latitude // 终点的纬度
					+ "&dlon=" + endPoint.longitude // 终点的经度
					+ "&dname=" + endPoint.name // 导航终点名称
					+ "&dev=0&m=0"
					+ "&t=1&showType=2";

			navUris.add(uri);
			optionLabels.add("使用高德地图导航");
		}

		return navUris.size() > 0;
	}

	/**
	 * 检查是否安装了某个app
	 * @param packageName 应用的包名
	 * @return 是否安装了对应的app
	 */
	private boolean isAppInstalled(String packageName) {
		// Treats a package as installed when its directory under /data/data exists.
		File file = new File("/data/data/" + packageName);
		return file.exists();
	}

	/**
	 * 弹出导航选择框
	 */
	public void showOptionsDialog() {
		// The theme is set on the context before the ActionSheet is built from it; the buttons
		// come from optionLabels, so loadNavOptions must run first.
		context.setTheme(R.style.ActionSheetStyleIOS7); //样式
	    ActionSheet actionSheet = new ActionSheet(context);		
	    actionSheet.setCancelTitle("取消");   //取消按钮的文字
	    actionSheet.addButtons(optionLabels.toArray(new String[0]));   //这里加入选项
	    actionSheet.setActionSheetListener(this);  //加入选项监听
	    actionSheet.setCancelable(true);
	    actionSheet.show();
	}
	
	@Override
	public void onItemSelected(int index) {
		if (index == 0) {
			// 点击默认的导航
			NaviLatLng startLatLng = new NaviLatLng(Double.valueOf(startPoint.latitude), Double.valueOf(startPoint.longitude));
	    	NaviLatLng endLatLng = new NaviLatLng(Double.valueOf(endPoint.latitude), Double.valueOf(endPoint.longitude));   
	    	ArrayList<NaviLatLng> startPoints = new ArrayList<NaviLatLng>();
	    	startPoints.add(startLatLng);
	    	ArrayList<NaviLatLng> endPoints = new ArrayList<NaviLatLng>();
	    	endPoints.add(endLatLng);
	    	NaviManager.getInstance(context).stop();
	    	if (AMapNavi.getInstance(context) != null) {
	    		// This object is registered before calculateDriveRoute so that the route success
	    		// or failure callback comes back here.
	    		AMapNavi.getInstance(context).setAMapNaviListener(this);
	    		AMapNavi.getInstance(context).calculateDriveRoute(startPoints,  
                        endPoints, null, AMapNavi.DrivingDefault);    
			}
	    	((SDKBaseActivity)activity).showProgressDialog(null);
	    	((SDKBaseActivity)activity).setMsg("导航加载中...");  
		} else {
			// 点击第三方导航
			String uri = navUris.get(index);
			if (uri != null) {
				try {
					Intent intent = Intent.getIntent(uri);
					context.startActivity(intent);
				} catch (URISyntaxException e) {
					e.printStackTrace();
				}
			}
		}
	}
	

	@Override
	public void onArriveDestination() {
		// Each voice callback calls stop on NaviManager and then speak with its own text.
		NaviManager.getInstance(context).stop();
		NaviManager.getInstance(context).speak("到达目的地");
	}

	@Override
	public void onArrivedWayPoint(int wayPointIndex) {
		
	}

	@Override
	public void onCalculateRouteFailure(int errorCode) {
		// No route, so no navigation screen: the progress dialog shown in onItemSelected goes.
		((SDKBaseActivity)activity).removeProgressDialog();
	}

	@Override
	public void onCalculateRouteSuccess() {
		// The progress dialog shown in onItemSelected is removed here, before the navigation
		// screen opens.
		Intent intent = new Intent();
		intent.setClass(context, SimpleNaviActivity.class);
		// REORDER_TO_FRONT brings an existing SimpleNaviActivity instance forward rather than
		// stacking a new one.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		Bundle bundle = new Bundle();
		bundle.putInt("activityindex", 2);
		bundle.putBoolean("isemulator", false);
		intent.putExtras(bundle);
		((SDKBaseActivity)activity).removeProgressDialog();
		activity.startActivity(intent);
	}

	@Override
	public void onEndEmulatorNavi() {
		NaviManager.getInstance(context).stop();
		NaviManager.getInstance(context).speak("导航结束");
	}

	@Override
	public void onGetNavigationText(int type, String text) {
		NaviManager.getInstance(context).stop();
		NaviManager.getInstance(context).speak(text);
	}

	/**
	 * This and the other empty callbacks are required by AMapNaviListener and ignore their events.
	 */
	@Override
	public void onGpsOpenStatus(boolean enabled) {
	}

	@Override
	public void onInitNaviFailure() {
		
	}

	@Override
	public void onInitNaviSuccess() {
		
	}

	@Override
	public void onLocationChange(AMapNaviLocation location) {
		
	}

	@Override
	public void onNaviInfoUpdate(NaviInfo naviInfo) {
		
	}

	@Override
	public void onReCalculateRouteForTrafficJam() {
		NaviManager.getInstance(context).stop();
		NaviManager.getInstance(context).speak("前方路线拥堵，路线重新规划");
	}

	@Override
	public void onReCalculateRouteForYaw() {
		NaviManager.getInstance(context).stop();
		NaviManager.getInstance(context).speak("您已偏航");
	}

	@Override
	public void onStartNavi(int naviType) {
		
	}

	@Override
	public void onTrafficStatusUpdate() {
		
	}

	@Override
	public void onNaviInfoUpdated(AMapNaviInfo naviinfo) {
	}
}
