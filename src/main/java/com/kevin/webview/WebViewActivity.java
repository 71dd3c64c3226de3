/*
 * Full web page screen, reached through ARouter, that takes a "title/value" extra for its header
 * and a "url" extra to load. All views are looked up through findCachedViewById, which keeps each
 * id's result in a map. The header background and the status bar share one grey colour, which is
 * passed to StatusBarHelper through a StatusBarConfig. The web view reports page titles back into
 * the header, and the back key walks the web history before it leaves the activity.
 */
package com.kevin.webview;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.statusbar.StatusBarConfig;
import app.statusbar.StatusBarHelper;
import app.ui.webview.WebViewBackListener;
import app.ui.webview.WebViewMenuListener;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.kevin.bbs.base.webview.BBSBaseLayoutWebView;
import com.wenzhangba.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

@Route(path = "/webview/path", name = "显示网页")
public class WebViewActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Created lazily by findCachedViewById on the first lookup and keyed by the boxed view id.
     */
    public HashMap viewCache;

    /**
     * Used for both the header background and the status bar colour, so the two blend into one
     * bar.
     */
    public final int backgroundColor = Color.parseColor("#EDEDED");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.biz_webview_activity);

        // Without this extra the header keeps whatever text the layout defines until a page title
        // arrives.
        if (getIntent().hasExtra("title/value")) {
            ((TextView) findCachedViewById(R.id.bizWebviewTitleTxt)).setText(getIntent().getStringExtra("title/value"));
        }

        if (getIntent().hasExtra("url")) {
            ((BBSBaseLayoutWebView) findCachedViewById(R.id.bizWebview)).loadUrl(getIntent().getStringExtra("url"));
        }

        //设置头部背景颜色
        ((RelativeLayout) findCachedViewById(R.id.bizWebviewTitleContent)).setBackgroundColor(backgroundColor);
        // Dark icons are chosen because the status bar takes the light grey background;
        // contentView tells the helper which view lays out under the translucent bar.
        StatusBarConfig config = new StatusBarConfig();
        config.statusBarColor = backgroundColor;
        config.isDarkIcons = true;
        config.translucent = true;
        config.contentView = (LinearLayout) findCachedViewById(R.id.bizWebViewContent);
        config.navigationBarColor = Color.TRANSPARENT;
        StatusBarHelper.applyStatusBarStyle(WebViewActivity.this, config);

        ((ImageView) findCachedViewById(R.id.bizWebviewClose)).setOnClickListener(new WebViewBackListener(this));
        ((ImageView) findCachedViewById(R.id.bizWebviewMoreImg)).setOnClickListener(new WebViewMenuListener(this));
        ((BBSBaseLayoutWebView) findCachedViewById(R.id.bizWebview)).setOnWebViewRefresh(new BBSBaseLayoutWebView.OnWebViewRefreshListener() {
            // Called by the web view when a loaded page reports its title, which overwrites any
            // title taken from the intent.
            @Override
            public final void onTitleChanged(String title) {
                ((TextView) WebViewActivity.this.findCachedViewById(R.id.bizWebviewTitleTxt)).setText(title);
            }
        });

    }

    //关闭显示网址activity页面效果
    @Override
    public void finish() {
        super.finish();
        //设置右进右出动画
        this.overridePendingTransition(R.anim.slide_none, R.anim.slide_out_right);
    }

    /**
     * 这里拦截按返回键，如果按下返回键时，发现webView可以返回，
     * 则改为Webview返回，反之依旧调用系统返回键。
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // canGoBack is true only when the page history has an earlier entry; then the key is
            // consumed and the activity stays open.
            if (((BBSBaseLayoutWebView) findCachedViewById(R.id.bizWebview)).getWebView().canGoBack()){
                ((BBSBaseLayoutWebView) findCachedViewById(R.id.bizWebview)).getWebView().goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    // Looks up a view by id once and keeps it for later calls
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // A lookup that found nothing stores null, and get returns null for it again, so such an
        // id is looked up afresh on every call.
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

}
