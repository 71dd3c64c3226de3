/*
 * Load-more handler for search results. Each onLoadMore posts a task that runs 500 ms later, reads
 * the view model's nextPage, and requests its first value as a url, with an empty parameter map
 * and the common headers. The response goes through SearchPageCallback into a SearchResultCallback
 * bound to the same view model. A missing view model or null nextPage means no request is made.
 */
package app.search;

import app.common.model.StringPairModel;
import app.http.HttpClient;
import app.search.network.SearchPageCallback;
import app.search.viewmodel.SearchResultCallback;
import app.search.viewmodel.SearchViewModel;
import app.ui.base.fragment.BaseFragment;
import app.widget.loadmore.OnLoadMoreListener;
import com.kevin.wenzhangba.search.SearchFragment;

import java.util.HashMap;

public final class SearchLoadListener implements OnLoadMoreListener {
  public final SearchFragment fragment;

  public SearchLoadListener(SearchFragment searchFragment) {
    this.fragment = searchFragment;
  }

  @Override
  public final void onLoadMore(int i) {
    BaseFragment baseFragment = this.fragment;
    baseFragment.handler.postDelayed(new Runnable() {
      @Override
      public final void run() {
        // The view model is looked up when the task runs, not when it is posted, so the fragment's
        // state at that moment decides.
        SearchViewModel searchViewModel = SearchLoadListener.this.fragment.searchViewModel;
        if (searchViewModel != null) {
          StringPairModel nextPage = searchViewModel.nextPage;
          if (nextPage != null) {
            String url = nextPage.first;
            SearchResultCallback resultCallback = new SearchResultCallback(searchViewModel);
            HttpClient.requestWithHeaders(url, new HashMap<>(), HttpClient.commonHeaders()).execute(new SearchPageCallback(resultCallback));
          }
        }
      }
    }, 500L);
  }
}
