/*
 * Forwards a tap on one search history row to the owning SearchHistoryLayout's listener, passing
 * the SearchEntry fixed at construction. Because the entry is fixed, each row needs its own
 * instance.
 */
package app.search.listeners;

import android.view.View;

import com.kevin.wenzhangba.search.widget.SearchHistoryLayout;

import app.search.dao.SearchEntry;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata
public final class HistoryItemClickListener implements View.OnClickListener {
    public final SearchEntry item;
    public final SearchHistoryLayout layout;

    public HistoryItemClickListener(SearchHistoryLayout layout, SearchEntry searchEntry) {
        this.layout = layout;
        this.item = searchEntry;
    }

    @Override
    public final void onClick(View view) {
        // When no listener is set, the tap does nothing.
        if (this.layout.listener != null) {
            SearchHistoryLayout.OnSearchHistoryListener onSearchHistoryListener = this.layout.listener;
            if (onSearchHistoryListener == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            onSearchHistoryListener.onSearchItemClick(item);
        }
    }
}
