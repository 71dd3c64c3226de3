/*
 * Reacts to the keyboard's search action in a SearchView's text field. If autoHideKeyBoard is set,
 * it first hides the soft keyboard, then hands the field's current text to the SearchView's
 * listener through onSearch.
 */
package app.search.listeners;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.kevin.wenzhangba.search.widget.SearchView;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchView searchView;
    public final EditText editText;

    public SearchEditorActionListener(SearchView searchView, EditText editText) {
        this.searchView = searchView;
        this.editText = editText;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Returning true consumes only the search action; every other action id returns false, so
        // the system handles it.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (this.searchView.autoHideKeyBoard) {
                InputMethodManager imm = (InputMethodManager) this.editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The window token comes from the Activity's current focus, so the SearchView's
                // context must be an Activity and some view must hold focus when the action fires.
                imm.hideSoftInputFromWindow(((Activity) searchView.getContext()).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

            SearchView searchView = this.searchView;
            if (searchView.listener != null) {
                this.searchView.listener.onSearch(searchView, this.editText.getText().toString());
            }

            return true;
        }
        return false;
    }
}
