/*
 * Keeps a view model in sync, in both directions, with the included title bar's binding. Setting
 * the model marks a dirty bit and requests a rebind. executeBindings then consumes the bits under
 * the lock and pushes the model into the title bar. On a full invalidate it also installs the
 * inverse listener that copies the title bar's model back through setViewModel. The bits are 1 for
 * a title bar change, 2 for the model and 4 for everything.
 */
package app.msg.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.base.title.TabSettingState;
import app.widget.title.databinding.BizTitleBarBinding;
import com.wenzhangba.R;

public class PostBindingImpl extends PostBindingBase {

    /**
     * Mapped view index 0 is the root layout holding the include, and index 1 is the included
     * title bar binding.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(2);
    public InverseBindingListener titleBarListener;
    public ViewDataBinding.PropertyChangedInverseListener titleBarViewModelListener;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 4.
     */
    public long dirtyFlags = -1L;

    static {
        includedLayouts.setIncludes(0, new String[]{"biz_title_bar"}, new int[]{1}, new int[]{R.layout.biz_title_bar});
    }

    public PostBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, bindings(dataBindingComponent, view));
    }

    private PostBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 1, (BizTitleBarBinding) bindings[1], (ConstraintLayout) bindings[0]);

        setContainedBinding(this.titleBar);
        this.rootLayout.setTag(null);

        // Pushes the title bar's view model back into this binding when it changes.
        this.titleBarViewModelListener = new ViewDataBinding.PropertyChangedInverseListener(5) {

            @Override
            public void onChange() {
                // Feeds the title bar's current model through setViewModel, which sets bit 2
                // again. The next pass pushes the same object back, so both bindings settle on one
                // model.
                TabSettingState tabSettingState = PostBindingImpl.this.titleBar.viewModel;
                TabSettingState changedModel = PostBindingImpl.this.viewModel;
                PostBindingImpl postBindingImpl = PostBindingImpl.this;
                if (postBindingImpl != null) {
                    postBindingImpl.setViewModel(tabSettingState);
                }
            }
        };
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    private static Object[] bindings(DataBindingComponent dataBindingComponent, View view) {
        return ViewDataBinding.mapBindings(dataBindingComponent, view, 2, includedLayouts, null);
    }

    @Override
    public void executeBindings() {
        long j2;
        synchronized (this) {
            j2 = this.dirtyFlags;
            // Reading and clearing under the lock keeps any change flagged during this pass for
            // the next one.
            this.dirtyFlags = 0;
        }
        TabSettingState tabSettingState = this.viewModel;
        // Example: after only setViewModel, j2 is 2, so 6 & 2 pushes the model but 4 & 2 skips the
        // listener step. After invalidateAll, j2 is 4 and both steps run.
        if ((6 & j2) != 0) {
            this.titleBar.setViewModel(tabSettingState);
        }
        if ((j2 & 4) != 0) {
            // Passes the previously stored listener so it is removed before the new one is
            // registered, which is why the field is updated only afterwards.
            ViewDataBinding.setBindingInverseListener(this.titleBar, this.titleBarListener, this.titleBarViewModelListener);
        }
        if ((4 & j2) != 0) {
            this.titleBarListener = this.titleBarViewModelListener;
        }
        executeBindingsOn(this.titleBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        this.titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i2, Object obj, int i3) {
        if (i2 != 0) {
            return false;
        }
        BizTitleBarBinding bizTitleBarBinding = (BizTitleBarBinding) obj;
        if (i3 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(TabSettingState tabSettingState) {
        this.viewModel = tabSettingState;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }
}
