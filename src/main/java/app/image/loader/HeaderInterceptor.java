package app.image.loader;

import g.b0;
import g.e0;
import g.j0.h.f_2;
import g.w;

import java.io.IOException;
import java.util.Objects;

/**
 * 为图片请求统一添加请求头
 */
public final class HeaderInterceptor implements w {
    /**
     * Shared stateless instance; the interceptor holds no fields, so one instance can serve every
     * client.
     */
    public static final HeaderInterceptor INSTANCE = new HeaderInterceptor();

    @Override // g.w
    public final e0 a(w.a chain) throws IOException {
        f_2 realChain = (f_2) chain;
        b0 request = realChain.e;
        // Fails with NullPointerException here if the chain carries no request.
        Objects.requireNonNull(request);
        b0.a builder = new b0.a(request);
        builder.a("Accept", "image/webp,image/*,*/*;q=0.8");
        builder.a("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/43.0.2357.134 Safari/537.36");
        builder.a("content-type", "content-type: image/png");
        builder.d("GET", null);
        // The rebuilt request goes on, with the chain's other two values passed through unchanged.
        return realChain.b(builder.b(), realChain.b_4, realChain.c);
    }
}
