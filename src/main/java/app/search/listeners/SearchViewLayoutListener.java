/*
 * One-shot layout listener: once the SearchView has been laid out, it focuses the text field and
 * asks the input method to show the soft keyboard.
 */
package app.search.listeners;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import com.kevin.wenzhangba.search.widget.SearchView;

public class SearchViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SearchView searchView;

    public SearchViewLayoutListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onGlobalLayout() {
        this.searchView.editText.requestFocus();
        ((InputMethodManager) this.searchView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.searchView.editText, 0);
        // Removing itself here limits it to the first layout pass; if it stayed attached, it would
        // refocus the field on every later layout.
        this.searchView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
