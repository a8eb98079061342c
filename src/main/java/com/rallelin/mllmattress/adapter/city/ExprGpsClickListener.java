/*
 * Forwards a tap on a row's GPS area to the adapter's ExprActionListener with the ExprBean
 * captured at bind; the listener is read at tap time.
 */
package com.rallelin.mllmattress.adapter.city;

import android.view.View;

import com.rallelin.mllmattress.contentprovider.bean.ExprBean;

class ExprGpsClickListener implements View.OnClickListener {

    final ExprAdapter adapter;
    final ExprBean expr;

    ExprGpsClickListener(ExprAdapter adapter, ExprBean expr) {
        this.adapter = adapter;
        this.expr = expr;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onGpsClick(expr);
    }
}
