/*
 * Handles the search request's redirect response. It reads the location header, sends a GET to
 * that address with the common headers, and passes the page to a SearchCallback that wraps the
 * same SimpleCallback. Request errors go straight to that callback's onLoaded.
 */
package app.search.network;

import android.content.Context;

import app.callback.SimpleCallback;
import app.http.HttpClient;
import app.request.BaseRequest;
import app.request.GetRequest;
import app.request.HttpHelper;
import app.request.callback.RequestCallback;
import app.request.exception.RequestException;

import okhttp3.Headers;

import java.util.LinkedHashMap;

// 跟随搜索请求返回的重定向地址，再请求结果页
public final class RedirectCallback extends RequestCallback {

    public RedirectCallback(SimpleCallback callback) {
        this.callback = callback;
    }

    public final SimpleCallback callback;

    @Override
    public void onError(BaseRequest request, RequestException t) {
        this.callback.onLoaded(request, t);
    }

    @Override
    public void onSuccess(Object response) {

    }

    @Override
    public void onRedirect(BaseRequest request, Headers rawResponse) {
        // The redirect target comes only from the location header and is null when no headers are
        // given.
        String cookie = rawResponse != null ? rawResponse.get("location") : null;

        SimpleCallback callbackWrapper = this.callback;
        Context context = HttpHelper.appContext;
        GetRequest getRequest = new GetRequest(cookie);
        LinkedHashMap<String, String> headers = HttpClient.commonHeaders();
        LinkedHashMap<String, String> oldHeaders = getRequest.headers;
        // Any headers already on the new request are cleared before the shared common header map
        // replaces them.
        if (oldHeaders != null) {
            oldHeaders.clear();
        }
        getRequest.headers = headers;
        // The follow-up page is parsed by SearchCallback, which delivers the SearchResult through
        // the wrapped callback's onFailure.
        getRequest.execute(new SearchCallback(callbackWrapper));
    }
}
