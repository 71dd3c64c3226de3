/*
 * Reacts to a new keyword emitted by the view model. It shows the keyword in the fragment, copies
 * and clears itemList, ends the refresh, posts an AppendRunnable to restore the copy 100 ms later,
 * and hides the loading indicator at once. The list is therefore emptied and refilled in two
 * separate handler turns.
 */
package app.search;

import app.search.model.SearchResult;
import app.ui.base.PageViewModel;
import app.view.feedback.ProgressReporter;
import com.kevin.widget.ptlrecyclerview.autoload.AutoLoadRecyclerView;
import com.kevin.wenzhangba.search.SearchFragment;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SearchQueryObserver<T> implements Observer {
  public final SearchFragment fragment;

  public SearchQueryObserver(SearchFragment searchFragment) {
    this.fragment = searchFragment;
  }

  @Override
  public void onChanged(Object t) {
    String keyword = (String) t;
    this.fragment.showKeyword(keyword);
    // A copy is needed because itemList is cleared next; passing itemList itself would hand
    // AppendRunnable an already emptied list.
    ArrayList previousItems = new ArrayList();
    ArrayList<SearchResult.SearchItem> itemList = this.fragment.itemList;
    // A null itemList throws here, after the keyword is shown but before any list change.
    if (itemList == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    previousItems.addAll(itemList);
    ArrayList<SearchResult.SearchItem> currentItems = this.fragment.itemList;
    if (currentItems != null) {
      currentItems.clear();
    }
    AutoLoadRecyclerView ptlRecyclerView = this.fragment.recyclerView;
    if (ptlRecyclerView != null) {
      ptlRecyclerView.finishRefreshing();
    }
    this.fragment.handler.postDelayed(new AppendRunnable(this, previousItems), 100L);
    PageViewModel viewModel = this.fragment.searchViewModel;
    if (viewModel != null) {
      ProgressReporter loadingDialog = viewModel.detailData;
      if (loadingDialog != null) {
        loadingDialog.hideLoading();
      }
    }
  }

}
