/*
 * Dispatches main-screen messages by msg.what. Code 801 opens a goods detail page from the launch
 * link. Codes 291 and 293 clear the stored user and the unread badge, then show a prompt: on 291
 * confirming leads to login, and on 293 confirming does nothing. Code 292 returns to HomeFragment.
 * Every other code updates the unread count, either reloading it from ChatService or adding one to
 * MApplication.unreadCount.
 */
package com.rallelin.mllmattress.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.rallelin.core.ChatService;
import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.database.DataManager;
import com.rallelin.mllmattress.ui.home.brands.HomeFragment;
import com.rallelin.mllmattress.ui.web.WebDetail;
import com.rallelin.mllmattress.views.ActionSheetBuilder;

class MainHandler extends Handler {
    final MainActivity activity;

    MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 801) {
            // goodsLinkOpened is set only after a goods page opens, so later 801 messages do nothing
            // once one has succeeded.
            if (!this.activity.goodsLinkOpened) {
                if (this.activity.getIntent().getStringExtra("scheme") != null) {
                    String scheme = this.activity.getIntent().getStringExtra("scheme");
                    if (scheme.contains("goodsid=")) {
                        // Takes everything after the first "goodsid=", where +8 skips those eight
                        // characters; the loop below then keeps only the leading digits, so
                        // "goodsid=123&befavor=1" yields "123".
                        String goodsIdStr = scheme.substring(scheme.indexOf("goodsid=") + 8, scheme
                                .length());
                        String goodsId = "";
                        for (char ch : goodsIdStr.toCharArray()) {
                            if (Character.isDigit(ch)) {
                                goodsId = goodsId + ch;
                            } else {
                                break;
                            }
                        }
                        // An empty id opens nothing and leaves goodsLinkOpened false.
                        if (!"".equals(goodsId)) {
                            Intent intent = new Intent(this.activity.mContext, WebDetail.class);
                            intent.putExtra("goodsId", goodsId);
                            // The page URL is the fixed prefix, then the digits, then ".html".
                            intent.putExtra("urlKey", "http://m.shop.example/category-chuang/goods-" + goodsId +
                                    ".html");
                            intent.putExtra("urlDetail", "商品详细");
                            // "befavor=1" anywhere in the link, not only after the id, adds
                            // needCollect "1".
                            if (scheme.contains("befavor=1")) {
                                intent.putExtra("needCollect", "1");
                            }
                            this.activity.startActivity(intent);
                            this.activity.goodsLinkOpened = true;
                        }
                    }
                }
            }
        } else if (msg.what == 291) {
            // Clears the stored user, zeroes the count kept in MApplication.unreadCount, and hides the
            // badge before showing the prompt.
            DataManager.getInstance().clearUser();
            MApplication.unreadCount = 0;
            this.activity.unreadCountView.setText("0");
            this.activity.unreadCountView.setVisibility(View.GONE);
            new ActionSheetBuilder(this.activity).builder().setTitle("提示").setOnConfirmListener(new LoginClickListener(this))
                .show();
        } else if (msg.what == 293) {
            // Same clearing as for 291, but the prompt's confirm action is NoOpClickListener,
            // which does nothing on click.
            DataManager.getInstance().clearUser();
            MApplication.unreadCount = 0;
            this.activity.unreadCountView.setText("0");
            this.activity.unreadCountView.setVisibility(View.GONE);
            new ActionSheetBuilder(this.activity).builder().setTitle("提示").setOnConfirmListener(new NoOpClickListener(this))
                .show();
        } else if (msg.what == 292) {
            this.activity.switchFragment(this.activity.currentFragment, HomeFragment.getInstance());
        } else if (this.activity.getUnreadCount() == 0) {
            try {
                // On an exception the previous value of MApplication.unreadCount is kept and still
                // shown.
                MApplication.unreadCount = ChatService.getInstance().getUnreadCount();
            } catch (Exception localException) {
            }
            this.activity.updateUnreadBadge(MApplication.unreadCount);
        } else {
            MApplication.unreadCount++;
            this.activity.updateUnreadBadge(MApplication.unreadCount);
        }
    }
}
