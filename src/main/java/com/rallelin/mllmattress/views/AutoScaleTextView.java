/*
 * After each layout, splits the text at the point where it overflows the content width and reports
 * both parts to the listener.
 */
package com.rallelin.mllmattress.views;

import android.content.Context;
import android.widget.TextView;

/**
 * 单行文字：宽度放不下时，把放得下的部分（titles）和余下部分（subtitles）交给监听者，
 * 由它把余下部分放到下一行；放得下时 subtitles 为空
 */
public class AutoScaleTextView extends TextView {

    public interface OnTextScaleListener {
        void onTextScale(AutoScaleTextView view, String titles, String subtitles);
    }

    private OnTextScaleListener listener;

    public AutoScaleTextView(Context context) {
        super(context);
    }

    public void setChangedAfter(OnTextScaleListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Runs the normal layout first so getWidth reflects the new bounds.
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Skips the check when no listener is set or before the view has a positive content width.
        if (listener == null || width <= 0) {
            return;
        }
        String text = getText().toString();
        // Counts how many leading characters fit; if "ABCDEFG" fits 5, the listener gets "ABCDE"
        // and "FG".
        int fit = getPaint().breakText(text, true, width, null);
        if (fit >= text.length()) {
            listener.onTextScale(this, text, "");
        } else {
            listener.onTextScale(this, text.substring(0, fit), text.substring(fit));
        }
    }
}
