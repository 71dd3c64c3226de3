package app.search;

import app.search.viewmodel.SearchViewModel;
import app.ui.loading.LoadingDialog;
import com.kevin.wenzhangba.search.SearchActivity;
import com.kevin.wenzhangba.search.widget.SearchView;
import kotlin.support.h_2;

public final class SearchSubmitListener implements SearchView.OnSearchListener {
  public final SearchActivity activity;
  public final SearchViewModel viewModel;

  public SearchSubmitListener(SearchActivity activity, SearchViewModel viewModel) {
    this.activity = activity;
    this.viewModel = viewModel;
  }

  /**
   * A null keyword throws. An empty one only shows a snackbar hint and starts no search.
   */
  @Override
  public void onSearch(SearchView searchView, String keyword) {
    if (keyword == null) {
      h_2.e("message");
      throw null;
    }

    if (h_2.a("", keyword)) {
      this.activity.showInfoSnackbar("请输入关键字");
    } else {
      // Records history and shows loading before the keyword is published, then searches.
      viewModel.recordSearch(keyword);
      LoadingDialog loadingDialog = viewModel.detailData;
      if (loadingDialog != null) {
        loadingDialog.showLoading("加载数据中...");
      }
      viewModel.keywordLiveData.i(keyword);
      viewModel.search();
    }
  }

  @Override
  public void onClearClick(SearchView searchView) {
    this.viewModel.clearResult();
  }
}
