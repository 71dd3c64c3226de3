/*
 * Gives header and footer rows of a HeaderFooterAdapter the full grid width while wrapped items
 * take one column each. The span lookup reads the adapter through the RecyclerView stored when the
 * manager is attached to a window.
 */
package com.kevin.widget.ptlrecyclerview.layoutmanager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lib.widget.recycler.wrapper.HeaderFooterAdapter;

/**
 * 网格布局：列表的头部和尾部（加载提示）占满一整行
 */
public class PTLGridLayoutManager extends GridLayoutManager {

    private RecyclerView recyclerView;

    public PTLGridLayoutManager(int spanCount, int orientation, boolean reverseLayout) {
        super(null, spanCount, orientation, reverseLayout);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                RecyclerView.Adapter adapter = recyclerView == null ? null : recyclerView.getAdapter();
                if (adapter instanceof HeaderFooterAdapter) {
                    HeaderFooterAdapter wrapper = (HeaderFooterAdapter) adapter;
                    // Example: with 1 header, 10 items and span count 3, positions 0 and 11 return
                    // 3, and positions 1 to 10 return 1.
                    if (position < wrapper.getHeaderCount()
                            || position >= wrapper.getHeaderCount() + wrapper.getWrappedItemCount()) {
                        return getSpanCount();
                    }
                }
                // Before attach, or with any other kind of adapter, every position takes a single
                // column.
                return 1;
            }
        });
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Stored after super runs; until then the lookup treats every position as an ordinary
        // item.
        recyclerView = view;
    }
}
