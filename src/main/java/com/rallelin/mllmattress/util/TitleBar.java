/*
 * Binds to a title bar laid out inside a root view and configures its parts through chainable
 * setters. The constructor stores the activity and root view, then initViews looks up each child
 * view once into a field. Each setter fills in content, attaches a click listener and makes its
 * section visible, then returns this so calls can be chained. Some setters share views:
 * setLocation and setInfoIcon both put their listener on rightLayout, and showSearchBar and
 * setSwitchListener toggle the same switchGroup, so the later call wins.
 */
package com.rallelin.mllmattress.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rallelin.mllmattress.R;
import com.solnerio.sdk.manager.FrescoManager;

public class TitleBar {

    /**
     * Package-private so CloseClickListener can finish this activity when the back area is clicked
     * without a custom listener.
     */
    Activity activity;
    View titleView;
    View leftLayout;
    ImageView backIcon;
    ImageView infoIcon;
    TextView titleText;
    SimpleDraweeView titleImage;
    Button    infoButton;
    View           locationLayout;
    RadioGroup     switchGroup;
    ImageView      locationIcon;
    View           homeLocationLayout;
    ImageView      homeLocationIcon;
    TextView       homeLocationText;
    TextView       locationText;
    View           searchLayout;
    SearchView     searchView;
    TextView       searchEdit;
    View           rightLayout;
    View           popDeliver;
    View           rootView;
    RelativeLayout rightInfoLayout;
    TextView rightInfoText;
    View         chatInfoLayout;
    ImageView    phoneIcon;
    ImageView    headIcon;

    public TitleBar(Activity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
        initViews();
    }

    /**
     * With a null rootView every view field stays null, so null-checked setters do nothing, while
     * setters that use a view without a check need rootView to be set.
     */
    public void initViews() {
        if (rootView != null) {
            titleView = rootView.findViewById(R.id.title_view);
            rightInfoLayout = (RelativeLayout) rootView.findViewById(R.id.rl_title_right_info);
            rightInfoText = (TextView) rootView.findViewById(R.id.tv_title_right_info);
            leftLayout = rootView.findViewById(R.id.rl_title_left);
            backIcon = (ImageView) rootView.findViewById(R.id.iv_back);
            infoIcon = (ImageView) rootView.findViewById(R.id.iv_info);
            titleText = (TextView) rootView.findViewById(R.id.tv_title);
            titleImage = (SimpleDraweeView) rootView.findViewById(R.id.img_title);
            infoButton = (Button) rootView.findViewById(R.id.btn_info);
            locationLayout = rootView.findViewById(R.id.rl_title_right_location);
            switchGroup = (RadioGroup) rootView.findViewById(R.id.rg_switch);
            locationIcon = (ImageView) rootView.findViewById(R.id.iv_mian_title_location);
            homeLocationLayout = rootView
                    .findViewById(R.id.rl_home_title_right_location);
            homeLocationIcon = (ImageView) rootView
                    .findViewById(R.id.iv_title_mian_title_location);
            // Looked up inside titleView rather than rootView, so this and the search lookups
            // below need title_view to exist.
            homeLocationText = (TextView) titleView
                    .findViewById(R.id.tv_title_main_title_location);
            //配送信息
            popDeliver = rootView.findViewById(R.id.pop_diliver);
            //定位地理位置
            locationText = (TextView) titleView.findViewById(R.id.tv_main_title_location);
            searchView = (SearchView) titleView.findViewById(R.id.sv_title);
            searchEdit = (TextView) titleView.findViewById(R.id.search_edit);
            searchLayout = titleView.findViewById(R.id.ll_search);

            rightLayout = rootView.findViewById(R.id.rl_title_right);

            chatInfoLayout = rootView.findViewById(R.id.rl_title_right_chat_info);
            phoneIcon = (ImageView) rootView.findViewById(R.id.iv_phone);
            headIcon = (ImageView) rootView.findViewById(R.id.iv_head_info);
        }
    }

    /**
     * A value containing "http" anywhere is treated as an image address and shown in titleImage;
     * any other value is shown as text. Both branches need titleImage to exist, since only
     * titleText is null-checked.
     */
    public TitleBar setTitle(String string) {

        if (titleText != null && string != null) {
            if (!string.contains("http")) {
                // Values over 17 characters keep the first 16 plus "...": a 20-character title
                // becomes 19 characters, while a 17-character one is shown whole.
                String title = string.length() > 17 ? string.substring(0, 16) + "..." : string;
                titleText.setText(title);
                // Only one form of the title is visible at a time.
                titleImage.setVisibility(View.GONE);
                titleText.setVisibility(View.VISIBLE);
            } else {
                // FIT_CENTER fits the whole image inside the view while keeping its aspect ratio.
                titleImage.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                FrescoManager.setImageUri(titleImage, string);
                titleText.setVisibility(View.GONE);
                titleImage.setVisibility(View.VISIBLE);

            }
        }
        return this;
    }

    /**
     * Needs titleView to exist; a null resId leaves the background unchanged.
     */
    public TitleBar setTitleBackgroundRes(Integer resId) {
        if (resId != null) {

            titleView.setBackgroundResource(resId);
        }
        return this;
    }

    /**
     * The value is passed to setBackgroundColor, so it must be a color int, not a resource id.
     */
    public TitleBar setTitleBackgroundColor(Integer color) {
        if (color != null) {

            titleView.setBackgroundColor(color);
        }
        return this;
    }

    /**
     * The listener goes on leftLayout, so the whole left area responds, not just the icon. With no
     * listener the area finishes the activity through CloseClickListener, and a null resId keeps
     * the icon's current image.
     */
    public TitleBar setBackButton(Integer resId, View.OnClickListener onClickListener) {
        if (backIcon != null) {
            if (resId != null) {

                backIcon.setImageResource(resId);
            }
            if (onClickListener != null) {
                leftLayout.setOnClickListener(onClickListener);
            } else {
                leftLayout.setOnClickListener(new CloseClickListener(this));
            }
            backIcon.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * An empty or null string keeps the existing text but still shows the view, so titleText must
     * exist because the visibility call sits outside the check.
     */
    public TitleBar setTitleText(String string) {
        if (titleText != null && !TextUtils.isEmpty(string)) {
            titleText.setText(string);
        }
        titleText.setVisibility(View.VISIBLE);

        return this;
    }

    /**
     * Same as setTitleText, plus an optional text color given as a color int.
     */
    public TitleBar setTitleWithColor(String string, Integer color) {
        if (titleText != null && !TextUtils.isEmpty(string)) {
            titleText.setText(string);
        }
        if (color != null) {
            titleText.setTextColor(color);
        }
        titleText.setVisibility(View.VISIBLE);

        return this;
    }

    /**
     * A null drawable hides the location icon instead of keeping the old one. The listener goes on
     * rightLayout, which setInfoIcon also uses, so whichever of the two runs last owns the click.
     */
    public TitleBar setLocation(Drawable drawable, String string, View.OnClickListener
            clickListener) {
        if (locationLayout != null) {
            if (drawable != null) {
                locationIcon.setImageDrawable(drawable);
                locationIcon.setVisibility(View.VISIBLE);
            } else {
                locationIcon.setVisibility(View.GONE);
            }
            // Empty text keeps whatever locationText already shows.
            if (!TextUtils.isEmpty(string)) {
                locationText.setText(string);
            }
            if (clickListener != null) {
                rightLayout.setOnClickListener(clickListener);
            }
            locationLayout.setVisibility(View.VISIBLE);

        }
        return this;
    }

    /**
     * Unlike setLocation, a null drawable keeps the icon's current image and the icon is still
     * shown.
     */
    public TitleBar setInfoIcon(Drawable drawable, View.OnClickListener clickListener) {
        if (infoIcon != null) {
            if (drawable != null) {
                infoIcon.setImageDrawable(drawable);
            }
            if (clickListener != null) {
                rightLayout.setOnClickListener(clickListener);
            }
            infoIcon.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * The three home location setters share one pattern: a null or empty argument leaves that part
     * unchanged, and the layout is made visible whenever it exists. This one takes the icon as a
     * Drawable and does not touch the text color.
     */
    public TitleBar setHomeLocation(Drawable drawable, String string, View.OnClickListener
            clickListener) {
        if (homeLocationLayout != null) {
            if (drawable != null) {
                homeLocationIcon.setImageDrawable(drawable);
            }
            if (!TextUtils.isEmpty(string)) {
                homeLocationText.setText(string);
            }
            if (clickListener != null) {
                homeLocationLayout.setOnClickListener(clickListener);
            }
            homeLocationLayout.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Text, listener and color are each applied only when given, so earlier values survive a later
     * call that omits them.
     */
    public TitleBar setInfoButton(String text, Integer color,
                                  View.OnClickListener onClickListener) {
        if (infoButton != null) {
            if (!TextUtils.isEmpty(text)) {
                infoButton.setText(text);
            }

            if (onClickListener != null) {
                infoButton.setOnClickListener(onClickListener);
            }
            if (color != null) {
                infoButton.setTextColor(color);
            }
            // The background is cleared on every call, leaving the button drawn as text only.
            infoButton.setBackground(null);
            infoButton.setVisibility(View.VISIBLE);

        }
        return this;
    }


    /**
     * Adds a text color, given as a color int, to setHomeLocation.
     */
    public TitleBar setHomeLocationWithColor(Drawable drawable, String string, Integer color,
                                             View.OnClickListener clickListener) {
        if (homeLocationLayout != null) {
            if (drawable != null) {
                homeLocationIcon.setImageDrawable(drawable);
            }
            if (!TextUtils.isEmpty(string)) {
                homeLocationText.setText(string);
            }
            if (clickListener != null) {
                homeLocationLayout.setOnClickListener(clickListener);
            }
            if (color != null) {
                homeLocationText.setTextColor(color);
            }
            homeLocationLayout.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Takes the icon as a drawable resource id instead of a Drawable; otherwise behaves like
     * setHomeLocationWithColor.
     */
    public TitleBar setHomeLocationRes(Integer resId, String string, Integer color,
                                       View.OnClickListener clickListener) {
        if (homeLocationLayout != null) {
            if (resId != null) {
                homeLocationIcon.setImageResource(resId);
            }

            if (!TextUtils.isEmpty(string)) {
                homeLocationText.setText(string);
            }
            if (clickListener != null) {
                homeLocationLayout.setOnClickListener(clickListener);
            }
            if (color != null) {
                homeLocationText.setTextColor(color);
            }
            homeLocationLayout.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Focus is requested only when defaultText is null or empty. setFocusable comes first because
     * a view that cannot take focus ignores requestFocus.
     */
    public TitleBar setSearch(View.OnClickListener clickListener, String defaultText) {
        if (searchView != null) {
            if (clickListener != null) {
                searchView.setOnClickListener(clickListener);
            }
            if (TextUtils.isEmpty(defaultText)) {
                searchView.setFocusable(true);
                searchView.requestFocus();
            }
            searchView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public View getLocationIcon() {
        return locationIcon;
    }

    /**
     * Hides switchGroup before anything else, so switchGroup must exist even when the search views
     * do not, and setSwitchListener shows it again. Clicks go to the searchLayout container, and
     * searchText becomes a hint rather than text.
     */
    public TitleBar showSearchBar(View.OnClickListener clickListener, String searchText) {
        switchGroup.setVisibility(View.GONE);
        if (searchEdit != null) {
            if (clickListener != null) {
                searchLayout.setOnClickListener(clickListener);
            }
            if (!TextUtils.isEmpty(searchText)) {
                searchEdit.setHint(searchText);
            }
            searchEdit.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Needs searchEdit to exist whenever hint is non-empty; an empty hint is ignored.
     */
    public void setSearchHint(String hint) {
        if (!TextUtils.isEmpty(hint)) {
            searchEdit.setHint(hint);
        }
    }

    /**
     * Shows switchGroup even with a null listener, in which case any listener already set stays in
     * place.
     */
    public TitleBar setSwitchListener(RadioGroup.OnCheckedChangeListener checkedChangeListener) {

        switchGroup.setVisibility(View.VISIBLE);

        if (checkedChangeListener != null) {
            switchGroup.setOnCheckedChangeListener(checkedChangeListener);
        }

        return this;
    }

    /**
     * Returns null exactly when the group was not found, the same as returning the field.
     */
    public RadioGroup getSwitchGroup() {
        if (switchGroup != null) {
           return switchGroup;
        }
        return null;
    }

    public View getBackIcon() {
        return backIcon;
    }

    public View getRightLayout() {
        return rightLayout;
    }

    public ImageView getInfoIcon() {
        return infoIcon;
    }

    public View getPopDeliver() {
        return popDeliver;
    }

    /**
     * 添加右侧的信息
     */
    public TitleBar setRightInfo(String text, View.OnClickListener clickListener) {
        // The layout is shown before its content is set; empty text keeps the previous text, and
        // the listener goes on the whole layout rather than the text view.
        if (rightInfoLayout != null) {
            rightInfoLayout.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(text)) {
                rightInfoText.setText(text);
            }

            if (clickListener != null) {
                rightInfoLayout.setOnClickListener(clickListener);
            }
        }
        return this;
    }

    public TitleBar setChatAndHeadIcons(View.OnClickListener phoneClickListener,
                                        View.OnClickListener headClickListener,
                                        Integer phoneResId, Integer headResId) {
        // No view is null-checked here, so the chat layout and both icons must exist. Each
        // listener or resource id is applied only when non-null, and chatInfoLayout is shown on
        // every call.
        if (phoneClickListener != null) {
            phoneIcon.setOnClickListener(phoneClickListener);
        }
        if (headClickListener != null) {
            headIcon.setOnClickListener(headClickListener);
        }

        if (phoneResId != null) {
            phoneIcon.setImageResource(phoneResId);
        }
        if (headResId != null) {
            headIcon.setImageResource(headResId);
        }
        chatInfoLayout.setVisibility(View.VISIBLE);

        return this;

    }
}
