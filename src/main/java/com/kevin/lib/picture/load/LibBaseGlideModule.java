/*
 * Configures Glide for the app. registerComponents swaps Glide's URL loader for one backed by an
 * OkHttp client that carries the app's cookie adapter, fixed timeouts and a header interceptor.
 * applyOptions sizes the memory caches and makes images decode as RGB_565 by default. Glide calls
 * both hooks itself while it initializes, and registerComponents needs
 * SecureApplication.cookieAdapter to be set by then.
 */
package com.kevin.lib.picture.load;

import android.content.Context;
import android.os.Environment;

import app.core.SecureApplication;
import app.image.loader.HeaderInterceptor;
import app.net.cookie.CookieStoreAdapter;
import app.request.HttpHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import okhttp3.OkHttpClient;

import java.io.InputStream;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class LibBaseGlideModule extends AppGlideModule {
    public LibBaseGlideModule(){
        Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * Going through build().newBuilder() gives a separate builder, so the settings added below
     * reach only Glide's client and leave HttpHelper.clientBuilder unchanged.
     */
    @Override
    public void registerComponents(Context appContext, Glide glide, Registry registry) {
        // Starts from the app's network setup (HttpHelper.clientBuilder) when one is given.
        OkHttpClient.Builder clientBuilder = HttpHelper.clientBuilder != null
                ? HttpHelper.clientBuilder.build().newBuilder() : new OkHttpClient.Builder();

        CookieStoreAdapter adapter = SecureApplication.cookieAdapter;
        // Fails with NullPointerException and the message "cookieJar == null" when the adapter has
        // not been set yet.
        Objects.requireNonNull(adapter, "cookieJar == null");
        clientBuilder.cookieJar(adapter);
        // These 30 second timeouts replace any that the copied builder carried.
        clientBuilder.connectTimeout(30, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(30, TimeUnit.SECONDS);
        clientBuilder.readTimeout(30, TimeUnit.SECONDS);
        clientBuilder.addInterceptor(HeaderInterceptor.INSTANCE);


        Class modelClass = GlideUrl.class;
        Class dataClass = InputStream.class;
        OkHttpClient okHttpClient = clientBuilder.build();
        registry.replace(modelClass, dataClass, new OkHttpUrlLoader.Factory(okHttpClient));//将glide的联网库替换为OkHttp
    }

    @Override
    public void applyOptions(Context appContext, GlideBuilder builder) {
        // 100 * 1024 * 1024 = 104,857,600 bytes; the same figure caps both the resource cache and
        // the bitmap pool, so together they may hold about twice that.
        int memoryCache = 100 * 1024 * 1024; // 100Mb
        builder.setMemoryCache(new LruResourceCache(memoryCache));
        builder.setBitmapPool(new LruBitmapPool(memoryCache));

        RequestOptions baseOptions = new RequestOptions();
        // The RGB_565 preference is set under both option keys, Downsampler.DECODE_FORMAT and
        // GifOptions.DECODE_FORMAT.
        DecodeFormat format = DecodeFormat.PREFER_RGB_565;
        RequestOptions options = baseOptions.set(Downsampler.DECODE_FORMAT, format)
                .set(GifOptions.DECODE_FORMAT, format);
        builder.setDefaultRequestOptions(options);
    }
}
