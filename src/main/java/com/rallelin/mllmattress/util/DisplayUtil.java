/*
 * Converts scaled pixels to device pixels using the display's scaledDensity, and reports whether
 * DataManager currently holds a user.
 */
package com.rallelin.mllmattress.util;

import android.content.Context;

import com.rallelin.mllmattress.database.DataManager;

public class DisplayUtil {

	/**
	 * sp转化为px
	 */
	public static int spToPx(float sp,Context context) {
		// 获取屏幕密度 
		float scale = context.getResources().getDisplayMetrics().scaledDensity;
		// Adding 0.5 before the int cast rounds half up for positive sizes: 15 sp at scale 1.5
		// gives 22.5 + 0.5 = 23 px.
		return (int) (sp * scale + 0.5f);
		
	}

	/**
	 * 判断是否保存了设置
	 * @return true保存了设置
	 */
	public static boolean hasAppConfig(){
		return DataManager.getInstance().getUser() != null;
 	}


}
