/*
 * Umeng update-dialog button listener held with MainActivity; the switch on the button status in
 * onClick has no cases, so a click changes nothing.
 */
package com.rallelin.mllmattress.ui;

import com.umeng.update.UmengDialogButtonListener;

class UpdateDialogListener implements UmengDialogButtonListener {
    final MainActivity activity;

    UpdateDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int status) {
        switch (status) {

        }
    }
}
