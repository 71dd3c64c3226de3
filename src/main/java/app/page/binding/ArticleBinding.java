/*
 * Abstract binding for a page with an included title bar, exposing the title bar binding, the root
 * ConstraintLayout and a TabSettingState page variable. The FrameLayout argument is accepted but
 * not stored.
 */
package app.page.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.base.title.TabSettingState;
import app.widget.title.databinding.BizTitleBarBinding;

public abstract class ArticleBinding extends ViewDataBinding {
    
    public final BizTitleBarBinding titleBarBinding;
    
    /**
     * Written by subclass setPageData implementations and read when their bindings execute.
     */
    public TabSettingState pageData;
    
    public final ConstraintLayout rootLayout;

    public ArticleBinding(Object obj, View view, int i2, FrameLayout frameLayout, BizTitleBarBinding bizTitleBarBinding, ConstraintLayout constraintLayout) {
        super(obj, view, i2);
        this.titleBarBinding = bizTitleBarBinding;
        this.rootLayout = constraintLayout;
    }

    public abstract void setPageData(TabSettingState pageData);

    /**
     * Same as setPageData, under the name some screens call.
     */
    public void setViewModel(TabSettingState pageData) {
        // Subclasses implement only setPageData; both names reach the same logic.
        setPageData(pageData);
    }
}
