/*
 * Connects OkHttp's cookie handling to PreferenceStore. Cookies from each response are added one
 * by one, and each request gets the stored cookies that match its URL.
 */
package app.net.cookie;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import java.util.List;

/**
 * OkHttp 的 CookieJar：响应里的 cookie 存入 PreferenceStore，请求时取出匹配的 cookie。
 */
public final class CookieStoreAdapter implements CookieJar {
    public final PreferenceStore store;

    public CookieStoreAdapter(PreferenceStore store) {
        this.store = store;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            store.add(cookie);
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        // Expiry and domain and path matching are handled by PreferenceStore.get.
        return store.get(url);
    }
}
