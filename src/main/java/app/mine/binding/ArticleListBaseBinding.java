/*
 * Abstract holder for the views of an article list layout: the root, an included title bar
 * binding, an empty-state group, a loading progress bar and an auto-loading recycler view, plus
 * the TabSettingState bound to them. ArticleListBinding fills these fields from its mapped views
 * and implements setArticle().
 */
package app.mine.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import app.base.title.TabSettingState;
import app.widget.title.databinding.BizTitleBarBinding;

import com.kevin.lib.widget.textview.JChineseTextView;
import com.kevin.widget.ptlrecyclerview.autoload.AutoLoadRecyclerView;

public abstract class ArticleListBaseBinding extends ViewDataBinding {

    /**
     * Written by setArticle() and read at bind time to feed the title bar.
     */
    public TabSettingState article;
    public final ConstraintLayout root;
    public final BizTitleBarBinding titleBar;
    public final Group emptyGroup;
    public final ProgressBar loadingBar;
    /**
     * The same view as loadingBar, under the name the list observers read.
     */
    public final ProgressBar progressBar;
    public final AutoLoadRecyclerView recyclerView;

    public ArticleListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, JChineseTextView JChineseTextView, ConstraintLayout root, BizTitleBarBinding titleBar, Group emptyGroup, ImageView emptyImg, ProgressBar loadingBar, AutoLoadRecyclerView recyclerView, FrameLayout frameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.titleBar = titleBar;
        this.emptyGroup = emptyGroup;
        this.loadingBar = loadingBar;
        this.progressBar = loadingBar;
        this.recyclerView = recyclerView;
    }

    /**
     * In ArticleListBinding, this also runs from the title bar's inverse listener, carrying the
     * title bar's value.
     */
    public abstract void setArticle(TabSettingState article);
}
