package app.request;

import app.request.exception.RequestException;

import g.e0;
import g.h_2;

public final class ResponseErrorRunnable implements Runnable {

  public final BaseRequest request;
  public final h_2 call;
  public final e0 response;

  public ResponseErrorRunnable(BaseRequest request, h_2 call, e0 response) {
    this.request = request;
    this.call = call;
    this.response = response;
  }

  @Override
  public final void run() {
    // Posted for any response outside 200–299 that is also not 302, as error 4002.
    request.callback.onError(
        request,
        new RequestException(4002, response.d, response.c)
    );
  }
}
