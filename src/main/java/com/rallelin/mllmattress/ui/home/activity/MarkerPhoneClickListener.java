/*
 * Shows a call action sheet for a marker's phone text. The text is expected to be a label and a
 * number separated by a colon. Only the part after the first colon is shown and dialed, through
 * DialClickListener, while CancelClickListener backs the cancel button.
 */
package com.rallelin.mllmattress.ui.home.activity;

import android.view.View;

import com.amap.api.maps2d.model.Marker;
import com.rallelin.mllmattress.views.ActionSheetBuilder;

class MarkerPhoneClickListener implements View.OnClickListener {
    final ExpriActivity activity;
    final String phone;
    final Marker marker;

    MarkerPhoneClickListener(ExpriActivity activity, String phone, Marker marker) {
        this.activity = activity;
        this.phone = phone;
        this.marker = marker;
    }

    @Override
    public void onClick(View v) {

        // For example, "Tel:12345" splits into two parts and yields "12345"; "a:b:c" yields "b";
        // text without a colon shows nothing.
        if (phone.split(":").length > 1) {
            final String number = phone.split(":")[1];
            new ActionSheetBuilder(activity)
                    .create()
                    .setTitle(marker.getTitle())
                    .setSubtitle(number)
                            .addPrimaryButton("拨打", new DialClickListener(this, number)
                            )
                            .addSecondaryButton("取消", new CancelClickListener(this)
                            ).show();
        }

    }

}
