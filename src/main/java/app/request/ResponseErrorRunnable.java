/*
 * Reports a response that is neither 2xx nor 302 to the request's callback on the main thread, as
 * a RequestException with code 4002 plus the status message and code.
 */
package app.request;

import app.request.exception.RequestException;

import okhttp3.Call;
import okhttp3.Response;

public final class ResponseErrorRunnable implements Runnable {

  public final BaseRequest request;
  public final Call call;
  public final Response response;

  public ResponseErrorRunnable(BaseRequest request, Call call, Response response) {
    this.request = request;
    this.call = call;
    this.response = response;
  }

  @Override
  public final void run() {
    request.callback.onError(
        request,
        new RequestException(4002, response.message(), response.code())
    );
  }
}
