package com.rallelin.mllmattress.views;

import android.view.View;

/**
 * A tap on a button of an ActionSheet: tells the sheet's listener which item was chosen, then
 * closes the sheet. The cancel button has no listener and only closes it.
 */
class ActionSheetItemClickListener implements View.OnClickListener {
    final ActionSheet sheet;
    final ActionSheet.ActionSheetListener listener;
    /**
     * Index of the chosen item, or -1 for the cancel button.
     */
    final int position;

    ActionSheetItemClickListener(ActionSheet sheet, ActionSheet.ActionSheetListener listener, int position) {
        this.sheet = sheet;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Runs before dismiss, so the sheet is still showing during the callback.
            listener.onItemSelected(position);
        }
        sheet.dismiss();
    }
}
