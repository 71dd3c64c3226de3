/*
 * Declares the title-bar binding: five title-bar views, a bindable TabSettingState and an abstract
 * setter, with two extra method names that forward to that setter.
 */
package app.post.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.base.title.TabSettingState;

public abstract class TitleBarBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton mTabActionButton;
    @NonNull
    public final ImageView mTabCheckBox;
    @NonNull
    public final ImageView mTabIcon;
    @NonNull
    public final ConstraintLayout mTabLayout;
    @NonNull
    public final com.kevin.lib.widget.textview.JChineseTextView mTabTitle;

    /**
     * PostBindingImpl's inverse listener reads this field to copy the title bar's model into the
     * post binding.
     */
    @Bindable
    public TabSettingState viewModel;

    public TitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView bizPostSubTitleTxt, ImageButton tabActionButton, ImageView tabCheckBox, ImageView tabIcon, ConstraintLayout tabLayout, com.kevin.lib.widget.textview.JChineseTextView tabTitle, View view_baseline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mTabActionButton = tabActionButton;
        this.mTabCheckBox = tabCheckBox;
        this.mTabIcon = tabIcon;
        this.mTabLayout = tabLayout;
        this.mTabTitle = tabTitle;
    }

    /**
     * PostBindingImpl calls this from executeBindings whenever its own model is replaced or fully
     * refreshed; null is passed through as is.
     */
    public abstract void setViewModel(@Nullable TabSettingState viewModel);

    /**
     * Same as setViewModel, under the names other bindings call.
     */
    public void setPageState(@Nullable TabSettingState viewModel) {
        setViewModel(viewModel);
    }

    /**
     * Forwards the same way, so both aliases behave exactly like setViewModel, null included.
     */
    public void setPageData(@Nullable TabSettingState viewModel) {
        setViewModel(viewModel);
    }

}
