/*
 * Turns a fetched results page into a SearchResult and hands it to the wrapped callback's
 * onFailure. Request failures are reported through onLoaded with the exception.
 */
package app.search.network;

import app.callback.SimpleCallback;
import app.request.BaseRequest;
import app.request.callback.RequestCallback;
import app.request.exception.RequestException;

public final class SearchPageCallback extends RequestCallback {

    public SearchPageCallback(SimpleCallback callback) {
        this.callback = callback;
    }

    public final SimpleCallback callback;

    @Override
    public void onSuccess(Object o) {
        String response = (String) o;
        this.callback.onFailure(new SearchRequest(response, null).parseResult());
    }

    @Override
    public void onError(BaseRequest request, RequestException t) {
        this.callback.onLoaded(request, t);
    }
}
