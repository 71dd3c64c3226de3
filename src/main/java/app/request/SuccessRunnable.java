/*
 * When run on the main thread, hands the object parsed on the worker thread to the callback's
 * onSuccess.
 */
package app.request;

public final class SuccessRunnable implements Runnable {

  public final BaseRequest request;
  public final Object data;

  public SuccessRunnable(BaseRequest request, Object data) {
    this.request = request;
    this.data = data;
  }

  @Override
  public final void run() {
    this.request.callback.onSuccess(this.data);
  }
}
