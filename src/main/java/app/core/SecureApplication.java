/*
 * Runs once at process start to wire shared state before any screen opens.
 */
package app.core;

import android.app.Application;

import app.net.cookie.CookieStoreAdapter;
import app.net.cookie.PreferenceStore;
import app.request.HttpHelper;
import app.util2.AppUtils;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 应用入口：准备网络（上下文、持久化 cookie）和路由。
 */
public class SecureApplication extends Application {

    /**
     * The site's cookies, shared by the page requests (HttpHelper) and the image loader
     * (LibBaseGlideModule).
     */
    public static CookieStoreAdapter cookieAdapter;

    @Override
    public void onCreate() {
        super.onCreate();
        // These static assignments must happen before any request or AppUtils call. Building the
        // PreferenceStore here also reloads every stored cookie into the shared cache, so login
        // survives a restart.
        HttpHelper.appContext = this;
        AppUtils.fallbackApplication = this;
        cookieAdapter = new CookieStoreAdapter(new PreferenceStore(this));
        ARouter.init(this);
    }
}
