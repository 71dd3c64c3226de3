/*
 * Binds the title bar layout. The constructor maps the views under the root with a one-entry id
 * table and passes them to the base class. It then stores itself on the root and requests a
 * rebind. The dirty-flag methods only record whether a rebind is pending.
 */
package app.search.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.wenzhangba.R;

import androidx.databinding.DataBindingComponent;

public class TitleBarBinding extends TitleBarBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1; executeBindings() clears it to 0, invalidateAll() sets 1, and
     * hasPendingBindings() is true for any nonzero value.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // The root takes slot 0 and the title bar id takes slot 1, which is why mapBindings is
        // asked for 2 slots.
        sViewsWithIds.put(R.id.biz_search_titlebar, 1);
    }

    public TitleBarBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private TitleBarBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 1 goes to the titleBarBack parameter, and slot 0, the root view, becomes titleBar.
        super(component, root, 0, (View)bindings[1], (ConstraintLayout)bindings[0]);
        // titleBar is the root view itself, so its plain tag is cleared before the binding is
        // stored on it under R.id.dataBinding.
        titleBar.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int fieldId, Object value, int index) {
        return false;
    }
}
