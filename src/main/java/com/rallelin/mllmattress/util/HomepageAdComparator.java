/*
 * Orders Homepagead items in ascending order by their order text read as an integer, so "2" sorts
 * before "10".
 */
package com.rallelin.mllmattress.util;

import com.rallelin.mllmattress.contentprovider.bean.Homepagead;

import java.util.Comparator;

public class HomepageAdComparator implements Comparator {

	@Override
	public int compare(Object left, Object right) {
		return compareOrder((Homepagead)left, (Homepagead)right);
	}

	public int compareOrder(Homepagead leftAd, Homepagead rightAd) {
		int res = 0;
		// If either order fails to parse, the stack trace is printed and the pair compares as
		// equal (0).
		try {
			Integer leftOrder = Integer.parseInt(leftAd.getOrder());
			Integer rightOrder = Integer.parseInt(rightAd.getOrder());

			if (leftOrder > rightOrder) {
				res=1;
			} else if (leftOrder < rightOrder) {
				res = -1;
		
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
}
