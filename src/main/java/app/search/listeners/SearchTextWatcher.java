/*
 * Keeps the clear button in step with the search field's text: it is shown while the trimmed text
 * is non-empty and gone while the text is blank. Only afterTextChanged does any work.
 */
package app.search.listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.kevin.wenzhangba.search.widget.SearchView;

public class SearchTextWatcher implements TextWatcher {

    public final SearchView searchView;
    public final View clearButton;

    public SearchTextWatcher(SearchView searchView, View clearButton) {
        this.searchView = searchView;
        this.clearButton = clearButton;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Because of the trim, text made only of spaces, such as "   ", counts as empty and hides
        // the button.
        if (!TextUtils.isEmpty(editable.toString().trim())) {

            if (clearButton.getVisibility() == View.GONE) {
                clearButton.setVisibility(View.VISIBLE);
            }
            SearchView searchView = this.searchView;
            // Every edit that leaves non-blank text calls the listener's onSearchClear with this
            // SearchView, when a listener is set.
            if (searchView.listener != null) {
                this.searchView.listener.onSearchClear(searchView);
            }

        } else {
            // The button is only switched from VISIBLE to GONE, so an INVISIBLE button is left as
            // it is.
            if (clearButton.getVisibility() == View.VISIBLE) {
                clearButton.setVisibility(View.GONE);
            }
        }
    }
}
