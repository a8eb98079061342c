/*
 * Selecting a row in the store list marks that store's name as both the selected and the first
 * marker title. It switches to the map tab by checking rbMap and tells the adapter which store is
 * current.
 */
package com.rallelin.mllmattress.ui.home.activity;

import android.view.View;
import android.widget.AdapterView;

class ExprItemClickListener implements AdapterView.OnItemClickListener {
    final ExpriActivity activity;

    ExprItemClickListener(ExpriActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes exprList directly, so the list is assumed to have no header rows.
        activity.selectedMarkerTitle = activity.exprList.get(position).getExpr_name();
        activity.firstMarkerTitle = activity.selectedMarkerTitle;
        activity.rbMap.setChecked(true);
        activity.exprAdapter.setCurrentExpr(activity.selectedMarkerTitle, false);
    }
}
