/*
 * A LiveData observer that copies each emitted keyword into the SearchView's text; a non-String
 * value throws ClassCastException at the cast.
 */
package app.search;

import com.kevin.wenzhangba.search.widget.SearchView;

import androidx.lifecycle.Observer;

public final class SearchTextObserver<T> implements Observer {
  public final SearchView searchView;

  public SearchTextObserver(SearchView searchView) {
    this.searchView = searchView;
  }

  @Override
  public void onChanged(Object obj) {
    String message = (String) obj;
    this.searchView.setText(message);
  }
}
