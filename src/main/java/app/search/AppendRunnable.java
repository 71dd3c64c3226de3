/*
 * Second, deferred half of a keyword change. SearchQueryObserver snapshots and clears the
 * fragment's itemList, then posts this runnable 100 ms later on the fragment's handler. run()
 * appends the snapshot back, ends the refresh animation and sets the list's no-more state from the
 * SearchResult currently in the view model.
 */
package app.search;

import androidx.lifecycle.LiveData;

import app.search.model.SearchResult;
import app.search.viewmodel.SearchViewModel;
import com.kevin.widget.ptlrecyclerview.autoload.AutoLoadRecyclerView;

import java.util.ArrayList;

public final class AppendRunnable implements Runnable {
  public final SearchQueryObserver owner;
  /**
   * The snapshot taken before the list was cleared; it is appended in its original order.
   */
  public final ArrayList items;

  public AppendRunnable(SearchQueryObserver searchQueryObserver, ArrayList arrayList) {
    this.owner = searchQueryObserver;
    this.items = arrayList;
  }

  @Override
  public final void run() {
    ArrayList<SearchResult.SearchItem> itemList = owner.fragment.itemList;
    if (itemList != null) {
      itemList.addAll(items);
    }
    AutoLoadRecyclerView ptlRecyclerView = owner.fragment.recyclerView;
    if (ptlRecyclerView != null) {
      ptlRecyclerView.finishRefreshing();
    }
    SearchViewModel viewModel = owner.fragment.searchViewModel;
    if (viewModel != null) {
      LiveData liveData = viewModel.resultLiveData;
      if (liveData != null) {
        SearchResult result = (SearchResult) liveData.getValue();
        if (result != null) {
          // When resultLiveData has no value yet, this step is skipped and the no-more state keeps
          // its previous setting.
          boolean lastPage = result.lastPage;
          AutoLoadRecyclerView autoLoadRecyclerView = owner.fragment.recyclerView;
          if (autoLoadRecyclerView != null) {
            autoLoadRecyclerView.setNoMore(lastPage);
          }
        }
      }
    }
  }
}
