/*
 * OkHttp interceptor that logs one debug line for each exchange once the response arrives.
 */
package app.request.interceptor;

import app.core.log.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * 记录每个请求的方法、地址和响应码。
 */
public final class HttpInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // This runs after proceed, so a call that throws IOException logs nothing and the
        // exception passes on.
        Logger.debug(request.method() + " " + request.url() + " -> " + response.code());
        return response;
    }
}
