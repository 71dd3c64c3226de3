/*
 * Holds process-wide networking state: the lazily built OkHttpClient that every BaseRequest starts
 * from, the application context used for connectivity checks, and a main-thread Handler that
 * delivers request outcomes. getClient builds the client only once, so clientBuilder and
 * SecureApplication.cookieAdapter must be set before its first call to take effect. A
 * caller-supplied builder keeps its own TLS and retry settings. Otherwise a TLS context backed by
 * the platform trust store is installed and retries on connection failure are turned off.
 */
package app.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.core.SecureApplication;
import app.request.interceptor.HttpInterceptor;

import okhttp3.OkHttpClient;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class HttpHelper {

  public static volatile OkHttpClient client;
  public static OkHttpClient.Builder clientBuilder;
  public static Context appContext;
  public static final Handler handler;

  static {
    handler = new Handler(Looper.getMainLooper());
  }

  public static OkHttpClient getClient() {
    // Double-checked locking: the volatile client lets the unlocked first check see a fully built
    // client, and the second check inside the lock stops two threads from both building one.
    if (client == null) {
      synchronized (HttpHelper.class) {
        if (client == null) {
          final OkHttpClient.Builder clientBuilder =
              HttpHelper.clientBuilder != null
                  ? HttpHelper.clientBuilder
                  : new OkHttpClient.Builder();

          // The interceptor is added to a caller-supplied builder itself, so that builder is
          // changed as well.
          clientBuilder.addInterceptor(new HttpInterceptor());
          // 站点的 cookie（登录状态）保存在应用的 cookie 存储里，随请求带回
          if (SecureApplication.cookieAdapter != null) {
            clientBuilder.cookieJar(SecureApplication.cookieAdapter);
          }

          if (HttpHelper.clientBuilder == null) {
            clientBuilder.sslSocketFactory(createSSLSocketFactory());
            clientBuilder.retryOnConnectionFailure(false);
          }

          HttpHelper.client = clientBuilder.build();
        }
      }
    }

    return client;
  }

  public static void post(final Runnable runnable) {
    // The runnable runs on the main thread, after any runnables posted earlier.
    handler.post(runnable);
  }

  private static SSLSocketFactory createSSLSocketFactory() {
    SSLSocketFactory ssfFactory = null;

    try {
      SSLContext sc = SSLContext.getInstance("TLS");
      sc.init(null, new TrustManager[] {new SystemTrustManager()},
          new SecureRandom());

      ssfFactory = sc.getSocketFactory();
    } catch (final Exception e) {
      e.printStackTrace();
    }

    return ssfFactory;
  }

  // Checks certificates against the platform's default trust store.
  public static class SystemTrustManager implements X509TrustManager {

    private final X509TrustManager delegate;

    public SystemTrustManager() throws GeneralSecurityException {
      TrustManagerFactory factory =
          TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      factory.init((KeyStore) null);
      // Takes the first trust manager from the default factory; because it was initialised with a
      // null KeyStore, it uses the system's installed CA certificates.
      delegate = (X509TrustManager) factory.getTrustManagers()[0];
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain,
        String authType) throws CertificateException {
      delegate.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain,
        String authType) throws CertificateException {
      delegate.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
      return delegate.getAcceptedIssuers();
    }
  }
}
