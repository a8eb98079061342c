package com.rallelin.mllmattress.util;

import com.rallelin.mllmattress.contentprovider.bean.MyCollectListBean;

import java.util.Comparator;

final class AddTimeComparator implements Comparator {

	@Override
	public int compare(Object obj, Object obj1) {
		return compareByAddTime((MyCollectListBean) obj,
				(MyCollectListBean) obj1);
	}

	// 按添加时间倒序
	public int compareByAddTime(MyCollectListBean p1, MyCollectListBean p2) {
		return p2.getAdd_time().compareTo(p1.getAdd_time());

	}
}
