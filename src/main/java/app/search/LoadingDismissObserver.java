/*
 * A LiveData observer that hides the view model's loading indicator on every change, whatever the
 * value; a null detailData is skipped.
 */
package app.search;

import app.search.viewmodel.SearchViewModel;
import app.view.feedback.ProgressReporter;

import androidx.lifecycle.Observer;

public final class LoadingDismissObserver<T> implements Observer {
  public final SearchViewModel viewModel;

  public LoadingDismissObserver(SearchViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void onChanged(Object result) {
    ProgressReporter loadingDialog = this.viewModel.detailData;
    if (loadingDialog != null) {
      loadingDialog.hideLoading();
    }
  }
}
