package app.request;

import g.e0;

public final class RedirectRunnable implements Runnable {

  public final BaseRequest request;
  public final e0 response;

  public RedirectRunnable(BaseRequest request, e0 response) {
    this.request = request;
    this.response = response;
  }

  @Override
  public final void run() {
    // Posted only for 302; other redirect codes take the error path.
    this.request.callback.onRedirect(this.request, response.f);
  }
}
