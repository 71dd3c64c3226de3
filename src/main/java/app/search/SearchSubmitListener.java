/*
 * Connects the SearchView to the view model. Submitting a non-empty keyword records it, shows the
 * loading indicator, publishes it to keywordLiveData and starts search(), in that order. An empty
 * keyword only shows a snackbar prompt. Clearing the field clears the view model's result.
 */
package app.search;

import app.search.viewmodel.SearchViewModel;
import app.view.feedback.ProgressReporter;
import com.kevin.wenzhangba.search.SearchActivity;
import com.kevin.wenzhangba.search.widget.SearchView;
import kotlin.jvm.internal.Intrinsics;

public final class SearchSubmitListener implements SearchView.OnSearchListener {
  public final SearchActivity activity;
  public final SearchViewModel viewModel;

  public SearchSubmitListener(SearchActivity activity, SearchViewModel viewModel) {
    this.activity = activity;
    this.viewModel = viewModel;
  }

  @Override
  public void onSearch(SearchView searchView, String keyword) {
    // A null keyword throws before any view model state changes.
    if (keyword == null) {
      Intrinsics.checkNotNullParameter(keyword, "message");
      throw null;
    }

    if (Intrinsics.areEqual("", keyword)) {
      this.activity.showInfoSnackbar("请输入关键字");
    } else {
      viewModel.recordSearch(keyword);
      ProgressReporter loadingDialog = viewModel.detailData;
      if (loadingDialog != null) {
        loadingDialog.showLoading("加载数据中...");
      }
      viewModel.keywordLiveData.setValue(keyword);
      viewModel.search();
    }
  }

  @Override
  public void onSearchClear(SearchView searchView) {
    this.viewModel.clearResult();
  }
}
