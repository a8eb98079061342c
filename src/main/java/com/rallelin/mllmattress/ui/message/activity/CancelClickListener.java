/*
 * Click handler for the cancel button of the call-share sheet; its onClick runs no code.
 */
package com.rallelin.mllmattress.ui.message.activity;

import android.view.View;

class CancelClickListener implements View.OnClickListener{

    final ShareMllServiceActivity activity;

    CancelClickListener(ShareMllServiceActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
