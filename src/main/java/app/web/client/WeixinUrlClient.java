package app.web.client;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.set.listeners.CommonUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public class WeixinUrlClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
        if (url == null) {
            Intrinsics.checkNotNullParameter(url, "url");
            throw null;
        }

        try {
            if (CommonUtilsKt.startsWith(url, "weixin://", false, 2)) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                view.getContext().startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            // If starting the intent throws, for example when no installed app handles the scheme,
            // returning false lets the WebView handle the URL itself.
            return false;
        }

        // Loading the URL explicitly and returning true keeps navigation inside this WebView
        // instead of leaving it to the system.
        view.loadUrl(url);
        return true;
    }
}
