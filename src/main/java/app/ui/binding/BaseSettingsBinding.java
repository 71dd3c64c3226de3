/*
 * Base for the settings binding: it receives the root layout, scroll view, exit row, exit text,
 * three item views and the title bar, and keeps three of them as fields for subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.base.title.TabSettingState;
import app.widget.title.databinding.BizTitleBarBinding;
import com.kevin.bbs.widget.SetItemView;
import com.kevin.lib.widget.textview.JChineseTextView;

public abstract class BaseSettingsBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setPageState and read in its executeBindings.
     */
    public TabSettingState mPageState;

    public final ConstraintLayout rootLayout;

    public final LinearLayout contentLayout;

    public final BizTitleBarBinding titleBar;

    public BaseSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, NestedScrollView setContent,
            LinearLayout setItemExitLayout, JChineseTextView setItemExitTxt,
            SetItemView setItemViewAbout, SetItemView setItemViewClearCache,
            SetItemView setItemViewSupport, BizTitleBarBinding titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;

        // contentLayout holds the exit-row layout argument, not the scroll view.
        this.contentLayout = setItemExitLayout;
        this.titleBar = titleBar;
    }

    public abstract void setPageState(TabSettingState pageState);

}
