package app.page.search;

import app.callback.SimpleCallback;
import app.request.BaseRequest;
import app.request.error.RequestError;

/**
 * Passes 1 to countData from onLoaded and 0 from onFailure.
 */
public final class SearchCallback extends SimpleCallback<String> {
    @Override
    public void onLoaded(BaseRequest requestCall, RequestError error) {
        this.viewModel.countData.i(1);
    }

    @Override
    public void onFailure(Object response) {
        this.viewModel.countData.i(0);
    }

    public final SearchViewModel viewModel;

    public SearchCallback(SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
