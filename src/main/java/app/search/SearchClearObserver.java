/*
 * A LiveData observer that resets the results screen on any change, ignoring the value. It clears
 * the fragment's itemList, ends the refresh animation, and then calls
 * SearchFragment.toggleEmptyState with true once the list is already empty.
 */
package app.search;

import app.search.model.SearchResult;
import com.kevin.widget.ptlrecyclerview.autoload.AutoLoadRecyclerView;
import com.kevin.wenzhangba.search.SearchFragment;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class SearchClearObserver<T> implements Observer {
  public final SearchFragment fragment;

  public SearchClearObserver(SearchFragment searchFragment) {
    this.fragment = searchFragment;
  }

  @Override
  public void onChanged(Object it) {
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
