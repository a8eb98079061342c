/*
 * Sorts a collect list in place, either by add_time with the largest first or by ascending
 * type_order_by; Collections.sort is stable, so equal keys keep their current order.
 */
package com.rallelin.mllmattress.util;

import com.rallelin.mllmattress.contentprovider.bean.MyCollectListBean;

import java.util.Collections;
import java.util.List;

public class ListSorter {

	public static void sortByAddTime(List<MyCollectListBean> list) {
		Collections.sort(list, new AddTimeComparator());
	}

	public static void sortByTypeOrder(List<MyCollectListBean> list) {
		Collections.sort(list, new TypeOrderComparator());
	}
}
