/*
 * Routes load outcomes back to the view model. Request errors put the exception message, or null,
 * into errorLiveData. Parsed results go through SearchViewModel.setResult with isSearch false,
 * which marks them as not coming from a fresh search.
 */
package app.search.viewmodel;

import app.callback.SimpleCallback;
import app.request.BaseRequest;
import app.request.exception.RequestException;
import app.search.model.SearchResult;

public final class SearchResultCallback extends SimpleCallback<SearchResult> {

    public SearchResultCallback(SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final SearchViewModel viewModel;

    @Override
    public void onLoaded(BaseRequest request, RequestException t) {
        this.viewModel.errorLiveData.setValue(t != null ? t.getMessage() : null);
    }

    @Override
    public void onFailure(SearchResult response) {
        SearchViewModel.setResult(this.viewModel, false, response);
    }
}
