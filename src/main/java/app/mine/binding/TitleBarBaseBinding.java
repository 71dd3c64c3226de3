/*
 * Abstract base for bindings whose root ConstraintLayout wraps the shared title bar. It holds the
 * included title bar binding, the root and the TabSettingState that subclasses pass to the title
 * bar.
 */
package app.mine.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.base.title.TabSettingState;

import app.widget.title.databinding.BizTitleBarBinding;

public abstract class TitleBarBaseBinding extends ViewDataBinding {
    public final BizTitleBarBinding titleBarBinding;
    public final ConstraintLayout rootLayout;

    /**
     * Public and mutable; subclasses read it in executeBindings and write it from their callbacks.
     */
    public TabSettingState viewModel;

    public TitleBarBaseBinding(Object bindingComponent, View root, int localFieldCount, BizTitleBarBinding titleBarBinding, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.titleBarBinding = titleBarBinding;
        this.rootLayout = rootLayout;
    }


}
