/*
 * Test screen, reached through the ARouter path on this class, that shows a BBSBaseLayoutWebView
 * and loads the "url" intent extra when one is given. The back key steps back through the page
 * history before it closes the activity. On destroy the inner WebView is blanked, cleared,
 * detached from its parent and destroyed, and the wrapper's reference is set to null.
 */
package com.kevin.webview;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.kevin.bbs.base.webview.BBSBaseLayoutWebView;
import com.wenzhangba.R;

import androidx.appcompat.app.AppCompatActivity;

@Route(path = "/test/webview/path", name = "测试网页地址")
public class TestWebViewActivity extends AppCompatActivity {

    public BBSBaseLayoutWebView webView = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_webview);

        webView = findViewById(R.id.webView);
        getIntent().hasExtra("title/value");
        // Stays empty when the intent has no "url" extra, and then nothing is loaded.
        String url = "";
        if (getIntent().hasExtra("url")) {
            url = getIntent().getStringExtra("url");
            webView.loadUrl(url);
        }
    }

    //关闭显示网址activity页面效果
    @Override
    public void finish() {
        super.finish();
        //设置右进右出动画
        this.overridePendingTransition(R.anim.slide_none, R.anim.slide_out_right);
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            WebView innerWebView = webView.webView;
            if (innerWebView != null) {
                // Replaces the current page with an empty HTML document before teardown, so the
                // old page's content is dropped first.
                innerWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                webView.webView.clearHistory();
                ((ViewGroup) webView.webView.getParent()).removeView(webView.webView);
                // The view is detached from its parent before destroy, and the field is nulled
                // afterwards so the wrapper no longer holds it.
                webView.webView.destroy();
                webView.webView = null;
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes to the previous page while history exists and the key is consumed;
            // otherwise the default handling closes the activity.
            if (webView.getWebView().canGoBack()){
                webView.getWebView().goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
