/*
 * Raw Comparator that casts both arguments to MyCollectListBean and orders them by add_time,
 * largest value first; any other element type throws ClassCastException.
 */
package com.rallelin.mllmattress.util;

import com.rallelin.mllmattress.contentprovider.bean.MyCollectListBean;

import java.util.Comparator;

final class AddTimeComparator implements Comparator {

	@Override
	public int compare(Object left, Object right) {
		return compareByAddTime((MyCollectListBean) left,
				(MyCollectListBean) right);
	}

	// 按添加时间倒序
	public int compareByAddTime(MyCollectListBean p1, MyCollectListBean p2) {
		return p2.getAdd_time().compareTo(p1.getAdd_time());

	}
}
