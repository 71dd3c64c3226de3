/*
 * Declares the binding for a screen made of a constraint root layout and an included title bar. It
 * exposes both views and a view model field, and leaves the setter that wires the model into the
 * bindings to the subclass.
 */
package app.msg.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.base.title.TabSettingState;
import app.widget.title.databinding.BizTitleBarBinding;

public abstract class PostBindingBase extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final BizTitleBarBinding titleBar;
    public TabSettingState viewModel;

    public PostBindingBase(Object obj, View view, int i2, BizTitleBarBinding bizTitleBarBinding, ConstraintLayout constraintLayout) {
        super(obj, view, i2);
        this.titleBar = bizTitleBarBinding;
        this.rootLayout = constraintLayout;
    }

    public abstract void setViewModel(TabSettingState tabSettingState);
}
