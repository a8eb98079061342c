/*
 * Raw Comparator ordering MyCollectListBean elements by ascending type_order_by; other element
 * types throw ClassCastException.
 */
package com.rallelin.mllmattress.util;

import com.rallelin.mllmattress.contentprovider.bean.MyCollectListBean;

import java.util.Comparator;

final class TypeOrderComparator implements Comparator {

    @Override
    public int compare(Object left, Object right) {
        return compareByTypeOrder((MyCollectListBean) left,
                (MyCollectListBean) right);
    }

    public int compareByTypeOrder(MyCollectListBean p1, MyCollectListBean p2) {
        // Operands are in natural order, the reverse of AddTimeComparator; a null type_order_by on
        // p1 throws NullPointerException.
        return p1.getType_order_by().compareTo(p2.getType_order_by());

    }
}
