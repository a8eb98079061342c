package com.rallelin.mllmattress.views.stickListView;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * 带分组标题的列表：每组第一行上方显示组标题，滚动时当前组的标题停在列表顶部
 */
public class StickyListHeadersListView extends FrameLayout {

    public ListView listView;
    private StickHeaderProvider adapter;
    private View stickyHeader;
    /**
     * Reset on setAdapter so the header is rebuilt, unless a section id is itself Long.MIN_VALUE.
     */
    private long stickyHeaderId = Long.MIN_VALUE;
    private boolean areHeadersSticky = true;
    private boolean drawingListUnderStickyHeader = true;

    public StickyListHeadersListView(Context context) {
        this(context, null);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Every scroll callback refreshes the sticky header.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                updateStickyHeader(firstVisibleItem);
            }
        });
    }

    /**
     * Header views take list positions, which updateStickyHeader subtracts.
     */
    public void addHeaderView(View view) {
        listView.addHeaderView(view);
    }

    public int getHeaderViewsCount() {
        return listView.getHeaderViewsCount();
    }

    public void setDrawingListUnderStickyHeader(boolean drawingListUnderStickyHeader) {
        this.drawingListUnderStickyHeader = drawingListUnderStickyHeader;
        requestLayout();
    }

    public void setAreHeadersSticky(boolean areHeadersSticky) {
        this.areHeadersSticky = areHeadersSticky;
        updateStickyHeader(listView.getFirstVisiblePosition());
    }

    public void setAdapter(StickHeaderProvider adapter) {
        this.adapter = adapter;
        stickyHeaderId = Long.MIN_VALUE;
        // Each section's first row carries its header inline; the sticky header covers the top.
        listView.setAdapter(new SectionRowAdapter(adapter));
        updateStickyHeader(listView.getFirstVisiblePosition());
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void setSelection(int position) {
        listView.setSelection(position);
    }

    /**
     * Shows the header of the section of the first visible row; list header views and an empty
     * list have none.
     */
    private void updateStickyHeader(int firstVisibleItem) {
        // firstVisibleItem counts list header views. For example, position 3 with 1 header view is
        // adapter row 2.
        int position = firstVisibleItem - listView.getHeaderViewsCount();
        if (!areHeadersSticky || adapter == null || position < 0 || position >= adapter.getCount()) {
            if (stickyHeader != null) {
                stickyHeader.setVisibility(View.GONE);
            }
            return;
        }
        long id = adapter.getSectionId(position);
        // The header is rebuilt only when the section changes, not on every scroll within one.
        if (stickyHeader == null || id != stickyHeaderId) {
            // The current sticky header is offered for reuse. A different returned view replaces
            // it.
            View header = adapter.getHeaderView(position, stickyHeader, this);
            if (header != stickyHeader) {
                if (stickyHeader != null) {
                    removeView(stickyHeader);
                }
                stickyHeader = header;
                // Added after the list, so it is drawn on top of it.
                addView(stickyHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            stickyHeaderId = id;
        }
        stickyHeader.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout lays the list out at full size first; the list is then moved down if needed.
        super.onLayout(changed, left, top, right, bottom);
        // Without drawing under it, the list starts below the sticky header.
        int headerHeight = stickyHeader != null && stickyHeader.getVisibility() == View.VISIBLE
                ? stickyHeader.getMeasuredHeight() : 0;
        if (!drawingListUnderStickyHeader && headerHeight > 0) {
            listView.layout(0, headerHeight, right - left, bottom - top);
        }
    }

    /**
     * Puts each section's header above the first row of the section; rows keep their positions.
     */
    private static class SectionRowAdapter extends BaseAdapter {
        private final StickHeaderProvider delegate;

        SectionRowAdapter(StickHeaderProvider delegate) {
            this.delegate = delegate;
            // Forwards the delegate's changes so the ListView refreshes.
            delegate.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            // Headers add no positions, so row positions match the delegate's after list header
            // views.
            return delegate.getCount();
        }

        @Override
        public Object getItem(int position) {
            return delegate.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return delegate.getItemId(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only a SectionRow is reused; any other convertView is dropped.
            SectionRow row = convertView instanceof SectionRow ? (SectionRow) convertView
                    : new SectionRow(parent.getContext());
            // The row's previous item is offered to the delegate as convertView.
            View item = delegate.getView(position, row.item, row);
            View header = null;
            // A header goes on row 0 and on each row whose section id differs from the row above.
            // For example, ids 1, 1, 2 give headers on rows 0 and 2.
            if (position == 0 || delegate.getSectionId(position) != delegate.getSectionId(position - 1)) {
                // The header this row showed last is offered for reuse.
                header = delegate.getHeaderView(position, row.header, row);
            }
            row.bind(header, item);
            return row;
        }
    }

    private static class SectionRow extends LinearLayout {
        View header;
        View item;

        SectionRow(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }

        /**
         * A row without a new header keeps the old one in its field for later reuse, but no longer
         * shows it.
         */
        void bind(View newHeader, View newItem) {
            if (newHeader != null) {
                header = newHeader;
            }
            // A recycled row may still hold a header it should not show, so everything is removed
            // first.
            removeAllViews();
            if (newHeader != null) {
                addView(newHeader);
            }
            item = newItem;
            addView(newItem);
        }
    }
}
