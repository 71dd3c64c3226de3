/*
 * Data binding for the forgot-password layout: it maps the layout's views once, hands them to
 * ForgetViewBinding and keeps the included title bar's TabSettingState in sync with this binding's
 * own in both directions. Changes are recorded as bits in dirtyFlags under the object lock: 2 for
 * setViewModel, 4 for invalidateAll and 1 for a title bar change. executeBindings later applies
 * them. It pushes the model down to the title bar, attaches viewModelCallback to the title bar on
 * a full invalidation so the title bar's changes come back through setViewModel, and then runs the
 * title bar's own bindings.
 */
package app.login.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.title.TabSettingState;
import app.widget.title.databinding.BizTitleBarBinding;

import com.kevin.lib.widget.textview.JChineseTextView;
import com.kevin.wenzhangba.login.widget.LoginRegEditView;
import com.wenzhangba.R;

public class BizForgetBinding extends ForgetViewBinding {
    /**
     * Eight slots: 0 is the root LinearLayout, 1 the included title bar and 2 to 7 the views
     * listed in viewIdMap.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(8);
    public static final SparseIntArray viewIdMap;
    public InverseBindingListener titleBarObservable;
    /**
     * Id 5 matches the notifyPropertyChanged(5) call in setViewModel. When fired, it copies the
     * title bar's viewModel into this binding.
     */
    public ViewDataBinding.PropertyChangedInverseListener viewModelCallback = new ViewDataBinding.PropertyChangedInverseListener(5) {
        @Override
        public void onChange() {
            BizForgetBinding binding = BizForgetBinding.this;
            TabSettingState settingState = binding.titleBar.viewModel;
            TabSettingState settingState2 = binding.viewModel;

            if (binding != null) {
                binding.setViewModel(settingState);
            }
        }
    };
    /**
     * -1 sets every bit, so nothing counts as clean before invalidateAll() first runs.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;

    static {
        // The title bar layout is included inside the view in slot 0, and its binding takes slot
        // 1.
        includes.setIncludes(0, new String[]{"biz_title_bar"}, new int[]{1}, new int[]{R.layout.biz_title_bar});
        viewIdMap = new SparseIntArray();
        // Each value is a slot index that the private constructor reads back; for example
        // bizForgetBtn at 7 becomes the base class's forgetButton.
        viewIdMap.put(R.id.scrollContent, 2);
        viewIdMap.put(R.id.bizForgetContentLayout, 3);
        viewIdMap.put(R.id.bizForgetUserNameEdit, 4);
        viewIdMap.put(R.id.bizForgetEmailEdit, 5);
        viewIdMap.put(R.id.bizForgetVerficatinCodeEdit, 6);
        viewIdMap.put(R.id.bizForgetBtn, 7);
    }

    public BizForgetBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, includes, viewIdMap));
    }

    // Receives the views mapped once from the layout.
    private BizForgetBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The 1 is how many local fields ViewDataBinding observes. Slot 0 of those is the title
        // bar, as the cast in onFieldChange's case 0 shows.
        super(component, view, 1,
                (JChineseTextView) bindings[7],
                (LinearLayout) bindings[3],
                (LoginRegEditView) bindings[5],
                (LoginRegEditView) bindings[4],
                (LoginRegEditView) bindings[6],
                (BizTitleBarBinding) bindings[1],
                (NestedScrollView) bindings[2]);

        // Makes the title bar a child of this binding, so its rebind requests are routed through
        // this one.
        ViewDataBinding titleBinding = this.titleBar;
        if (titleBinding != null) {
            setContainedBinding(titleBinding);
        }
        // Slot 0 is not in viewIdMap, so it was found by its tag, which is cleared now that the
        // view is mapped.
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        // Tagging the root view lets the view be mapped back to this binding later.
        view.setTag(R.id.dataBinding, this);
        // Sets bit 4 and requests the first rebind, so the model and the inverse listener are
        // applied on the next pass.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlagTemp;
        synchronized (this) {
            // The flags are swapped out under the lock, so changes made while the bindings run are
            // kept for the next pass.
            dirtyFlagTemp = dirtyFlags;
            dirtyFlags = 0;
        }

        TabSettingState viewModelTemp = viewModel;
        InverseBindingListener titleBarObservableTemp = null;

        // Mask 6 tests bits 2 and 4. After setViewModel alone the flags are 2, and 2 & 6 = 2, so
        // the title bar gets the model and the listener step below is skipped.
        if ((6 & dirtyFlagTemp) != 0) {
            titleBar.setViewModel(viewModelTemp);
        }

        if ((4 & dirtyFlagTemp) != 0) {
            titleBarObservableTemp = titleBarObservable;
            // Passing the previously stored listener lets it be removed from the title bar before
            // viewModelCallback is added.
            ViewDataBinding.setBindingInverseListener(titleBar, titleBarObservableTemp, viewModelCallback);
        }

        if ((4 & dirtyFlagTemp) != 0) {
            // Kept so the next full invalidation hands it over as the old listener.
            titleBarObservable = viewModelCallback;
        }

        // Runs the title bar's pending bindings now, after it has received the model.
        executeBindingsOn(titleBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in either this binding or the title bar counts.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns 4 rather than OR-ing it. Bit 4 passes both tests in executeBindings() and bit 1
        // is never tested there, so dropping pending bits loses nothing.
        synchronized (this) {
            dirtyFlags = 4;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int arg1, Object arg2, int arg3) {
        // Only local field 0, the title bar, is handled. A change with field id 0 sets bit 1,
        // which executeBindings never tests; returning true still leads to a rebind pass.
        switch (arg1) {
            default:
                return false;
            case 0:
                BizTitleBarBinding bizTitleBarBinding = (BizTitleBarBinding) arg2;
                if (arg3 == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1;
                        return true;
                    }
                } else {
                    return false;
                }
        }
    }

    @Override
    public void setViewModel(TabSettingState settingState) {
        // Bit 2 makes the next executeBindings pass the model to the title bar, and
        // notifyPropertyChanged(5) tells observers of property 5 that it changed.
        viewModel = settingState;
        synchronized (this) {
            dirtyFlags |= 2;
        }

        notifyPropertyChanged(5);
        requestRebind();
    }
}
