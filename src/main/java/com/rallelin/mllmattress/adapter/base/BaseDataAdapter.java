/*
 * Backs an Android list widget with a List of items and one item layout, leaving only the step
 * from data to view to subclasses. getView gets an ItemViewHolder for the row, which inflates the
 * layout when no recycled view is given. It then calls the subclass's bindView with that holder,
 * the item at the position and the position, and returns the holder's root view. The adapter keeps
 * the caller's list itself, so replaceItems edits that list in place before notifying observers.
 */
package com.rallelin.mllmattress.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 要替换全部数据，请外部调用replaceItems(List<T> newItems)方法
 *
 * @param <T> 数据项类型
 */
public abstract class BaseDataAdapter<T> extends BaseAdapter {

    /**
     * This is the same list passed to the constructor. replaceItems needs it to be non-null and
     * modifiable.
     */
    public List<T> items;

    protected Context context;

    protected final int itemLayoutRes;

    protected LayoutInflater inflater;


    public BaseDataAdapter(Context context, List<T> items, int itemLayoutRes) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;
        this.itemLayoutRes = itemLayoutRes;
    }


    /**
     * 替换全部数据项，传入null时不做处理
     */
    public void replaceItems(List<T> newItems) {
        // A null argument leaves the data and the widget untouched, while an empty list removes
        // every row.
        if (newItems != null) {
            items.clear();
            items.addAll(newItems);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Each row's id is just its index, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = obtainHolder(position, convertView, parent);
        bindView(holder, getItem(position), position);
        return holder.getItemView();
    }

    /**
     * 返回ViewHolder
     * <p/>
     * position对应的item视图不存在，就使用ItemViewHolder创建集合项
     */
    private ItemViewHolder obtainHolder(int position, View convertView, ViewGroup parent) {

        return ItemViewHolder.get(context, convertView, parent, itemLayoutRes, position);

    }

    /**
     * 设置item中view的数据
     *
     * @param holder
     * @param item     实体类数据
     * @param position 项号
     */
    public abstract void bindView(ItemViewHolder holder, T item, int position);

}
