/*
 * Data binding for a settings layout of eight slots: root, included title bar, scroll view, three
 * item views, an exit row and its text. It mirrors the page state between itself and the title
 * bar: setPageState stores the state and marks bit 0x2, titleBarCallback copies the title bar's
 * state back, and executeBindings pushes the state down and registers that callback. Dirty bits
 * are set under a lock and consumed in executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.base.title.TabSettingState;
import app.widget.title.databinding.BizTitleBarBinding;
import com.kevin.bbs.widget.SetItemView;
import com.kevin.lib.widget.textview.JChineseTextView;
import com.wenzhangba.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

public class SettingsBinding extends BaseSettingsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // The 8 here, the 8 passed to mapBindings() and the slots read in the private constructor
        // must agree: 0 root, 1 title bar, 2 to 7 the views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Only slot 0 has an include, biz_title_bar, whose binding goes to slot 1.
        sIncludes.setIncludes(
            0,
            new String[]{"biz_title_bar"},
            new int[]{1},
            new int[]{com.wenzhangba.R.layout.biz_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bizSetContent, 2);
        sViewsWithIds.put(R.id.bizSetItemViewSupport, 3);
        sViewsWithIds.put(R.id.bizSetItemViewClearCache, 4);
        sViewsWithIds.put(R.id.bizSetItemViewAbout, 5);
        sViewsWithIds.put(R.id.bizSetItemExitLayout, 6);
        sViewsWithIds.put(R.id.bizSetItemExitTxt, 7);
    }

    // listeners
    public InverseBindingListener mTitleBarBinding;
    // Inverse Binding Event Handlers
    public ViewDataBinding.PropertyChangedInverseListener titleBarCallback = new ViewDataBinding.PropertyChangedInverseListener(5) {
        // Fires on property 5 from the title bar and feeds its viewModel back through
        // setPageState, so a state that the title bar changes reaches this binding on the next
        // pass.
        @Override
        public void onChange() {

            // localize variables for thread safety
            SettingsBinding binding = SettingsBinding.this;
            TabSettingState titleBarPageState = binding.titleBar.viewModel;
            TabSettingState pageState = binding.mPageState;
            if (binding != null) {
                binding.setPageState(titleBarPageState);
            }
        }
    };
    /**
     * Starts with all bits set, so hasPendingBindings() reports pending work until the first
     * executeBindings() pass.
     */
    public long mDirtyFlags = -1L;

    public SettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the base constructor in its parameter order, not in slot order: 2 scroll
        // view, 6 exit layout, 7 exit text, 5 about, 4 clear cache, 3 support, then 1 title bar.
        super(bindingComponent, root, 1,
            (ConstraintLayout) bindings[0],
            (NestedScrollView) bindings[2],
            (LinearLayout) bindings[6],
            (JChineseTextView) bindings[7],
            (SetItemView) bindings[5],
            (SetItemView) bindings[4],
            (SetItemView) bindings[3],
            (BizTitleBarBinding) bindings[1]);

        this.rootLayout.setTag(null);

        ViewDataBinding includedBinding = this.titleBar;
        if (includedBinding != null) {
            setContainedBinding(includedBinding);
        }
        // Stored under R.id.dataBinding so the binding can be found again from its root view.
        root.setTag(R.id.dataBinding, this);
        // Schedules the first full pass; until it runs, hasPendingBindings stays true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 forces a full pass: executeBindings() pushes page state and re-registers
            // titleBarCallback.
            mDirtyFlags = 4;
        }
        this.titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
    public boolean onFieldChange(int localFieldId, Object variable, int bindingComponent) {
        // Local field 0 is the title bar; other ids are ignored.
        switch (localFieldId) {
            case 0:
                return onChangeTitleBar((BizTitleBarBinding) variable, bindingComponent);
        }
        return false;
    }

    private boolean onChangeTitleBar(BizTitleBarBinding TitleBar, int fieldId) {
        // Only fieldId 0 sets bit 0x1, which no check in executeBindings reads; it just marks the
        // binding as pending.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPageState(TabSettingState pageState) {
        this.mPageState = pageState;
        synchronized (this) {
            // Bit 0x2 means page state changed; mPageState is assigned first so the next
            // executeBindings() sees it.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of property 5, the id that titleBarCallback is built with.
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so bits set while the pass runs survive for the next
        // one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TabSettingState pageState = mPageState;

        // Trace: after construction the flags are 0x4, so 0x4 & 0x6 pushes state and 0x4 & 0x4
        // registers the callback; a later setPageState gives 0x2, which pushes state only; a title
        // bar change alone gives 0x1, which does neither.
        if ((dirtyFlags & 0x6L) != 0) {
            titleBar.setPageState(pageState);
        }

        if ((dirtyFlags & 0x4L) != 0) {
            ViewDataBinding.setBindingInverseListener(titleBar, mTitleBarBinding,
                titleBarCallback);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            mTitleBarBinding = titleBarCallback;
        }
        // Runs the title bar's own pending bindings after it has received the new state.
        executeBindingsOn(this.titleBar);
    }


}
