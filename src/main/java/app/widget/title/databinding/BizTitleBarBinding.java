/*
 * Abstract binding type that adds no fields or methods to TitleBarBinding, so code expecting
 * either name can hold the same object.
 */
package app.widget.title.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.post.binding.TitleBarBinding;

import com.kevin.lib.widget.textview.JChineseTextView;

/**
 * The binding of the biz_title_bar layout under the name the screens' bindings use: a
 * TitleBarBinding (every member is there), made by app.post.binding.TitleBarBindingImpl.
 */
public abstract class BizTitleBarBinding extends TitleBarBinding {

    /**
     * Every argument goes to TitleBarBinding unchanged and in the same order, so the two
     * constructors must stay in step.
     */
    public BizTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView bizPostSubTitleTxt, ImageButton tabActionButton, ImageView tabCheckBox, ImageView tabIcon, ConstraintLayout tabLayout, JChineseTextView tabTitle, View view_baseline) {
        super(_bindingComponent, _root, _localFieldCount, bizPostSubTitleTxt, tabActionButton, tabCheckBox, tabIcon, tabLayout, tabTitle, view_baseline);
    }
}
