/*
 * Handles a tap on the search history clear control. It empties the history container held by the
 * given SearchHistoryLayout, hides the clear control, and then notifies the layout's history
 * listener through onClearClick. The layout's historyBox must be non-null at click time, or a
 * NullPointerException is raised.
 */
package app.search.listeners;

import android.view.View;
import android.view.ViewGroup;

import com.kevin.wenzhangba.search.widget.SearchHistoryLayout;
import com.wenzhangba.R;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata
public final class HistoryClearListener implements View.OnClickListener {
    public final SearchHistoryLayout layout;

    public HistoryClearListener(SearchHistoryLayout searchHistoryLayout) {
        this.layout = searchHistoryLayout;
    }

    @Override
    public final void onClick(View view) {
        ViewGroup historyBox = this.layout.historyBox;
        if (historyBox != null) {
            // Views are removed before onClearClick runs, so the listener sees a container that is
            // already empty.
            historyBox.removeAllViews();
            View findViewById = this.layout.findViewById(R.id.biz_search_layout_clear);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById<View>(R.id.biz_search_layout_clear)");
            // The clear button keeps its space in the layout.
            findViewById.setVisibility(View.INVISIBLE);
            if (this.layout.listener != null) {
                SearchHistoryLayout.OnSearchHistoryListener onSearchHistoryListener = this.layout.listener;
                if (onSearchHistoryListener != null) {
                    onSearchHistoryListener.onClearClick();
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
