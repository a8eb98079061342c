/*
 * A plain GridView subclass that adds only its two constructors and no behavior of its own.
 */
package com.rallelin.mllmattress.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 筛选页每个属性组的选项网格；高度由 CategoryAdapter 按行数设定，超出的选项在点“更多”后才显示
 */
public class MyGrid extends GridView {

    public MyGrid(Context context) {
        super(context);
    }

    public MyGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
