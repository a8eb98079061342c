/*
 * Editor action listener for the nickname field. The IME Done action calls submitNickname and
 * returns its result, which marks the event as consumed. Other actions return false, so default
 * handling continues.
 */
package com.rallelin.mllmattress.ui.me.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class NicknameEditorActionListener implements TextView.OnEditorActionListener {

    final UserSettingItemActivity activity;

    NicknameEditorActionListener(UserSettingItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            return activity.submitNickname();
        }
        return false;
    }
}
