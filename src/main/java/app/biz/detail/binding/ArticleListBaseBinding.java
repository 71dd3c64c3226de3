/*
 * Abstract data-binding base for the article list screen; it holds the bound TabSettingState, the
 * root layout and the binding of the included title bar, and leaves setViewModel to the subclass.
 */
package app.biz.detail.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.base.title.TabSettingState;
import app.widget.title.databinding.BizTitleBarBinding;

import com.kevin.lib.widget.textview.JChineseTextView;
import com.kevin.widget.ptlrecyclerview.autoload.AutoLoadRecyclerView;

public abstract class ArticleListBaseBinding extends ViewDataBinding {
    public TabSettingState viewModel;
    public final ConstraintLayout rootLayout;
    public final BizTitleBarBinding titleBarBinding;

    /**
     * Of the six views passed in, only rootLayout and titleBarBinding are kept; the category text,
     * list, list text and frame layout are accepted but not stored.
     */
    public ArticleListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , JChineseTextView bizCategoryText
        , ConstraintLayout rootLayout
        , BizTitleBarBinding titleBarBinding
        , AutoLoadRecyclerView bizUserArticleList
        , TextView bizUserArticleListTxt
        , FrameLayout frameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleBarBinding = titleBarBinding;
    }
    public abstract void setViewModel(@Nullable TabSettingState viewModel);

}
