/*
 * Frame layout holding one full-size WebView; pages load through loadUrl, and both the view client
 * and the chrome client receive this layout at construction. Implementers of the listener write
 * only onTitleChanged.
 */
package com.kevin.bbs.base.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.ui.web.client.BbsWebChromeClient;
import app.ui.web.client.BbsWebViewClient;

/**
 * 包着一个 WebView 的布局：加载网页，网页标题到达时告诉 titleListener（即 setOnWebViewRefresh 设的监听）。
 */
public class BBSBaseLayoutWebView extends FrameLayout {

    public WebView webView;

    /**
     * 网页标题监听，BbsWebChromeClient 收到标题时调用。
     */
    public OnWebViewRefreshListener titleListener;

    public BBSBaseLayoutWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        // JavaScript and DOM storage are on for every page this view loads.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new BbsWebViewClient(this));
        webView.setWebChromeClient(new BbsWebChromeClient(this));
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public WebView getWebView() {
        return webView;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * 重新加载这个网址（刷新）
     */
    public void loadPage(String url) {
        // Same as loadUrl: the url is loaded again, with no cache or history handling of its own.
        loadUrl(url);
    }

    public String getCurrentUrl() {
        // WebView.getUrl may return null before any page has loaded.
        return webView.getUrl();
    }

    public String getTitle() {
        return webView.getTitle();
    }

    public void setOnWebViewRefresh(OnWebViewRefreshListener listener) {
        titleListener = listener;
    }

    public interface OnWebViewRefreshListener {
        void onTitleChanged(String title);

        /**
         * 网页标题到达
         */
        default void onReceivedTitle(String title) {
            // A forwarding default, so implementers override only onTitleChanged.
            onTitleChanged(title);
        }
    }
}
