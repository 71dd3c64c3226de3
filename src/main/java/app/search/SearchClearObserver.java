package app.search;

import app.search.model.SearchResult;
import com.kevin.widget.ptlrecyclerview.autoload.AutoLoadRecyclerView;
import com.kevin.wenzhangba.search.SearchFragment;

import d.n.q;

import java.util.ArrayList;

public final class SearchClearObserver<T> implements q {
  public final SearchFragment fragment;

  public SearchClearObserver(SearchFragment searchFragment) {
    this.fragment = searchFragment;
  }

  /**
   * Empties results, stops refreshing and passes true to toggleEmptyState.
   */
  @Override
  public void a(Object it) {
    ArrayList<SearchResult.SearchItem> itemList = this.fragment.itemList;
    if (itemList != null) {
      itemList.clear();
    }
    AutoLoadRecyclerView ptlRecyclerView = this.fragment.recyclerView;
    if (ptlRecyclerView != null) {
      ptlRecyclerView.finishRefreshing();
    }
    SearchFragment.toggleEmptyState(this.fragment, true);
  }

}
