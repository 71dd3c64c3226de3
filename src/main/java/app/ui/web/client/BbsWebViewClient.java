package app.ui.web.client;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.core.log.Logger;

import com.kevin.bbs.base.webview.BBSBaseLayoutWebView;

// 定义 WebViewClient 进行拦截操作
public class BbsWebViewClient extends WebViewClient {

    /**
     * The argument is not kept, so this client holds no reference to the wrapper view.
     */
    public BbsWebViewClient(BBSBaseLayoutWebView pair) {
    }

    // 页面加载完成时调用
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Restores cache-first loading and unblocks images, undoing what shouldOverrideUrlLoading
        // set when the navigation began.
        view.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        view.getSettings().setBlockNetworkImage(false);
    }

    // 拦截 url
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.errorWithTag("zll", "zllurl : " + url);
        // return true 拦截 url 不进行跳转, return false 不进行拦截
        // 例如拦截后加载自己的另一个 url
        view.getSettings().setBlockNetworkImage(true);
        // From a link click until onPageFinished, network images stay blocked and the cache is
        // bypassed.
        view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        view.loadUrl(url);
        // Already loaded here, so the WebView itself must not load it a second time.
        return true;
    }
}
