/*
 * Turns request outcomes into a count on a SearchViewModel. onLoaded sets countData to 1, and
 * onFailure sets it to 0.
 */
package app.page.search;

import app.callback.SimpleCallback;
import app.request.BaseRequest;
import app.request.exception.RequestException;

public final class SearchCallback extends SimpleCallback<String> {
    @Override
    public void onLoaded(BaseRequest requestCall, RequestException error) {
        // setValue is LiveData's main-thread setter, so both callbacks must be invoked on the main
        // thread.
        this.viewModel.countData.setValue(1);
    }

    @Override
    public void onFailure(String response) {
        this.viewModel.countData.setValue(0);
    }

    public final SearchViewModel viewModel;

    public SearchCallback(SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
