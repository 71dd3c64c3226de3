/*
 * Base for a binding with a root layout, two text views and an included title bar; it stores the
 * layout and the title bar, and subclasses supply setPageState.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.base.title.TabSettingState;
import app.widget.title.databinding.BizTitleBarBinding;

public abstract class BaseTitleBarBinding extends ViewDataBinding {

    /**
     * Set through the subclass's setPageState before a rebind reads it.
     */
    public TabSettingState mPageState;
    public final ConstraintLayout rl;
    public final BizTitleBarBinding titleBar;

    public BaseTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rl,
            TextView bizSetAboutDescriptionTxt, TextView bizSetAboutLinkTxt, BizTitleBarBinding titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rl = rl;
        this.titleBar = titleBar;
    }

    public abstract void setPageState(TabSettingState pageState);

}
