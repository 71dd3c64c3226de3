/*
 * Pull-to-refresh handler that reruns the view model's current search 500 ms after the gesture;
 * the view model is read when the delayed task runs, and a null one means nothing happens.
 */
package app.search;

import app.search.viewmodel.SearchViewModel;
import app.ui.base.fragment.BaseFragment;
import app.widget.refresh.OnRefreshListener;
import com.kevin.wenzhangba.search.SearchFragment;

public final class SearchRetryListener implements OnRefreshListener {
  public final SearchFragment fragment;

  public SearchRetryListener(SearchFragment searchFragment) {
    this.fragment = searchFragment;
  }

  @Override
  public final void onRefresh() {
    BaseFragment baseFragment = this.fragment;
    baseFragment.handler.postDelayed(new Runnable() {
      @Override
      public final void run() {
        SearchViewModel searchViewModel = SearchRetryListener.this.fragment.searchViewModel;
        if (searchViewModel != null) {
          searchViewModel.search();
        }
      }
    }, 500L);
  }
}
