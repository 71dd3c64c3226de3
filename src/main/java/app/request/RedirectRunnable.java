/*
 * Delivers the headers of a 302 response to the request's callback through onRedirect, on the main
 * thread.
 */
package app.request;

import okhttp3.Response;

public final class RedirectRunnable implements Runnable {

  public final BaseRequest request;
  public final Response response;

  public RedirectRunnable(BaseRequest request, Response response) {
    this.request = request;
    this.response = response;
  }

  @Override
  public final void run() {
    this.request.callback.onRedirect(this.request, response.headers());
  }
}
