package app.search;

import com.kevin.wenzhangba.search.widget.SearchView;

import d.n.q;

public final class SearchTextObserver<T> implements q {
  public final SearchView searchView;

  public SearchTextObserver(SearchView searchView) {
    this.searchView = searchView;
  }

  /**
   * Mirrors each emitted keyword into the search box text.
   */
  @Override
  public void a(Object obj) {
    String message = (String) obj;
    this.searchView.setText(message);
  }
}
