/*
 * Binds a layout made of a container, an included title bar and a web view, keeping the article
 * state in step with the title bar both ways. It uses the same three-bit cycle as the list
 * binding: 0x2 comes from setArticle(), 0x4 from invalidateAll() and 0x1 from a title bar field
 * change. executeBindings() takes and clears these bits under the instance lock.
 */
package app.mine.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.base.title.TabSettingState;
import app.widget.title.databinding.BizTitleBarBinding;

import com.wenzhangba.R;

public class ArticleWebBinding extends WebBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Three slots: 0 is the container, 1 the included title bar and 2 the web view found by
        // its id.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
                new String[]{"biz_title_bar"},
                new int[]{1},
                new int[]{R.layout.biz_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bizRidiculeWv, 2);
    }

    /**
     * Holds the last attached inverse listener. It is swapped through setBindingInverseListener
     * only when bit 0x4 is set.
     */
    public InverseBindingListener articleTitleBarBindingToViewModelValue;
    // copies the title bar's value back into this binding
    public ViewDataBinding.PropertyChangedInverseListener mTitleViewModelCallback8 = new ViewDataBinding.PropertyChangedInverseListener(5) {
        @Override
        public void onChange() {
            ArticleWebBinding binding = ArticleWebBinding.this;
            // Pulls the title bar's value into this binding. setArticle() then sets 0x2 and
            // reports property 5.
            TabSettingState articleTitleBarBindingToViewModelValue = binding.titleBar.viewModel;
            TabSettingState viewModel = binding.article;
            if (binding != null) {
                binding.setArticle(articleTitleBarBindingToViewModelValue);
            }
        }
    };
    /**
     * Starts as all ones and is replaced by 0x4 in the constructor.
     */
    public long mdirtyFlags = -1;

    public ArticleWebBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ArticleWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the web view, the title bar and the container in that order, so
        // slots 2, 1 and 0 are passed in that order.
        super(bindingComponent, root, 1, (WebView) bindings[2], (BizTitleBarBinding) bindings[1], (ConstraintLayout) bindings[0]);
        ViewDataBinding titleBarBinding = this.titleBar;
        if (titleBarBinding != null) {
            setContainedBinding(titleBarBinding);
        }
        container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // invalidateAll() sets 0x4, so the first pass pushes article and attaches the inverse
        // listener.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mdirtyFlags;
            mdirtyFlags = 0;
        }
        TabSettingState viewModel = article;

        // After invalidateAll() the flags are 0x4. Then 0x4 & 0x6 pushes the article and 0x4 & 0x4
        // attaches the listener. After setArticle() alone, only the push runs.
        if ((dirtyFlags & 0x6L) != 0) {
            this.titleBar.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            ViewDataBinding.setBindingInverseListener(this.titleBar, articleTitleBarBindingToViewModelValue, mTitleViewModelCallback8);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            articleTitleBarBindingToViewModelValue = mTitleViewModelCallback8;
        }
        // Called on every pass, whatever the bits, to flush the title bar's pending work.
        executeBindingsOn(titleBar);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitleBarBinding((BizTitleBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleBarBinding(BizTitleBarBinding titleBinding, int fieldId) {
        // Only id 0 sets 0x1 and reports the change as handled.
        if (fieldId == 0) {
            synchronized (this) {
                mdirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mdirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar also counts, even when this binding's own bits are clear.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Any pending bits give way to 0x4, which covers both
            // checks in executeBindings().
            mdirtyFlags = 0x4L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public void setArticle(TabSettingState article) {
        this.article = article;
        synchronized (this) {
            mdirtyFlags |= 0x2L;
        }
        // Observers of property 5 are told at once. The title bar changes on the next
        // executeBindings().
        notifyPropertyChanged(5);
        requestRebind();
    }

}
