/*
 * Parses the HTML body of a search page into a SearchResult and passes it to the wrapped
 * callback's onFailure, which is where consumers receive data. Request errors go to onLoaded
 * instead.
 */
package app.search.network;

import app.callback.SimpleCallback;
import app.request.BaseRequest;
import app.request.callback.RequestCallback;
import app.request.exception.RequestException;

public final class SearchCallback extends RequestCallback {

    public SearchCallback(SimpleCallback callback) {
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
