/*
 * Binds a two-view layout, with a refresh layout at slot 0 holding a linear layout at slot 1, and
 * has no variables or expressions. The dirty flag is only a marker: invalidateAll() sets it and
 * requests a rebind, executeBindings() clears it under the lock, and hasPendingBindings() reports
 * whether it is still set.
 */
package app.mine.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kevin.lib.widget.SwipeRefreshLayoutFixed;
import com.wenzhangba.R;

/**
 * Has no variables and no observed fields (count 0), so onFieldChange() always returns false.
 */
public class RefreshLinearBinding extends RefreshBaseBinding {

    /**
     * All ones until the constructor's invalidateAll() sets it to 0x1.
     */
    public long mdirtyFlags = -1;
    public final LinearLayout mboundView1;

    public RefreshLinearBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private RefreshLinearBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (SwipeRefreshLayoutFixed) bindings[0]);
        // Clears the tags that mapBindings read to find these views.
        this.refreshLayout.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Takes and clears the flag. With no expressions, there is nothing else to apply.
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
            // 0x1 is the only flag this class sets. executeBindings() only clears it.
            mdirtyFlags = 0x1L;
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
