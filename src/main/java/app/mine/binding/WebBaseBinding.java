/*
 * Abstract binding base holding the mapped web view, the included title bar binding and the
 * container layout, plus the TabSettingState bound to them.
 */
package app.mine.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.base.title.TabSettingState;
import app.widget.title.databinding.BizTitleBarBinding;

public abstract class WebBaseBinding extends ViewDataBinding {

    /**
     * Set through setArticle(). ArticleWebBinding reads it in executeBindings() and hands it to
     * the title bar.
     */
    public TabSettingState article;
    public final WebView webView;
    public final BizTitleBarBinding titleBar;
    public final ConstraintLayout container;

    public WebBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, WebView webView, BizTitleBarBinding titleBar, ConstraintLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
        this.titleBar = titleBar;
        this.container = container;
    }

    /**
     * ArticleWebBinding stores the value and sets flag 0x2 so the next executeBindings() pushes it
     * into titleBar.
     */
    public abstract void setArticle(TabSettingState article);
}
