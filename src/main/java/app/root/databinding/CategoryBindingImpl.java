/*
 * Concrete binding for the category layout that maps its views once and binds no data expressions.
 * The public constructor has mapBindings collect the views into a four-slot array using idMap,
 * then hands that array to the private constructor, which casts each slot to the base class's view
 * types. dirtyFlags only records whether a rebind is pending, since executeBindings writes no
 * view.
 */
package app.root.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.kevin.bbs.widget.ClipRelativeLayout;
import com.kevin.lib.widget.ViewPagerFixed;
import com.wenzhangba.R;

import androidx.databinding.DataBindingComponent;

public class CategoryBindingImpl extends CategoryBindingBase {
    public CategoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // idMap supplies slots 1 to 3 by view id. Slot 0 has no entry, so mapBindings fills it
        // from the view's binding tag, which the constructor then clears with setTag(null).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, idMap));
    }

    // Receives the views of a single mapping pass over the layout.
    private CategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view whose type differs from its cast throws ClassCastException: slot 2 must be the
        // clip layout, 3 the tab layout, 1 the pager and 0 the content layout.
        super(bindingComponent, root, 0, (ClipRelativeLayout) bindings[2], (TabLayout) bindings[3], (ViewPagerFixed) bindings[1], (RelativeLayout) bindings[0]);
        this.contentLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets dirtyFlags to 1 and then calls requestRebind.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value counts, including the initial -1, so this reports pending work from
        // construction until executeBindings first runs.
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object data, int fieldId) {
        // There are no observed fields, so no field change ever asks for a rebind.
        return false;
    }

    public static final SparseIntArray idMap = new SparseIntArray();
    /**
     * Starts at -1 with all bits set. executeBindings sets it to 0 and invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        // This runs at class initialization, so idMap is filled before any constructor passes it
        // to mapBindings.
        CategoryBindingImpl.idMap.put(R.id.bizCategoryViewPager, 1);
        CategoryBindingImpl.idMap.put(R.id.bizCategoryListClipLayout, 2);
        CategoryBindingImpl.idMap.put(R.id.bizCategoryListTabLayout, 3);
    }
}
