/*
 * Keeps the site's cookies in a static in-memory map keyed by name, domain and path. Each entry is
 * mirrored as a Base64 string of a serialized SerializableCookie in private SharedPreferences. The
 * constructor rebuilds the map from storage. add writes or deletes one entry in both places. get
 * returns the matching cookies and removes expired ones from both places as it goes.
 */
package app.net.cookie;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.kevin.lib.network.cookie.SerializableCookie;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 站点 cookie 的持久化存储：每个 cookie 以 SerializableCookie 序列化后保存在 SharedPreferences 里，
 * 启动时读回内存缓存，所以登录状态在应用重启后仍然有效。
 */
public final class PreferenceStore {
    public static final String PREFERENCES_NAME = "cookie_store";

    public final SharedPreferences preferences;
    /**
     * name@domain@path -> cookie, the same entries as preferences. Shared by every instance, so
     * clearing it through any store (logout) clears the cookies the live cookie jar sends.
     */
    public static final Map<String, Cookie> cache = new ConcurrentHashMap<>();

    /**
     * Reloads the shared cache from the stored entries.
     */
    public PreferenceStore(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // Building a store replaces the whole shared cache with what is on disk. A second instance
        // therefore resets the cache that the live cookie jar reads.
        cache.clear();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            // Entries that fail to decode are left out of the cache but stay in preferences.
            Cookie cookie = decode(String.valueOf(entry.getValue()));
            if (cookie != null) {
                cache.put(entry.getKey(), cookie);
            }
        }
    }

    public void add(Cookie cookie) {
        String key = cookie.name() + "@" + cookie.domain() + "@" + cookie.path();
        if (cookie.expiresAt() < System.currentTimeMillis()) {
            // An expired cookie is how a site deletes one.
            cache.remove(key);
            // The stored copy is removed as well, so the deleted cookie does not return on the
            // next start.
            preferences.edit().remove(key).apply();
        } else {
            cache.put(key, cookie);
            preferences.edit().putString(key, encode(cookie)).apply();
        }
    }

    public List<Cookie> get(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        // An explicit iterator is used so expired entries can be removed while scanning.
        // ConcurrentHashMap allows this alongside other threads.
        for (Iterator<Map.Entry<String, Cookie>> it = cache.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Cookie> entry = it.next();
            Cookie cookie = entry.getValue();
            // Expiry is checked on every read, so a cookie that has lapsed since it was saved is
            // dropped before it can be sent.
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                it.remove();
                preferences.edit().remove(entry.getKey()).apply();
            } else if (cookie.matches(url)) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    private static String encode(Cookie cookie) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // Wraps the cookie in SerializableCookie before writing, and decode unwraps it.
            out.writeObject(new SerializableCookie(cookie));
            out.close();
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cookie decode(String text) {
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            // A failed read, a bad cast or bad Base64 all return null, which the constructor
            // skips.
            return ((SerializableCookie) in.readObject()).getCookie();
        } catch (IOException | ClassNotFoundException | RuntimeException e) {
            // An entry that no longer reads back is skipped.
            return null;
        }
    }
}
