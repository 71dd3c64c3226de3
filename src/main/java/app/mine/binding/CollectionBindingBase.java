/*
 * Abstract base for the collection screen binding. The constructor receives the views mapped from
 * the layout and stores the included title bar binding and the root layout; subclasses hold the
 * current TabSettingState in mTabSettingState and implement setViewModel to update it.
 */
package app.mine.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import app.base.title.TabSettingState;

import app.widget.title.databinding.BizTitleBarBinding;

import com.kevin.lib.widget.textview.JChineseTextView;
import com.kevin.widget.ptlrecyclerview.autoload.AutoLoadRecyclerView;

public abstract class CollectionBindingBase extends ViewDataBinding {
    public final BizTitleBarBinding titleBarBinding;
    public final ConstraintLayout rootLayout;

    /**
     * Subclass executeBindings reads this field and pushes it into the title bar. It is null until
     * setViewModel assigns it.
     */
    public TabSettingState mTabSettingState;

    public CollectionBindingBase(Object bindingComponent, View root, int localFieldCount, JChineseTextView JChineseTextView, JChineseTextView bizCategoryText,
                                    Group bizCollectionItemEmptyGroup, ImageView bizCollectionItemEmptyImg, ProgressBar bizCollectionItemLoadingPb,
                                    AutoLoadRecyclerView bizCollectionRv, BizTitleBarBinding bizTitleBar, FrameLayout frameLayout, ConstraintLayout rootLayout) {
        // localFieldCount tells ViewDataBinding how many observed local field ids this binding
        // tracks.
        super(bindingComponent, root, localFieldCount);
        this.titleBarBinding = bizTitleBar;
        this.rootLayout = rootLayout;
    }

    /**
     * 绑定 ViewModel
     *
     * @param viewModel the view model to set
     */
    public abstract void setViewModel(TabSettingState viewModel);
}
