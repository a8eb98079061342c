/*
 * Builds a bottom dialog laid out as a column: four hidden TextViews for title, subtitle, message
 * and description, with a row of buttons below them. builder() or create() must run first, because
 * every setter works on the views it creates. The text setters show their TextView only when the
 * text is non-empty. Every button gets an equal share of the row, runs its listener and then
 * closes the dialog.
 */
package com.rallelin.mllmattress.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 底部弹出的提示框：标题、副标题、消息、图片与描述，以及确认/取消按钮
 */
public class ActionSheetBuilder {
	private final Context context;
	private Dialog dialog;
	private LinearLayout content;
	private LinearLayout buttons;
	/**
	 * Indexes 0 to 3 are title, subtitle, message and description, in column order.
	 */
	private final TextView[] texts = new TextView[4];

	public ActionSheetBuilder(Context context) {
		this.context = context;
	}

	public ActionSheetBuilder builder() {
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setBackgroundColor(Color.WHITE);
		// The padding is in raw pixels, not dp.
		content.setPadding(24, 24, 24, 24);
		for (int i = 0; i < texts.length; i++) {
			texts[i] = new TextView(context);
			texts[i].setTextColor(Color.BLACK);
			texts[i].setGravity(Gravity.CENTER);
			// Each text stays hidden until a setter gives it a non-empty string.
			texts[i].setVisibility(View.GONE);
			content.addView(texts[i]);
		}
		buttons = new LinearLayout(context);
		// Added after the four texts, so the button row is always the last child.
		content.addView(buttons);
		dialog.setContentView(content);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		return this;
	}

	/**
	 * Calling this again discards the earlier dialog and its views.
	 */
	public ActionSheetBuilder create() {
		return builder();
	}

	private ActionSheetBuilder setText(int index, String text) {
		texts[index].setText(text);
		// A null or empty string hides the TextView again.
		texts[index].setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
		return this;
	}

	public ActionSheetBuilder setTitle(String title) {
		return setText(0, title);
	}

	public ActionSheetBuilder setSubtitle(String subtitle) {
		return setText(1, subtitle);
	}

	public ActionSheetBuilder setMessage(String message) {
		return setText(2, message);
	}

	public ActionSheetBuilder setMessageWithGravity(String message, int gravity) {
		// The gravity stays set even if the message is later cleared.
		texts[2].setGravity(gravity);
		return setText(2, message);
	}

	public ActionSheetBuilder setDescription(String description) {
		return setText(3, description);
	}

	public ActionSheetBuilder setImageUrl(String url) {
		SimpleDraweeView image = new SimpleDraweeView(context);
		image.setImageURI(Uri.parse(url));
		// Inserted at index 1, between the title and the subtitle, 300 px tall; a second call
		// places its image above the first.
		content.addView(image, 1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
		return this;
	}

	private ActionSheetBuilder addButton(String text, View.OnClickListener listener) {
		Button button = new Button(context);
		button.setText(text);
		// Captures the dialog that exists at this moment; a button added before another builder()
		// call closes the old dialog.
		button.setOnClickListener(new ActionSheetButtonClickListener(dialog, listener));
		// Width 0 with weight 1 splits the row evenly; three buttons each take a third.
		buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		return this;
	}

	/**
	 * The positive, negative, primary and secondary buttons are all built the same way; only the
	 * call order decides their left-to-right order.
	 */
	public ActionSheetBuilder setPositiveButton(String text, View.OnClickListener listener) {
		return addButton(text, listener);
	}

	public ActionSheetBuilder setNegativeButton(String text, View.OnClickListener listener) {
		return addButton(text, listener);
	}

	public ActionSheetBuilder addPrimaryButton(String text, View.OnClickListener listener) {
		return addButton(text, listener);
	}

	public ActionSheetBuilder addSecondaryButton(String text, View.OnClickListener listener) {
		return addButton(text, listener);
	}

	public ActionSheetBuilder setOnConfirmListener(View.OnClickListener listener) {
		// Adds a button with the fixed text 确定.
		return addButton("确定", listener);
	}

	public ActionSheetBuilder setCancelable(boolean cancelable) {
		// This sets only the back-key behavior; touching outside keeps the Dialog's own default.
		dialog.setCancelable(cancelable);
		return this;
	}

	public void show() {
		dialog.show();
	}
}
