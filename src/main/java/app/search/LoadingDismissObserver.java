package app.search;

import app.search.viewmodel.SearchViewModel;
import app.ui.loading.LoadingDialog;

import d.n.q;

public final class LoadingDismissObserver<T> implements q {
  public final SearchViewModel viewModel;

  public LoadingDismissObserver(SearchViewModel viewModel) {
    this.viewModel = viewModel;
  }

  /**
   * Any emission hides the loading dialog; the emitted value itself is ignored.
   */
  @Override
  public void a(Object result) {
    LoadingDialog loadingDialog = this.viewModel.detailData;
    if (loadingDialog != null) {
      loadingDialog.hideLoading();
    }
  }
}
