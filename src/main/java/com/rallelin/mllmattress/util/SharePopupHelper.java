/*
 * Builds three bottom popups over an activity: share, sale and collect. Each one inflates a
 * layout, makes a full-width popup that closes on outside touch, and dims the activity window to
 * alpha 0.7. It then wires every button to the single caller-supplied click listener and attaches
 * a dismiss listener that restores alpha 1. Share and sale inflate the same layout; sale also
 * shows the mll_sale section and the app_icon1 button. The collect popup keeps its inflated view
 * in a static field, so callers can reach it through getCollectView.
 */
package com.rallelin.mllmattress.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rallelin.mllmattress.R;

public class SharePopupHelper {

	/**
	 * Null until the first collect popup is built; each build replaces it, so it always holds the
	 * newest collect popup's view.
	 */
	private static View collectView;

	/**
	 * The context is cast to Activity to dim its window, so passing any other Context throws
	 * ClassCastException.
	 */
	public static PopupWindow createSharePopup(Context context, View.OnClickListener listener) {
		return buildSharePopup(context, listener);
	}

	public static PopupWindow createSalePopup(Context context, View.OnClickListener listener) {
		return buildSalePopup(context, listener);
	}

	private static PopupWindow buildSharePopup(Context context, View.OnClickListener listener) {
		View layout = LayoutInflater.from(context).inflate(R.layout.activity_goods_description_share_popupwindow, null);
		
		PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
		// A background drawable is set because a PopupWindow without one does not dismiss on
		// outside touches on older Android versions.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		// 设置可以获得焦点
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.PopupAnimation);
		// The window is dimmed as soon as the popup is built, before it is shown, and only the
		// dismiss listener restores it.
		WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
		lp.alpha = 0.7f;
		((Activity) context).getWindow().setAttributes(lp);
        ImageView wechat = (ImageView)layout.findViewById(R.id.app_icon2);
        ImageView wechatMoments = (ImageView)layout.findViewById(R.id.app_icon3);
        ImageView sinaWeibo = (ImageView)layout.findViewById(R.id.app_icon4);
        TextView cancel = (TextView) layout.findViewById(R.id.cancle_popview);
		// One listener receives every button's clicks, so it must tell the buttons apart by view
		// id.
		wechat.setOnClickListener(listener);
		wechatMoments.setOnClickListener(listener);
		sinaWeibo.setOnClickListener(listener);
		cancel.setOnClickListener(listener);
		popupWindow.setOnDismissListener(new SharePopupDismissListener(context));
		return popupWindow;
	}
	
	private static PopupWindow buildSalePopup(Context context, View.OnClickListener listener) {
		View layout = LayoutInflater.from(context).inflate(R.layout.activity_goods_description_share_popupwindow, null);
		
		PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		// 设置可以获得焦点
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.PopupAnimation);
		WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
		lp.alpha = 0.7f;
		((Activity) context).getWindow().setAttributes(lp);
		// Uses the same layout as the share popup, but reveals the mll_sale section and also wires
		// app_icon1.
		LinearLayout salePopLayout = (LinearLayout) layout.findViewById(R.id.mll_sale);
		salePopLayout.setVisibility(View.VISIBLE);
        ImageView qq = (ImageView)layout.findViewById(R.id.app_icon1);
        ImageView wechat = (ImageView)layout.findViewById(R.id.app_icon2);
        ImageView wechatMoments = (ImageView)layout.findViewById(R.id.app_icon3);
        ImageView sinaWeibo = (ImageView)layout.findViewById(R.id.app_icon4);
        TextView cancel = (TextView) layout.findViewById(R.id.cancle_popview);
		qq.setOnClickListener(listener);
		wechat.setOnClickListener(listener);
		wechatMoments.setOnClickListener(listener);
		sinaWeibo.setOnClickListener(listener);
		cancel.setOnClickListener(listener);
		popupWindow.setOnDismissListener(new SalePopupDismissListener(context));
		return popupWindow;
	}
	
	/**
	 * 收藏底部弹窗
	 */ 
	public static PopupWindow createCollectPopup(Context context, View.OnClickListener listener) {
		return buildCollectPopup(context, listener);
	}
	/**
	 * Gets the collect view.
	 * 
	 */
	public static View getCollectView() {
		return collectView;
	}
	private static PopupWindow buildCollectPopup(Context context, View.OnClickListener listener) {
		// Stored in collectView before wiring, so callers can later reach its child views.
		collectView = LayoutInflater.from(context).inflate(R.layout.activity_collect_bottom_popupwindow, null);
		PopupWindow popupWindow = new PopupWindow(collectView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		// 设置可以获得焦点
		popupWindow.setFocusable(true);		
		  // Uses AnimBottom, not the PopupAnimation style of the other two popups.
		  popupWindow.setAnimationStyle(R.style.AnimBottom); 
		//设置背景线半透明
		WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
		lp.alpha = 0.7f;
		((Activity) context).getWindow().setAttributes(lp);
		LinearLayout designersRecommend = (LinearLayout) collectView.findViewById(R.id.designers_recommend);
		LinearLayout share = (LinearLayout) collectView.findViewById(R.id.share);
		LinearLayout delCollect = (LinearLayout) collectView.findViewById(R.id.del_collect);
		LinearLayout addCollect = (LinearLayout) collectView.findViewById(R.id.add_collect);
		TextView cancel = (TextView) collectView.findViewById(R.id.buttom_btn_lin);
		designersRecommend.setOnClickListener(listener);
		share.setOnClickListener(listener);
		delCollect.setOnClickListener(listener);
		addCollect.setOnClickListener(listener);
		cancel.setOnClickListener(listener);
		popupWindow.setOnDismissListener(new CollectPopupDismissListener(context));
		return popupWindow;
	}
}
