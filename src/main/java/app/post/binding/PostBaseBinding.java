/*
 * Declares the post screen's data-binding holder: the post layout's views, exposed both under
 * their layout names and under shorter aliases, plus a bindable title-bar view model. A concrete
 * subclass passes the views through the constructor and implements the two setters.
 */
package app.post.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.base.title.TabSettingState;
import app.post.presenter.PostPresenter;

public abstract class PostBaseBinding extends ViewDataBinding {
    @NonNull
    public final com.kevin.wenzhangba.post.widget.ControlEditView bizControlEditView;
    @NonNull
    public final LinearLayout bizPostCategoryBtn;
    @NonNull
    public final TextView bizPostCategoryTxt;
    @NonNull
    public final com.kevin.wenzhangba.post.widget.richedit.RichEditor bizPostEdit;
    @NonNull
    public final TextView bizPostFromBtn;
    @NonNull
    public final EditText bizPostTitleEdit;
    /**
     * Nested binding for the included title bar; PostBindingImpl forwards mViewModel to it.
     */
    @NonNull
    public final TitleBarBinding title;

    /**
     * The same views under the names the post screen's listeners use.
     */
    public final com.kevin.wenzhangba.post.widget.richedit.RichEditor richEditor;
    public final com.kevin.wenzhangba.post.widget.ControlEditView controlEditView;
    public final EditText titleEdit;
    public final TextView categoryText;
    public final LinearLayout categoryLayout;
    public final TextView fromButton;

    /**
     * Set only through setViewModel in the shown subclass, which also marks the binding dirty and
     * notifies property listeners.
     */
    @Bindable
    public TabSettingState mViewModel;

    /**
     * Each alias gets the same object as its prefixed field, so code may use either name and reach
     * the same view; the first three arguments go straight to ViewDataBinding.
     */
    public PostBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, com.kevin.wenzhangba.post.widget.ControlEditView bizControlEditView, LinearLayout bizPostCategoryBtn, TextView bizPostCategoryTxt, com.kevin.wenzhangba.post.widget.richedit.RichEditor bizPostEdit, TextView bizPostFromBtn, EditText bizPostTitleEdit, ImageView imageView, TitleBarBinding title, View view3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bizControlEditView = bizControlEditView;
        this.bizPostCategoryBtn = bizPostCategoryBtn;
        this.bizPostCategoryTxt = bizPostCategoryTxt;
        this.bizPostEdit = bizPostEdit;
        this.bizPostFromBtn = bizPostFromBtn;
        this.bizPostTitleEdit = bizPostTitleEdit;
        this.title = title;
        this.richEditor = bizPostEdit;
        this.controlEditView = bizControlEditView;
        this.titleEdit = bizPostTitleEdit;
        this.categoryText = bizPostCategoryTxt;
        this.categoryLayout = bizPostCategoryBtn;
        this.fromButton = bizPostFromBtn;
    }

    /**
     * PostBindingImpl's version stores nothing.
     */
    public abstract void setPresenter(@Nullable PostPresenter presenter);

    /**
     * Accepts null; PostBindingImpl then forwards null to the title bar.
     */
    public abstract void setViewModel(@Nullable TabSettingState viewModel);
}
