/*
 * Data binding for the login layout: it maps twelve view slots once, passes them to
 * BizLoginBaseBinding and keeps the included title bar's TabSettingState and this binding's
 * viewModel in sync both ways. setViewModel, invalidateAll and title bar changes set bits 2, 4 and
 * 1 of dirtyFlags under the object lock. executeBindings then takes those bits and pushes the
 * model down to the title bar when bit 2 or 4 is set. On a full invalidation it attaches
 * viewModelCallback so title bar changes come back through setViewModel, and it finally executes
 * the title bar's bindings.
 */
package app.login.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.title.TabSettingState;
import app.widget.title.databinding.BizTitleBarBinding;

import com.kevin.lib.widget.textview.JChineseTextView;
import com.kevin.wenzhangba.login.widget.LoginRegEditView;
import com.wenzhangba.R;

public class BizLoginBinding extends BizLoginBaseBinding {
    /**
     * Twelve slots: 0 is the root LinearLayout, 1 the root MotionLayout, 2 the title bar binding
     * and 3 to 11 the views in viewIdMap.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(12);
    public static final SparseIntArray viewIdMap;
    public InverseBindingListener titleBarObservable;
    /**
     * Id 5 matches the notifyPropertyChanged(5) call in setViewModel. When fired, it copies the
     * title bar's viewModel into this binding.
     */
    public ViewDataBinding.PropertyChangedInverseListener viewModelCallback = new ViewDataBinding.PropertyChangedInverseListener(5) {
        @Override
        public void onChange() {
            BizLoginBinding binding = BizLoginBinding.this;
            TabSettingState settingState = binding.titleBar.viewModel;
            TabSettingState unused = binding.viewModel;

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
        // Here the title bar is included inside slot 1, the MotionLayout, and its binding takes
        // slot 2.
        includes.setIncludes(1, new String[]{"biz_title_bar"}, new int[]{2}, new int[]{R.layout.biz_title_bar});
        viewIdMap = new SparseIntArray();
        // Values are slot indices that the private constructor reads back; for example bizLoginBtn
        // maps to 8 and becomes the base class's loginButton.
        viewIdMap.put(R.id.scrollContent, 3);
        viewIdMap.put(R.id.bizLoginContentLayout, 4);
        viewIdMap.put(R.id.bizLoginUserNameEdit, 5);
        viewIdMap.put(R.id.bizLoginPwdEdit, 6);
        viewIdMap.put(R.id.bizLoginVerficatinCodeEdit, 7);
        viewIdMap.put(R.id.bizLoginBtn, 8);
        viewIdMap.put(R.id.tv_register, 9);
        viewIdMap.put(R.id.view_center_line, 10);
        viewIdMap.put(R.id.tv_login_forget, 11);
    }

    public BizLoginBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 12, includes, viewIdMap));
    }

    // Receives the views mapped once from the layout.
    private BizLoginBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: 8, 4, 1, 6, 2
        // and so on. Any change to viewIdMap must be mirrored here.
        super(component, view, 1,
                (JChineseTextView) bindings[8],
                (MotionLayout) bindings[4],
                (MotionLayout) bindings[1],
                (LoginRegEditView) bindings[6],
                (BizTitleBarBinding) bindings[2],
                (LoginRegEditView) bindings[5],
                (LoginRegEditView) bindings[7],
                (NestedScrollView) bindings[3],
                (JChineseTextView) bindings[11],
                (JChineseTextView) bindings[9],
                (View) bindings[10]);

        // Slot 1 is not in viewIdMap, so it was found by its tag, which is cleared now that the
        // view is mapped.
        this.rootMotionLayout.setTag(null);
        // Makes the title bar a child of this binding, so its rebind requests go through this one.
        ViewDataBinding titleBinding = this.titleBar;
        if (titleBinding != null) {
            setContainedBinding(titleBinding);
        }
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tagging the root view lets the view be mapped back to this binding later.
        view.setTag(R.id.dataBinding, this);
        // Sets bit 4 and requests the first rebind, so the model and the listener are applied on
        // the next pass.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long aLong;
        synchronized (this) {
            // The bits are taken and reset under the lock; changes that arrive during this pass
            // stay pending for the next.
            aLong = dirtyFlags;
            dirtyFlags = 0;
        }
        TabSettingState settingState = viewModel;

        InverseBindingListener titleBarObservableTemp = null;
        // Right after construction the flags are 4, and 4 & 6 = 4, so the title bar gets the
        // current model, possibly null, and the listener below is attached too.
        if ((6 & aLong) != 0) {
            titleBar.setViewModel(settingState);
        }

        if ((4 & aLong) != 0) {
            titleBarObservableTemp = titleBarObservable;
            // The old listener is passed so that it is detached before viewModelCallback is
            // attached.
            ViewDataBinding.setBindingInverseListener(this.titleBar, titleBarObservableTemp, viewModelCallback);
        }
        if ((4 & aLong) != 0) {
            // Remembered as the old listener for the next full invalidation.
            titleBarObservable = viewModelCallback;
        }

        // Applies the title bar's own pending bindings after it has received the model.
        executeBindingsOn(titleBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Either this binding's flags or the title bar's pending work make the answer true.
            if (this.dirtyFlags != 0) {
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
    public boolean onFieldChange(int i2, Object arg2, int arg3) {
        // Local field 0 is the title bar. With field id 0 it sets bit 1, which executeBindings
        // does not test, so the only effect is a rebind pass.
        switch (i2) {
            case 0:
                BizTitleBarBinding titleBarBinding = (BizTitleBarBinding) arg2;
                if (arg3 != 0) {
                    return false;
                }
                synchronized (this) {
                    dirtyFlags |= 1;
                    return true;
                }
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(TabSettingState tabSettingState) {
        // Bit 2 makes the next executeBindings pass the model to the title bar; property 5 is the
        // one viewModelCallback listens for.
        viewModel = tabSettingState;
        synchronized (this) {
            dirtyFlags |= 2;
        }

        notifyPropertyChanged(5);
        requestRebind();
    }
}
