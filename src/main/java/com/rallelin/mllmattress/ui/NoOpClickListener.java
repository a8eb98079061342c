/*
 * Click listener whose onClick does nothing; MainHandler uses it as the confirm action of the
 * prompt for message 293.
 */
package com.rallelin.mllmattress.ui;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final MainHandler handler;

    NoOpClickListener(MainHandler mainHandler) {
        this.handler = mainHandler;
    }

    @Override
    public void onClick(View view) {
    }
}
