package com.rallelin.mllmattress.views.stickListView;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Adapter of a StickyListHeadersListView: besides its rows it gives each row's section header.
 * Rows with the same section id share one header, shown above the first of them.
 */
public interface StickHeaderProvider extends ListAdapter {

    /**
     * convertView is a header from an earlier call, or null, and may be returned again.
     */
    View getHeaderView(int position, View convertView, ViewGroup parent);

    /**
     * Only neighbouring rows are compared, so rows of one section must be consecutive.
     */
    long getSectionId(int position);
}
