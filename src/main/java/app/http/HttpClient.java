/*
 * Builds requests to the site. Every path goes through UrlHelper.resolveUrl. GET parameters are
 * URL-encoded into the query string, while POST parameters go into the request's form params as
 * strings. The request is returned unsent, so the caller must enqueue or execute it. The request,
 * newRequest and requestWithHeaders variants all end in get. Image loading goes straight to Glide,
 * keyed on the ImageView.
 */
package app.http;

import android.widget.ImageView;

import app.request.BaseRequest;
import app.request.GetRequest;
import app.request.PostRequest;
import app.url.UrlHelper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 访问站点的入口：按站点相对路径（或完整地址）构造 GET/POST 请求，调用 enqueue/execute 后发送；
 * 图片经 Glide 加载（带站点 cookie 和图片请求头，见 LibBaseGlideModule）。
 */
public final class HttpClient {

    /**
     * A single shared resolver, so every request resolves relative paths the same way.
     */
    private static final UrlHelper urlHelper = new UrlHelper();

    public static BaseRequest get(String path) {
        return new GetRequest(urlHelper.resolveUrl(path));
    }

    /**
     * The params are appended to the path as a query, e.g. "plus/stow.php?" + aid=1&type=sys.
     */
    public static BaseRequest get(String path, Map<String, ?> params) {
        // The query is appended before the URL is resolved. For example, "plus/stow.php" with
        // {aid=1, type=sys} becomes "plus/stow.php?aid=1&type=sys".
        return get(appendQuery(path, params));
    }

    public static BaseRequest request(String path, Map<String, ?> params) {
        return get(path, params);
    }

    public static BaseRequest request(String path, Map<String, ?> params, LinkedHashMap<String, String> headers) {
        return requestWithHeaders(path, params, headers);
    }

    public static BaseRequest requestWithHeaders(String url, Map<String, ?> params, LinkedHashMap<String, String> headers) {
        // The cast holds because get always returns a GetRequest.
        GetRequest request = (GetRequest) get(url, params);
        // Replaces any headers with the given map; passing null leaves the request with none set
        // here.
        request.headers = headers;
        return request;
    }

    public static BaseRequest newRequest(String path, Map<String, ?> params) {
        return get(path, params);
    }

    /**
     * A form POST; every value is sent as its String form. An IdentityHashMap keeps repeated
     * names.
     */
    public static BaseRequest post(String path, Map<String, ?> params) {
        return post(path, params, null);
    }

    public static BaseRequest post(String path, Map<String, ?> params, LinkedHashMap<String, String> headers) {
        PostRequest request = new PostRequest(urlHelper.resolveUrl(path));
        // A null params map sends the form with no fields. A null value becomes the text "null".
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                request.params.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        request.headers = headers;
        return request;
    }

    /**
     * The headers a browser sends with a page request.
     */
    public static LinkedHashMap<String, String> commonHeaders() {
        LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        // Fixed desktop browser headers. Callers pass this map to requestWithHeaders or post.
        headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/84.0.4147.105 Safari/537.36");
        headers.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8");
        headers.put("Accept-Language", "zh-CN,zh;q=0.9");
        return headers;
    }

    public static void loadImage(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }

    public static void loadAvatar(ImageView imageView, String url) {
        // loadAvatar, loadBackground and loadBannerImage all center-crop. loadImage keeps Glide's
        // default scaling.
        Glide.with(imageView).load(url).centerCrop().into(imageView);
    }

    public static void loadBackground(ImageView imageView, String url) {
        Glide.with(imageView).load(url).centerCrop().into(imageView);
    }

    public static void loadBannerImage(ImageView imageView, String url) {
        Glide.with(imageView).load(url).centerCrop().into(imageView);
    }

    /**
     * Total size in bytes of the files under the folder.
     */
    public static double getFolderSize(File file) {
        double size = 0;
        // listFiles returns null for a plain file or an unreadable folder, so the size of the path
        // itself is returned in that case.
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        for (File child : children) {
            // Recurses into subfolders. A double is used so large totals do not overflow.
            size += child.isDirectory() ? getFolderSize(child) : child.length();
        }
        return size;
    }

    private static String appendQuery(String path, Map<String, ?> params) {
        // A null or empty map leaves the path untouched, not even adding "?".
        if (params == null || params.isEmpty()) {
            return path;
        }
        StringBuilder url = new StringBuilder(path);
        // Chooses the separator. "a" becomes "a?k=v". "a?x=1" becomes "a?x=1&k=v". "a?" and
        // "a?x=1&" get no extra separator.
        if (url.indexOf("?") < 0) {
            url.append('?');
        } else if (url.charAt(url.length() - 1) != '?' && url.charAt(url.length() - 1) != '&') {
            url.append('&');
        }
        boolean first = true;
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (!first) {
                url.append('&');
            }
            first = false;
            // Keys and values are both URL-encoded, so a space becomes "+" and "&" becomes "%26".
            // The map's iteration order sets the parameter order.
            url.append(encode(entry.getKey())).append('=').append(encode(String.valueOf(entry.getValue())));
        }
        return url.toString();
    }

    private static String encode(String text) {
        try {
            // Every Java platform supports UTF-8, so this exception is not expected.
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
