/*
 * Abstract data-binding base for an article header. It keeps the header's action button, two
 * icons, root layout and title text as final fields, along with the TabSettingState that a
 * subclass binds. Subclasses fill these fields through the constructor and implement setViewModel,
 * and setData simply forwards to that setter.
 */
package app.biz.detail.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.base.title.TabSettingState;

import com.kevin.lib.widget.textview.JChineseTextView;

public abstract class ArticleHeaderBaseBinding extends ViewDataBinding {
    public TabSettingState viewModel;
    public final ImageButton actionButton;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final ConstraintLayout rootLayout;
    public final JChineseTextView titleText;

    /**
     * Passes only the component, root and local field count to ViewDataBinding; viewBaseline is
     * accepted here but is not stored in any field.
     */
    public ArticleHeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton actionButton
        , ImageView leftIcon
        , ImageView rightIcon
        , ConstraintLayout rootLayout
        , JChineseTextView titleText
        , View viewBaseline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }
    public abstract void setViewModel(@Nullable TabSettingState viewModel);

    /**
     * Same as setViewModel, under the name other bindings call.
     */
    public void setData(@Nullable TabSettingState viewModel) {
        setViewModel(viewModel);
    }

}
