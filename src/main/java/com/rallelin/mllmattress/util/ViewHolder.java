/*
 * Plain holder pairing an item view with its position, its column and the grid's row and column
 * counts, plus flags and tags. Fields not taken by the shorter constructors stay 0. Tags follow
 * View's tagging: one untyped tag and a lazily created sparse map of keyed tags.
 */
package com.rallelin.mllmattress.util;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewDebug;

/**
 * 用于存储每个item的view和位置索引
 */
public class ViewHolder {
    private View view;
    private int  position;
    private int column;
    private int rowCount;
    private int columnCount;
    private int flags;

    public ViewHolder(View view, int position, int column, int rowCount, int columnCount) {
        this.view = view;
        this.position = position;
        this.column = column;
        this.rowCount = rowCount;
        this.columnCount = columnCount;
    }

    /**
     * Row and column counts stay 0 with this constructor.
     */
    public ViewHolder(View view, int position, int column) {
        this.view = view;
        this.position = position;
        this.column = column;
    }

    public ViewHolder(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    private Object      tag;

    @ViewDebug.ExportedProperty
    public Object getTag() {
        return this.tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    private SparseArray<Object> keyedTags;

    public Object getKeyedTag(int key) {
        return this.keyedTags != null ? this.keyedTags.get(key) : null;
    }

    public void setKeyedTag(int key, Object tag) {
        // As View.setTag requires, the top byte of key must be at least 2. An app id such as
        // 0x7f0a0001 shifts to 0x7f and passes, while a framework id such as 0x01020001 shifts to
        // 1 and throws.
        if (key >>> 24 < 2) {
            throw new IllegalArgumentException("The key must be an application-specific resource id.");
        }
        this.putKeyedTag(key, tag);
    }

    private void putKeyedTag(int key, Object tag) {
        // The map is created on the first put, so getKeyedTag returns null for any key until
        // something is stored.
        if (this.keyedTags == null) {
            this.keyedTags = new SparseArray<Object>();
        }
        this.keyedTags.put(key, tag);
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }
}
