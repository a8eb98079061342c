/*
 * Text scale callback for the favorites title. The first time a sender reports scaling, the
 * listener tags it "show" and asks MyCollectActivity's handler, through message 3, to show or hide
 * the subtitle view. Later callbacks from a sender that already has a tag are ignored.
 */
package com.rallelin.mllmattress.ui.me.activity;

import android.os.Message;
import android.widget.TextView;

import com.rallelin.mllmattress.views.AutoScaleTextView;

class MyCollectTextScaleListener implements AutoScaleTextView.OnTextScaleListener {

    final MyCollectActivity activity;

    final TextView subtitleView;

    final AutoScaleTextView titleView;

    MyCollectTextScaleListener(MyCollectActivity activity,
                               TextView subtitleView,
                               AutoScaleTextView titleView) {
        this.activity = activity;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }


    @Override
    public void onTextScale(AutoScaleTextView sender, final String titles, final String subtitles) {
        if (sender.getTag() == null) {
            sender.setTag("show");
            Message msg = activity.handler.obtainMessage();
            msg.obj = subtitleView;
            msg.what = 3;
            // A null or empty subtitle hides the subtitle view; otherwise both texts are set here
            // before the message makes the subtitle visible.
            if (subtitles == null || "".equals(subtitles)) {
                msg.arg1 = AutoScaleTextView.GONE;
            } else {
                titleView.setText(titles);
                subtitleView.setText(subtitles);
                msg.arg1 = AutoScaleTextView.VISIBLE;
            }
            // The visibility change goes through the handler, which also updates the list margins
            // afterwards.
            activity.handler.sendMessage(msg);
        }
    }
}
