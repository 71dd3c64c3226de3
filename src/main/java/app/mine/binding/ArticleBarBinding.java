/*
 * Keeps a TabSettingState in step, both ways, with the title bar included at the root.
 * setViewModel() stores the value, sets dirty bit 0x2 and asks for a rebind. executeBindings()
 * reads and clears the bits under the instance lock and pushes the value down into the title bar.
 * An inverse listener on the title bar's property 5 calls setViewModel() with the title bar's
 * value, so changes also flow back up.
 */
package app.mine.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.base.title.TabSettingState;
import app.widget.title.databinding.BizTitleBarBinding;

import com.wenzhangba.R;

public class ArticleBarBinding extends ContentBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Slot 0 is the root layout, and its include fills slot 1 with the biz_title_bar binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0,
                new String[]{"biz_title_bar"},
                new int[]{1},
                new int[]{R.layout.biz_title_bar});
    }

    /**
     * Holds the previously attached listener, which is passed as the old one so
     * setBindingInverseListener can swap it.
     */
    public InverseBindingListener articleTitleBarBindingToViewModelValue;
    // copies the title bar's value back into this binding
    public ViewDataBinding.PropertyChangedInverseListener mTitleViewModelCallback6 = new ViewDataBinding.PropertyChangedInverseListener(5) {
        @Override
        public void onChange() {
            ArticleBarBinding binding = ArticleBarBinding.this;
            TabSettingState articleTitleBarBindingToViewModelValue = binding.titleBarBinding.viewModel;
            TabSettingState viewModel = binding.viewModel;
            if (binding != null) {
                binding.setViewModel(articleTitleBarBindingToViewModelValue);
            }
        }
    };
    /**
     * All bits stay set only until the constructor's invalidateAll() replaces them with 0x4.
     */
    public long mdirtyFlags = -1;

    public ArticleBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, null));
    }

    private ArticleBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[0], (BizTitleBarBinding) bindings[1]);
        this.rootLayout.setTag(null);
        ViewDataBinding titleBar = this.titleBarBinding;
        if (titleBar != null) {
            // From here on, the title bar's rebind requests go through this binding.
            setContainedBinding(titleBar);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mdirtyFlags;
            mdirtyFlags = 0;
        }
        TabSettingState viewModel = this.viewModel;

        // Bit 0x2 (a new value) or bit 0x4 (a full invalidation) pushes the value. For example,
        // flags 0x2 give 0x2 & 0x6 = 0x2, so the value is pushed, while 0x2 & 0x4 = 0 skips the
        // listener steps.
        if ((dirtyFlags & 0x6L) != 0) {
            this.titleBarBinding.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            ViewDataBinding.setBindingInverseListener(this.titleBarBinding, articleTitleBarBindingToViewModelValue, mTitleViewModelCallback6);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            articleTitleBarBindingToViewModelValue = mTitleViewModelCallback6;
        }
        // This runs on every pass, so bit 0x1 on its own still flushes the title bar's pending
        // bindings.
        executeBindingsOn(titleBarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mdirtyFlags != 0) {
                return true;
            }
        }
        if (titleBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // This assigns rather than ORs, so pending bits are dropped. 0x4 alone satisfies both
        // checks in executeBindings().
        synchronized (this) {
            mdirtyFlags = 0x4L;
        }
        // The title bar is reset as well, so the next pass rebinds it fully.
        titleBarBinding.invalidateAll();
        requestRebind();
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
        // Only field id 0 sets bit 0x1 and counts as handled. Any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mdirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(TabSettingState viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mdirtyFlags |= 0x2L;
        }
        // Property 5 is reported to this binding's observers now. The title bar is updated later,
        // when executeBindings() sees bit 0x2.
        notifyPropertyChanged(5);
        requestRebind();
    }

}
