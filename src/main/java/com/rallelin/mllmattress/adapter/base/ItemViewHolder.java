/*
 * Wraps one inflated item layout and caches lookups of its child views by id. get inflates a new
 * layout when the list gives no recycled view, and stores the holder as that view's tag. For a
 * recycled view it just reads the tag back, so the same holder, cache and children are used again.
 * findView fills the cache on first access. The setText and setImage setters go through findView
 * and return the holder, so calls can be chained.
 */
package com.rallelin.mllmattress.adapter.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 数据适配器中的item视图 辅助类(自定义数据适配器中的ViewHolder)
 */
public class ItemViewHolder {

    /**
     * 项布局视图 include所有view
     */
    private View itemView;
    /**
     * 辅助类--设置布局中view映射id
     */
    private final SparseArray<View> views;

    /**
     * 当前item的位置索引
     */
    private int position;

    /**
     * item封装构造 设置视图映射id 并设置项布局视图的tag为当前封装类
     */
    private ItemViewHolder(Context context, ViewGroup parent, int layoutResId, int position) {

        this.position = position;
        this.views = new SparseArray<View>();

        this.itemView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        // Storing the holder as the tag is what lets get recover it later from a recycled view.
        itemView.setTag(this);
    }


    //----------------------------------自定义方法-----------------------------------------------

    /**
     * 返回ItemViewHolder封装视图
     */
    public static ItemViewHolder get(Context context, View itemView, ViewGroup parent, int layoutResId, int position) {

        // A non-null view must have been created by this class, because its tag is cast straight
        // to ItemViewHolder.
        if (itemView == null) {

            return new ItemViewHolder(context, parent, layoutResId, position);

        } else {
            // 项ItemView已存在,即直接返回itemView的tag, 表示ItemViewHolder
            return (ItemViewHolder) itemView.getTag();
        }


    }

    /**
     * 返回项布局视图
     */
    public View getItemView() {
        return itemView;
    }


    /**
     * 获取指定ID的View
     */
    public <T extends View> T findView(int viewId) {
        //从辅助数组中根据id坐标获取view
        View subView = views.get(viewId);

        // The first lookup of an id searches the layout and caches the result. If the id is not in
        // the layout, null is stored and the search repeats on every call. The returned cast is
        // unchecked, so a wrong T fails with ClassCastException where the caller assigns the
        // result.
        if (subView == null) {
            //如果数组中没有对应的id坐标映射
            // 在项布局中找到viewid 坐标
            subView = itemView.findViewById(viewId);
            //缓存中加入映射
            views.put(viewId, subView);

        }
        // 返回view
        return (T) subView;
    }




    //------------------------------自定义对外设置布局中view方法------------------------------------------

    /**
     * 设置TextView文字
     */
    public ItemViewHolder setText(int viewId, String text) {

        ((TextView) findView(viewId)).setText(text);
        return this;
    }

    /**
     * 设置图片资源
     */
    public ItemViewHolder setImageResource(int viewId, int imgResId) {

        ((ImageView) findView(viewId)).setImageResource(imgResId);
        return this;
    }

    /**
     * Like setImageResource, this throws ClassCastException if the id names a view that is not an
     * ImageView.
     */
    public ItemViewHolder setImageBitmap(int viewId, Bitmap imageBitmap) {

        ((ImageView) findView(viewId)).setImageBitmap(imageBitmap);
        return this;
    }
}
