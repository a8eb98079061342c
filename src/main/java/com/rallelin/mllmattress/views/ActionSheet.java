/*
 * Collects item titles, an optional cancel title, a cancelable flag and a listener, then show
 * builds a new bottom Dialog from them. Each item becomes a full-width button whose
 * ActionSheetItemClickListener carries its index. The cancel button carries -1 and no listener.
 * Changes made after show take effect only on the next show.
 */
package com.rallelin.mllmattress.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选项菜单：若干选项按钮和一个取消按钮，样式取 Context 当前主题
 */
public class ActionSheet {

    /**
     * The position is the item's 0-based index, in the order the titles were added.
     */
    public interface ActionSheetListener {
        void onItemSelected(int position);
    }

    private final Context context;
    /**
     * Titles from every addButtons call build up here and are never cleared; duplicates are kept.
     */
    private final List<String> items = new ArrayList<String>();
    private String cancelTitle;
    private boolean cancelable = true;
    private ActionSheetListener listener;
    private Dialog dialog;

    public ActionSheet(Context context) {
        this.context = context;
    }

    public void setCancelTitle(String title) {
        this.cancelTitle = title;
    }

    public void addButtons(String... titles) {
        for (String title : titles) {
            items.add(title);
        }
    }

    public void setActionSheetListener(ActionSheetListener listener) {
        this.listener = listener;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void show() {
        // Each show builds a new dialog, and the field points only at the latest one.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < items.size(); i++) {
            Button button = new Button(context);
            button.setText(items.get(i));
            // The listener is read when show runs, so setting it later does not affect the buttons
            // already shown.
            button.setOnClickListener(new ActionSheetItemClickListener(this, listener, i));
            content.addView(button, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Without a cancel title there is no cancel button.
        if (cancelTitle != null) {
            Button cancel = new Button(context);
            cancel.setText(cancelTitle);
            // A null listener and -1 mean a tap only closes the sheet.
            cancel.setOnClickListener(new ActionSheetItemClickListener(this, null, -1));
            content.addView(cancel, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        dialog.setContentView(content);
        dialog.setCancelable(cancelable);
        // The same flag governs both the back key and a touch outside the sheet.
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    public void dismiss() {
        // Before the first show, dialog is null and this does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
