/*
 * Turns a relative path into an absolute https address on the fixed site root.
 */
package app.url;

import android.text.TextUtils;

public class UrlHelper {

    //单例
    public static UrlHelper instance = null;

    public String resolveUrl(String url) {

        if (url.contains("http:") || url.contains("https:")) {
            return url;
        }
        StringBuilder html = new StringBuilder();
        if (!TextUtils.isEmpty(url)) {
            // For example "a/b" becomes the site root followed by "/a/b".
            html.append("https://www.site.example" + "/" + url);
        } else {
            html.append("https://www.site.example");
        }

        return html.toString();
    }
}
