/*
 * Data binding for the registration layout: it maps ten view slots once, passes them to
 * RegActivityBinding and keeps this binding's TabSettingState in sync both ways with that of the
 * included title bar. Writers set bits in dirtyFlags under the object lock: 2 from setViewModel, 4
 * from invalidateAll and 1 from a title bar change. executeBindings consumes the bits and sends
 * the model down to the title bar on bit 2 or 4. On bit 4 it also attaches viewModelCallback, so
 * changes in the title bar come back through setViewModel, and it then executes the title bar's
 * bindings.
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

public class BizRegBinding extends RegActivityBinding {
    /**
     * Ten slots: 0 is the root LinearLayout, 1 the included title bar and 2 to 9 the views in
     * viewIdMap.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(10);
    public static final SparseIntArray viewIdMap;
    public InverseBindingListener titleBarObservable;
    /**
     * Id 5 matches the notifyPropertyChanged(5) call in setViewModel. When fired, it copies the
     * title bar's viewModel into this binding.
     */
    public ViewDataBinding.PropertyChangedInverseListener viewModelCallback = new ViewDataBinding.PropertyChangedInverseListener(5) {
        @Override
        public void onChange() {
            BizRegBinding binding = BizRegBinding.this;
            TabSettingState titleViewModel = binding.titleBar.viewModel;
            TabSettingState newViewModel = binding.viewModel;
            if (binding != null) {
                binding.setViewModel(titleViewModel);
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
        // Each value is a slot index the private constructor reads back; for example
        // bizRegEmailEdit at 7 becomes emailEdit.
        viewIdMap.put(R.id.scrollContent, 2);
        viewIdMap.put(R.id.bizRegContentLayout, 3);
        viewIdMap.put(R.id.bizRegUserNameEdit, 4);
        viewIdMap.put(R.id.bizRegPwdEdit, 5);
        viewIdMap.put(R.id.bizRegPwdVeficationEdit, 6);
        viewIdMap.put(R.id.bizRegEmailEdit, 7);
        viewIdMap.put(R.id.bizRegVerficatinCodeEdit, 8);
        viewIdMap.put(R.id.bizRegBtn, 9);
    }

    public BizRegBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 10, includes, viewIdMap));
    }

    // Receives the views mapped once from the layout.
    private BizRegBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The order follows RegActivityBinding's parameters, not the slots: 1, 9, 3, 7, 5, 6, 4,
        // 8, 2. A change to viewIdMap must be mirrored here.
        super(component, view, 1,
                (BizTitleBarBinding) bindings[1],
                (JChineseTextView) bindings[9],
                (LinearLayout) bindings[3],
                (LoginRegEditView) bindings[7],
                (LoginRegEditView) bindings[5],
                (LoginRegEditView) bindings[6],
                (LoginRegEditView) bindings[4],
                (LoginRegEditView) bindings[8],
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
        // Sets bit 4 and requests the first rebind, so the model and the listener are applied on
        // the next pass.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlagsTemp;

        synchronized (this) {
            // Swapping the flags out under the lock keeps changes made during this pass for the
            // next one.
            dirtyFlagsTemp = dirtyFlags;
            dirtyFlags = 0;
        }

        TabSettingState viewModelTemp = viewModel;
        InverseBindingListener titleBarObservableTemp = null;
        // Bits 2 and 4 both pass this mask. A call to setViewModel alone leaves 2, and 2 & 6 = 2,
        // so only this step runs.
        if ((dirtyFlagsTemp & 6L) != 0) {
            titleBar.setViewModel(viewModelTemp);
        }

        if ((dirtyFlagsTemp & 4L) != 0) {
            titleBarObservableTemp = titleBarObservable;
            // The old listener is handed over so that it is detached before viewModelCallback is
            // attached.
            ViewDataBinding.setBindingInverseListener(titleBar, titleBarObservableTemp, viewModelCallback);
        }

        if ((dirtyFlagsTemp & 4L) != 0) {
            // Kept as the old listener for the next full invalidation.
            titleBarObservable = viewModelCallback;
        }

        // Runs the title bar's pending bindings once it has the model.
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
            dirtyFlags = 4L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i2, Object object, int i3) {
        // Only the title bar, local field 0, is handled. A change with field id 0 sets bit 1,
        // which no test in executeBindings reads, so it just causes a rebind pass.
        switch (i2) {
            case 0:
                BizTitleBarBinding titleBarBinding = (BizTitleBarBinding) object;
                if (i3 != 0) {
                    return false;
                }
                synchronized (this) {
                    dirtyFlags |= 1L;
                    return true;
                }
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(TabSettingState tabSettingState) {
        // Bit 2 routes the model to the title bar on the next pass; property 5 is the one
        // viewModelCallback listens for.
        viewModel = tabSettingState;
        synchronized (this) {
            dirtyFlags |= 2L;
        }

        notifyPropertyChanged(5);
        requestRebind();
    }
}
