/*
 * Runs an HTTP request asynchronously through the shared OkHttp client and delivers the outcome to
 * a RequestCallback. Subclasses build the Request in buildRequest, and execute picks the client,
 * enqueues the call and sorts the response into success, 302 redirect or error. Each outcome after
 * enqueueing is posted to the main thread through HttpHelper.post, so those callback methods run
 * there. The offline error is the one exception: it is delivered directly on the calling thread.
 */
package app.request;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.TextUtils;

import app.request.callback.RequestCallback;
import app.request.exception.RequestException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

public abstract class BaseRequest {

  public String url;

  public RequestCallback callback;
  public boolean followRedirects = true;
  /**
   * Connect timeout in milliseconds; zero or negative leaves the shared client's timeouts in
   * place.
   */
  public long timeout;

  public BaseRequest(String url) {
    this.url = url;
  }

  public abstract Request buildRequest();

  /**
   * The callback is stored before anything else because the offline branch and every posted
   * runnable read it from this field.
   */
  public BaseRequest execute(RequestCallback callback) {
    this.callback = callback;

    // The connectivity check runs only when execute is called on the main thread; from a worker
    // thread the request is enqueued without it, and no context is needed.
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      // 判断网络状况
      Context context = HttpHelper.appContext;
      // HttpHelper.appContext must be set before the first main-thread call; otherwise execute
      // throws instead of reporting an error to the callback.
      if (context == null) {
        throw new IllegalArgumentException("Method Smart.init() must be called first !!!");
      }
      ConnectivityManager connectivityManager =
          (ConnectivityManager) context.getSystemService("connectivity");
      NetworkInfo activeNetworkInfo =
          connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
      // No active network, or one not yet CONNECTED (for example CONNECTING), reports code 4000
      // synchronously and returns without building or enqueuing the request.
      if (activeNetworkInfo == null
          || activeNetworkInfo.getState() != NetworkInfo.State.CONNECTED) {
        this.callback.onError(
            this, new RequestException(
                4000, "无网络连接"
            )
        );

        return this;
      }
    }

    OkHttpClient client = HttpHelper.getClient();
    // A positive timeout builds a separate client from the shared one. Otherwise the shared client
    // is used as is, and the redirect flag is not applied.
    if (timeout > 0) {
      final OkHttpClient.Builder clientBuilder = client.newBuilder();
      clientBuilder.followSslRedirects(followRedirects).followRedirects(followRedirects);
      if (timeout > 0) {
        clientBuilder.connectTimeout(timeout, TimeUnit.MILLISECONDS);
      }
      client = clientBuilder.build();
    }

    // buildRequest runs here on the calling thread, so anything it throws leaves execute directly
    // instead of reaching the callback.
    final Request request = buildRequest();
    final Call call = client.newCall(request);
    call.enqueue(new Callback() {
      @Override
      public void onResponse(final Call call, final Response response) {
        try {
          // Any 2xx code counts as success: the body is parsed here on OkHttp's worker thread, and
          // only the parsed object is handed to the main thread.
          if ((response.code() >= 200 && response.code() < 300)) {
            final Object data = BaseRequest.this.callback.parseResponse(call, response);

            HttpHelper.post(new SuccessRunnable(BaseRequest.this, data));
          } else if (response.code() == 302) {
            HttpHelper.post(
                new RedirectRunnable(BaseRequest.this, response)
            );
          } else {
            HttpHelper.post(
                new ResponseErrorRunnable(BaseRequest.this, call, response)
            );
          }
        } catch (final Exception ex) {
          // A RequestException thrown by parseResponse is passed through unchanged, and any other
          // exception is wrapped with code 7000.
          HttpHelper.post(
              new Runnable() {
                @Override
                public void run() {

                  if (ex instanceof RequestException) {
                    BaseRequest.this.callback.onError(
                        BaseRequest.this,
                        (RequestException) ex
                    );
                  } else {
                    BaseRequest.this.callback.onError(
                        BaseRequest.this,
                        new RequestException(
                            7000, ex
                        )
                    );
                  }
                }
              }
          );
        } finally {
          // The body is closed once the outcome is posted, so parseResponse must read everything
          // it needs before returning. The redirect and error runnables read only headers, message
          // and code, which stay available after closing.
          ResponseBody body = response.body();
          if (body != null) {
            body.close();
          }
        }
      }

      @Override
      public void onFailure(final Call call, final IOException exception) {
        HttpHelper.post(
            new Runnable() {
              @Override
              public void run() {
                // Transport failures are mapped by exception type: timeout 4005, other socket
                // errors 4006, TLS errors 4007 and anything else 4001, each carrying the url.
                if (exception instanceof SocketTimeoutException) {
                  BaseRequest.this.callback.onError(
                      BaseRequest.this,
                      new RequestException(
                          4005, exception, BaseRequest.this.url
                      )
                  );
                } else if (exception instanceof SocketException) {
                  BaseRequest.this.callback.onError(
                      BaseRequest.this,
                      new RequestException(
                          4006, exception, BaseRequest.this.url
                      )
                  );
                } else if (exception instanceof SSLException) {
                  BaseRequest.this.callback.onError(
                      BaseRequest.this,
                      new RequestException(
                          4007, exception, BaseRequest.this.url
                      )
                  );
                } else {
                  BaseRequest.this.callback.onError(
                      BaseRequest.this,
                      new RequestException(
                          4001, exception, BaseRequest.this.url
                      )
                  );
                }
              }
            }
        );
      }
    });

    // Returns the same request, so a caller can keep a handle to it.
    return this;
  }

  /**
   * Same as execute: every request is asynchronous.
   */
  public BaseRequest enqueue(RequestCallback callback) {
    return execute(callback);
  }

  public String getUrl() {
    // A null or empty url becomes an empty string, so the builder never receives null.
    return TextUtils.isEmpty(url) ? "" : url;
  }
}
