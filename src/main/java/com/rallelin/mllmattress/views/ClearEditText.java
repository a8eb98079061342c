/*
 * A plain EditText subclass that adds nothing but its two constructors.
 */
package com.rallelin.mllmattress.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 输入框（登录手机号、验证码、昵称）
 */
public class ClearEditText extends EditText {

    public ClearEditText(Context context) {
        super(context);
    }

    /**
     * This constructor is the one used when the view is inflated from XML.
     */
    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
