/*
 * Shows or hides the search field's clear button as focus changes, and reports each loss of focus
 * to the SearchView's listener through onSearchClear.
 */
package app.search.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.kevin.wenzhangba.search.widget.SearchView;

public class SearchViewFocusListener implements View.OnFocusChangeListener {
    public final EditText editText;
    public final View clearButton;
    public final SearchView searchView;

    public SearchViewFocusListener(SearchView searchView, EditText editText, View clearButton) {
        this.searchView = searchView;
        this.editText = editText;
        this.clearButton = clearButton;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (b) {
            // On gaining focus the button appears only if the trimmed text is non-empty; otherwise
            // its visibility is left unchanged.
            if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                clearButton.setVisibility(View.VISIBLE);
            }
        } else {
            // Losing focus always hides the button, whatever the field holds.
            clearButton.setVisibility(View.GONE);
            SearchView searchView = this.searchView;
            if (searchView.listener != null) {
                this.searchView.listener.onSearchClear(searchView);
            }
        }
    }
}
