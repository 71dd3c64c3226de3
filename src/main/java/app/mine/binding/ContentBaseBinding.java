/*
 * Abstract binding base that holds a root ConstraintLayout, an included title bar binding and a
 * TabSettingState; subclasses define setViewModel.
 */
package app.mine.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.base.title.TabSettingState;

import app.widget.title.databinding.BizTitleBarBinding;

public abstract class ContentBaseBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;
  public final BizTitleBarBinding titleBarBinding;
  /**
   * Public and mutable; no code here assigns it, so it is null until set.
   */
  public TabSettingState viewModel;

  public ContentBaseBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, BizTitleBarBinding titleBarBinding) {
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.titleBarBinding = titleBarBinding;
  }

  public abstract void setViewModel(TabSettingState viewModel);
}
