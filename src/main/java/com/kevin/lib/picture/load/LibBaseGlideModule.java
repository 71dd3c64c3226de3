package com.kevin.lib.picture.load;

import android.content.Context;
import android.os.Environment;

import app.core.SecureApplication;
import app.image.loader.HeaderInterceptor;
import app.net.cookie.CookieStoreAdapter;

import b.e.a.c_2;
import b.e.a.d_2;
import b.e.a.i_2;
import b.e.a.p.b_2;
import b.e.a.p.u.c0.j_2;
import b.e.a.p.u.d0.h_2;
import b.e.a.p.v.g_2;
import b.e.a.p.w.c.m;
import b.e.a.r.a;

import g.j0.e_2;
import g.y;

import java.io.InputStream;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class LibBaseGlideModule extends a {
    public LibBaseGlideModule(){
        Environment.getExternalStorageDirectory().getPath();
    }

    @Override
    public void a(Context appContext, c_2 glide, i_2 registry) {
        y.b_2 clientBuilder = new y.b_2();

        // cookieAdapter must be set before Glide applies this module, otherwise registration fails
        // with a NullPointerException.
        CookieStoreAdapter adapter = SecureApplication.cookieAdapter;
        Objects.requireNonNull(adapter, "cookieJar == null");
        clientBuilder.i = adapter;
        // The same 30-second value is used for all three timeouts.
        clientBuilder.x = e_2.b("timeout", 30, TimeUnit.SECONDS);
        clientBuilder.z = e_2.b("timeout", 30, TimeUnit.SECONDS);
        clientBuilder.y_2 = e_2.b("timeout", 30, TimeUnit.SECONDS);
        clientBuilder.a(HeaderInterceptor.INSTANCE);


        Class modelClass = g_2.class;
        Class dataClass = InputStream.class;
        y okHttpClient = new y(clientBuilder);
        registry.i(modelClass, dataClass, new b.e.a.o.a.c_2.a(okHttpClient));//将glide的联网库替换为OkHttp
    }

    @Override
    public void b(Context appContext, d_2 builder) {
        // One budget of 100 MiB (104,857,600 bytes) is given to both builder.e and builder.c.
        int memoryCache = 100 * 1024 * 1024; // 100Mb
        builder.e = new h_2(memoryCache);
        builder.c = new j_2(memoryCache);

        b.e.a.t.a baseOptions = new b.e.a.t.e_2();
        // The RGB_565 preference is set under both option keys, m.f and i_2.a.
        b_2 format = b_2.PREFER_RGB_565;
        b.e.a.t.e_2 options = (b.e.a.t.e_2) baseOptions.q(m.f, format)
                .q(b.e.a.p.w.g.i_2.a, format);
        builder.k = new b.e.a.e_2(builder, options);
    }
}
