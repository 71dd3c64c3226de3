/*
 * Chrome client for a BBSBaseLayoutWebView that forwards each received page title to that view's
 * title listener and ignores progress updates.
 */
package app.ui.web.client;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.kevin.bbs.base.webview.BBSBaseLayoutWebView;

// 定义 WebChromeClient 防止界面卡死
public class BbsWebChromeClient extends WebChromeClient {

    // 包含自定义视图的 WebView
    public final BBSBaseLayoutWebView webView;

    public BbsWebChromeClient(BBSBaseLayoutWebView aifWebView) {
        this.webView = aifWebView;
    }

    // 加载进度变化时调用
    @Override
    public void onProgressChanged(WebView view, int progress) {

    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // With no listener set, the title is dropped.
        if (webView.titleListener != null) {
            webView.titleListener.onReceivedTitle(title);
        }
    }
}
