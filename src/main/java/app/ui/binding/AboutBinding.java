/*
 * Data binding for a screen with a root layout, an included title bar and two text views, mapped
 * into four slots. A TabSettingState given to setPageState is pushed to the title bar, and
 * titleBarCallback copies the title bar's own state back, so the two stay in step. Changes are
 * recorded as bits in mDirtyFlags under a lock and applied in executeBindings, which requestRebind
 * schedules.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.base.title.TabSettingState;
import app.widget.title.databinding.BizTitleBarBinding;
import com.wenzhangba.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

public class AboutBinding extends BaseTitleBarBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // The 4 here, the 4 passed to mapBindings() below and the slots read in the private
        // constructor must agree: 0 root, 1 title bar, 2 and 3 text views.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Slot 0, the root, includes biz_title_bar; its binding lands in slot 1.
        sIncludes.setIncludes(0, new String[]{"biz_title_bar"}, new int[]{1}, new int[]{R.layout.biz_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bizSetAboutDescriptionTxt, 2);
        sViewsWithIds.put(R.id.bizSetAboutLinkTxt, 3);
    }

    // listeners
    public InverseBindingListener mTitleBarBinding;
    // Inverse Binding Event Handlers
    public ViewDataBinding.PropertyChangedInverseListener titleBarCallback = new ViewDataBinding.PropertyChangedInverseListener(5) {
        // Runs when the title bar reports property 5 changed: the title bar's viewModel replaces
        // this binding's page state through setPageState, which marks bit 0x2 and schedules a
        // rebind.
        @Override
        public void onChange() {

            // localize variables for thread safety
            AboutBinding binding = AboutBinding.this;
            TabSettingState titleBarPageState = binding.titleBar.viewModel;
            TabSettingState pageState = binding.mPageState;
            if (binding != null) {
                binding.setPageState(titleBarPageState);
            }
        }
    };
    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work before the first
     * executeBindings() pass.
     */
    public long mDirtyFlags = -1L;

    public AboutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AboutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 0 root layout, 2 and 3 the description and link text views, 1 the title bar
        // binding; the single observed local field is the title bar.
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[3], (BizTitleBarBinding) bindings[1]);

        this.rl.setTag(null);
        ViewDataBinding includedBinding = this.titleBar;
        if (includedBinding != null) {
            setContainedBinding(includedBinding);
        }
        // Lets DataBindingUtil.getBinding(root) return this instance.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 marks a full pass: executeBindings() then pushes page state and re-registers
            // titleBarCallback.
            mDirtyFlags = 4;
        }
        // The included title bar is invalidated too, so it refreshes in the same pass.
        this.titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable , int bindingComponent) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((BizTitleBarBinding) variable , bindingComponent);
        }
        return false;
    }
    private boolean onChangeTitleBar(BizTitleBarBinding TitleBar, int fieldId) {
        // Bit 0x1 records a title bar change; executeBindings tests only 0x2 and 0x4, so this bit
        // just keeps hasPendingBindings true until the next pass, which still runs
        // executeBindingsOn(titleBar).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPageState(TabSettingState pageState) {
        this.mPageState = pageState;
        synchronized(this) {
            // Bit 0x2 means page state changed; the field is stored first so the next
            // executeBindings() reads the new value.
            mDirtyFlags |= 0x2L;
        }
        // Property 5 is the id titleBarCallback listens for.
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock, so changes made during the pass set new
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TabSettingState pageState = mPageState;

        // 0x6 matches either a page state change (0x2) or a full pass (0x4); for example, flags of
        // 0x2 push state but skip the listener step below.
        if ((dirtyFlags & 0x6L) != 0) {
            titleBar.setPageState(pageState);
        }

        if ((dirtyFlags & 0x4L) != 0) {
            // Swaps the previously stored listener for titleBarCallback on the title bar;
            // mTitleBarBinding then records it as the current one.
            ViewDataBinding.setBindingInverseListener(titleBar, mTitleBarBinding, titleBarCallback);
        }
        if ((dirtyFlags & 0x4L) != 0) {
                mTitleBarBinding = titleBarCallback;
        }
        executeBindingsOn(this.titleBar);
    }
}
