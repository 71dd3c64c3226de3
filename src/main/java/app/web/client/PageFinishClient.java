/*
 * WebViewClient for a BizRidiculeFragment that keeps WeixinUrlClient's URL handling. When a page
 * finishes loading, it runs the base onPageFinished and then the fragment's hideLoading.
 */
package app.web.client;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.kevin.wenzhangba.ridicule.BizRidiculeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PageFinishClient extends WeixinUrlClient {
    @Override
    public void onPageFinished(WebView view, String url) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
        if (url == null) {
            Intrinsics.checkNotNullParameter(url, "url");
            throw null;
        }

        // A null view or url throws before this line, so hideLoading is skipped in that case.
        super.onPageFinished(view, url);
        this.fragment.hideLoading();
    }


    public final BizRidiculeFragment fragment;

    public PageFinishClient(BizRidiculeFragment fragment) {
        this.fragment = fragment;
    }
}
