/*
 * When the clear control is tapped, empties the SearchView's text field and then reports the tap
 * through the listener's onSearchClear, if a listener is set.
 */
package app.search.listeners;

import android.view.View;

import com.kevin.wenzhangba.search.widget.SearchView;

public class SearchViewClearListener implements View.OnClickListener {
    public final SearchView searchView;

    public SearchViewClearListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onClick(View view) {
        // Setting empty text also fires any TextWatcher attached to the field before the listener
        // is told.
        this.searchView.editText.setText("");
        SearchView searchView = this.searchView;
        if (searchView.listener != null) {
            this.searchView.listener.onSearchClear(searchView);
        }
    }
}
