/*
 * Applies each SearchResult emitted by the view model to the fragment's list. A result with
 * isSearch set starts a new query: the list scrolls to the top if it has rows, then it is cleared.
 * Otherwise its items are appended as a further page. In both cases the refresh ends, setNoMore
 * takes lastPage, toggleEmptyState gets false, and the loading indicator hides.
 */
package app.search;

import androidx.recyclerview.widget.RecyclerView;

import app.search.model.SearchResult;
import app.ui.base.PageViewModel;
import app.view.feedback.ProgressReporter;
import com.kevin.wenzhangba.search.SearchFragment;
import com.kevin.widget.ptlrecyclerview.autoload.AutoLoadRecyclerView;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SearchResultObserver<T> implements Observer {
  public final SearchFragment fragment;

  public SearchResultObserver(SearchFragment searchFragment) {
    this.fragment = searchFragment;
  }

  @Override
  public void onChanged(Object t) {
    SearchResult searchResult = (SearchResult) t;
    if (searchResult.isSearch) {
      ArrayList<SearchResult.SearchItem> itemList = this.fragment.itemList;
      Integer itemCount = itemList != null ? Integer.valueOf(itemList.size()) : null;
      // A null itemList throws here, before any scrolling or clearing.
      if (itemCount == null) {
        Intrinsics.throwNpe();
        throw null;
      }
      // Scrolling is guarded by the row count, so an empty list is not asked to move to position
      // 0.
      if (itemCount.intValue() > 0) {
        RecyclerView recyclerView = this.fragment.recyclerView;
        if (recyclerView != null) {
          recyclerView.scrollToPosition(0);
        }
      }
      ArrayList<SearchResult.SearchItem> oldItems = this.fragment.itemList;
      if (oldItems == null) {
        Intrinsics.throwNpe();
        throw null;
      }
      oldItems.clear();
    }
    ArrayList<SearchResult.SearchItem> currentItems = this.fragment.itemList;
    if (currentItems != null) {
      // Items always append, so with 10 rows on screen a non-search result of 10 more gives 20,
      // while an isSearch result of 10 gives 10.
      currentItems.addAll(searchResult.items);
    }
    AutoLoadRecyclerView ptlRecyclerView = this.fragment.recyclerView;
    if (ptlRecyclerView != null) {
      ptlRecyclerView.finishRefreshing();
    }
    AutoLoadRecyclerView autoLoadRecyclerView = this.fragment.recyclerView;
    if (autoLoadRecyclerView != null) {
      autoLoadRecyclerView.setNoMore(searchResult.lastPage);
    }
    SearchFragment.toggleEmptyState(this.fragment, false);
    PageViewModel viewModel = this.fragment.searchViewModel;
    if (viewModel != null) {
      ProgressReporter loadingDialog = viewModel.detailData;
      if (loadingDialog != null) {
        loadingDialog.hideLoading();
      }
    }
  }
}
