/*
 * Copies each outgoing OkHttp request, adds fixed Accept, User-Agent and content-type headers, and
 * forces the GET method before passing the copy down the chain. The shared instance keeps no
 * state, so any number of clients can add it.
 */
package app.image.loader;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.Objects;

/**
 * 为图片请求统一添加请求头
 */
public final class HeaderInterceptor implements Interceptor {
    public static final HeaderInterceptor INSTANCE = new HeaderInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Objects.requireNonNull(request);
        Request.Builder builder = request.newBuilder();
        builder.addHeader("Accept", "image/webp,image/*,*/*;q=0.8");
        builder.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/43.0.2357.134 Safari/537.36");
        builder.addHeader("content-type", "content-type: image/png");
        builder.get();
        return chain.proceed(builder.build());
    }
}
