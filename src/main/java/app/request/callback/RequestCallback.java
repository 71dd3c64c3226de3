/*
 * Base of every request callback: parseResponse turns the raw response into a result object, then
 * onSuccess, onError or onRedirect reports the outcome.
 */
package app.request.callback;

import app.request.BaseRequest;
import app.request.exception.RequestException;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

/**
 * BaseRequest 的回调：parseResponse 在网络线程上把响应读成结果，其余方法都在主线程上调用。
 */
public abstract class RequestCallback {

    /**
     * Reads the body as text; the body is closed by BaseRequest afterwards.
     */
    public Object parseResponse(Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        // OkHttp's string() reads the whole body into memory at once; when there is no body,
        // onSuccess receives an empty string.
        return body != null ? body.string() : "";
    }

    /**
     * 2xx: receives what parseResponse returned.
     */
    public abstract void onSuccess(Object data);

    /**
     * Receives the failure, and its code gives the kind of failure.
     */
    public abstract void onError(BaseRequest request, RequestException error);

    /**
     * 302 (only reached when the request does not follow redirects): receives the response headers.
     */
    public void onRedirect(BaseRequest request, Headers headers) {
    }
}
