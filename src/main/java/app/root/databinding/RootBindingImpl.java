/*
 * Concrete binding for the root screen layout, which uses the same view ids that RootObserver
 * looks up. mapBindings fills a nine-slot array: slots 1 to 8 through the ids in idMap, and slot 0
 * through its binding tag. The private constructor hands eight views to the base class and keeps
 * slot 0 as the ConstraintLayout root. dirtyFlags, guarded by the binding's lock, only records
 * whether a rebind is pending.
 */
package app.root.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.kevin.lib.widget.ViewPagerFixed;
import com.kevin.lib.widget.bar.BottomBar;
import com.kevin.lib.widget.textview.JChineseTextView;
import com.wenzhangba.R;

import androidx.databinding.DataBindingComponent;

public class RootBindingImpl extends RootBindingBase {
    public RootBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, idMap));
    }

    // Receives the views of a single mapping pass over the layout.
    private RootBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order, not slot order: 8 is the bottom bar, 3 the
        // pager, 1 the loading group, 4 the progress bar and 2 the reload group, followed by text
        // views 6, 7 and 5.
        super(bindingComponent, root, 0, (BottomBar) bindings[8], (ViewPagerFixed) bindings[3], (Group) bindings[1], (ProgressBar) bindings[4], (Group) bindings[2], (JChineseTextView) bindings[6], (JChineseTextView) bindings[7], (JChineseTextView) bindings[5]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root was found by its binding tag, which is cleared here once mapping is done.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets dirtyFlags to 1 and then calls requestRebind, before construction returns.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The binding framework calls this when a rebind runs; with nothing to bind, it only
            // marks the binding clean.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The initial -1 also counts, so a new binding reports pending work until
            // executeBindings runs.
            return this.dirtyFlags != 0L;
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // requestRebind is called after the lock is released, so the lock is held only while
        // dirtyFlags changes.
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object data, int fieldId) {
        // Always false, so only executeBindings and invalidateAll change dirtyFlags.
        return false;
    }

    public static final SparseIntArray idMap = new SparseIntArray();
    /**
     * Starts at -1 with all bits set. executeBindings sets it to 0 and invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        // Each entry maps a view id to its slot in the array that mapBindings returns, and every
        // index must stay below the 9 passed to it.
        RootBindingImpl.idMap.put(R.id.bizRootLoadingGroup, 1);
        RootBindingImpl.idMap.put(R.id.bizRootReLoadingGroup, 2);
        RootBindingImpl.idMap.put(R.id.bizRootContent, 3);
        RootBindingImpl.idMap.put(R.id.bizRootProgressBar, 4);
        RootBindingImpl.idMap.put(R.id.bizRootTextView, 5);
        RootBindingImpl.idMap.put(R.id.bizRootReloadMessageTxt, 6);
        RootBindingImpl.idMap.put(R.id.bizRootReloadTxt, 7);
        RootBindingImpl.idMap.put(R.id.bizRootBottomBar, 8);
    }
}
