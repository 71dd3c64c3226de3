package app.request;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.TextUtils;

import app.request.callback.RequestCallback;
import app.request.exception.RequestException;

import g.a0;
import g.b0;
import g.e0;
import g.g0;
import g.h_2;
import g.i_2;
import g.j0.g.k;
import g.y;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

public abstract class BaseRequest {

  public String url;

  public RequestCallback callback;
  public boolean retryOnConnectionFailure = true;
  public long timeout;

  public BaseRequest(String url) {
    this.url = url;
  }

  public abstract b0 buildRequest();

  /**
   * Stores the callback and starts an asynchronous call. It always returns this, including after
   * an early offline error.
   */
  public BaseRequest execute(RequestCallback callback) {
    this.callback = callback;

    // The connectivity check runs only on the main thread; other threads go straight to the
    // network.
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      // 判断网络状况
      Context context = HttpHelper.appContext;
      // HttpHelper.appContext must be set first, or this throws before any callback fires.
      if (context == null) {
        throw new IllegalArgumentException("Method Smart.init() must be called first !!!");
      }
      ConnectivityManager connectivityManager =
          (ConnectivityManager) context.getSystemService("connectivity");
      NetworkInfo activeNetworkInfo =
          connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
      if (activeNetworkInfo == null
          || activeNetworkInfo.getState() != NetworkInfo.State.CONNECTED) {
        // Offline is reported at once on the calling thread as 4000, and no request is built.
        this.callback.onError(
            this, new RequestException(
                4000, "无网络连接"
            )
        );

        return this;
      }
    }

    y client = HttpHelper.getClient();
    // A positive timeout builds a separate client from the shared one. Otherwise the shared client
    // is used as is, and the retry flag is not applied.
    if (timeout > 0) {
      final y.b_2 clientBuilder = new y.b_2(client);
      clientBuilder.t = clientBuilder.u = retryOnConnectionFailure;
      if (timeout > 0) {
        clientBuilder.x = g.j0.e_2.b("timeout", timeout, TimeUnit.MILLISECONDS);
      }
      client = new y(clientBuilder);
    }

    final b0 request = buildRequest();
    final a0 call = new a0(client, request, false);
    call.b = new k(client, call);
    call.a(new i_2() {
      @Override
      public void d(final h_2 call, final e0 response) {
        try {
          // Any code from 200 through 299 counts as success.
          if ((response.c >= 200 && response.c < 300)) {
            // Parsing happens before posting, so parseResponse does not run through the main
            // handler.
            final Object data = BaseRequest.this.callback.parseResponse(call, response);

            HttpHelper.post(new SuccessRunnable(BaseRequest.this, data));
          } else if (response.c == 302) {
            HttpHelper.post(
                new RedirectRunnable(BaseRequest.this, response)
            );
          } else {
            HttpHelper.post(
                new ResponseErrorRunnable(BaseRequest.this, call, response)
            );
          }
        } catch (final Exception ex) {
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
          // The body is closed on every path, so parseResponse must finish with it before
          // returning.
          g0 body = response.g_4;
          if (body != null) {
            body.close();
          }
        }
      }

      @Override
      public void f(final h_2 call, final IOException exception) {
        HttpHelper.post(
            new Runnable() {
              @Override
              public void run() {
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

    return this;
  }

  public String getUrl() {
    // A null or empty url becomes an empty string.
    return TextUtils.isEmpty(url) ? "" : url;
  }
}
