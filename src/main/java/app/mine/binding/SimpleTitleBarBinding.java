/*
 * Binding for a layout whose root ConstraintLayout includes the shared title bar. It forwards
 * viewModel into the title bar binding and listens for the title bar changing its own model.
 * Writes set bits in mDirtyFlags under the lock, and executeBindings consumes them: bit 2 or 4
 * pushes viewModel down, and bit 4 alone attaches the inverse listener. Changes coming back from
 * the title bar are applied directly in the callback rather than through a setter.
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

public class SimpleTitleBarBinding extends TitleBarBaseBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public InverseBindingListener includedLayouts;

    public long mDirtyFlags;
    /**
     * Runs when the title bar notifies property id 5. It copies the title bar's model into
     * viewModel, sets bit 2, notifies id 5 and requests a rebind. The next executeBindings then
     * sees 2 & 6 = 2 and sets that model on the title bar.
     */
    public ViewDataBinding.PropertyChangedInverseListener titleBarCallback = new ViewDataBinding.PropertyChangedInverseListener(5) {
        @Override
        public void onChange() {
            TabSettingState state = titleBarBinding.viewModel;
            if (SimpleTitleBarBinding.this != null) {
                SimpleTitleBarBinding.this.viewModel = state;
                synchronized (SimpleTitleBarBinding.this) {
                    SimpleTitleBarBinding.this.mDirtyFlags |= 2L;
                }
                SimpleTitleBarBinding.this.notifyPropertyChanged(5);
                SimpleTitleBarBinding.this.requestRebind();
            }
        }
    };

    static {
        // Two slots: the root at 0 and the included title bar binding at 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // The title bar layout is included under root slot 0, and its binding is stored in slot 1.
        sIncludes.setIncludes(0, new String[]{"biz_title_bar"}, new int[]{1}, new int[]{R.layout.biz_title_bar});

    }

    public SimpleTitleBarBinding(DataBindingComponent bindingComponent, View root) {

        // No ids map to plain views, so only the root and the included binding are collected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
    }

    private SimpleTitleBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, which is the title bar binding handled in onFieldChange.
        super(bindingComponent, root, 1, (BizTitleBarBinding) bindings[1], (ConstraintLayout) bindings[0]);
        this.mDirtyFlags = -1L;
        ViewDataBinding includedBinding = this.titleBarBinding;
        if (includedBinding != null) {
            setContainedBinding(includedBinding);
        }

        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The snapshot and reset happen under the same lock that the callback and invalidateAll
        // use to set bits.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        TabSettingState tabSettingState = viewModel;

        // Mask 6 means a new model (bit 2) or a full invalidate (bit 4). For example, flags of 4
        // after construction give 4 & 6 = 4, so the model is pushed even if it is still null.
        if ((dirtyFlags & 6) != 0L) {
            this.titleBarBinding.setViewModel(tabSettingState);
        }

        if ((dirtyFlags & 4L) != 0L) {
            // Only on a full invalidate: attaches titleBarCallback in place of the listener held
            // in includedLayouts.
            ViewDataBinding.setBindingInverseListener(titleBarBinding, includedLayouts, titleBarCallback);
        }
        if ((dirtyFlags & 4L) != 0L) {
            includedLayouts = titleBarCallback;
        }

        executeBindingsOn(this.titleBarBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full invalidate sets only bit 4, which drives both branches in executeBindings().
            // The included binding is invalidated as well.
            this.mDirtyFlags = 4;
        }

        this.titleBarBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work also counts when only the included binding has bits set.
        if (this.titleBarBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int public_field_tag) {
        switch (localFieldId) {
            case 0:
                return this.handleFieldTitleBarBinding((BizTitleBarBinding) object, public_field_tag);
            default:
                return false;
        }
    }

    private boolean handleFieldTitleBarBinding(BizTitleBarBinding Object, int fieldId) {
        switch (fieldId) {
            // A change reported on field id 0 sets bit 1, and returning true lets the framework
            // request a rebind.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                    return true;
                }
            default:
                return false;
        }
    }

}
