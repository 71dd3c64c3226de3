/*
 * Binds a single-view layout whose root ConstraintLayout is slot 0 from mapBindings(), with no
 * variables or expressions. Its dirty flag only records that a rebind is pending: invalidateAll()
 * sets it, executeBindings() clears it under the lock and hasPendingBindings() reads it.
 */
package app.mine.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.wenzhangba.R;

/**
 * Has no variables and observes no fields (local field count 0), so onFieldChange() always returns
 * false.
 */
public class SimpleRootBinding extends RootBinding {

    /**
     * All ones until the constructor's invalidateAll() sets it to 0x2.
     */
    public long mdirtyFlags = -1;

    public SimpleRootBinding(DataBindingComponent bindingComponent, View root) {
        // Maps one slot with no includes and no id map, then passes slot 0 straight to the
        // superclass.
        super(bindingComponent, root, 0, (ConstraintLayout) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.root.setTag(null);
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
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mdirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only flag this class sets. executeBindings() just clears it.
            mdirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object _c, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

}
