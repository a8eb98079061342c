/*
 * Base adapter for lists: it owns the item list and position-based ids, and leaves the building of
 * each row's view to the subclass through bindView.
 */
package com.rallelin.mllmattress.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a list of items; subclasses build each row in bindView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    private List<T> items = new ArrayList<T>();

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<T> items) {
        // A null list becomes an empty one, so getCount never fails; a non-null list is kept as
        // given, not copied, and no change is notified here, so the caller must do it.
        this.items = items == null ? new ArrayList<T>() : items;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    public abstract View bindView(int position, View convertView, ViewGroup parent);
}
