/*
 * Concrete binding for the home layout with no data expressions. The public constructor lets
 * mapBindings gather seven views, five through the ids in idMap and two through their binding
 * tags. The private constructor passes five views to the base class and keeps the root
 * RelativeLayout and the header LinearLayout itself. Rebind state lives in dirtyFlags and is read
 * and written under the binding's own lock.
 */
package app.root.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.kevin.lib.widget.SwipeRefreshLayoutFixed;
import com.kevin.wenzhangba.root.home.widget.SpecialRecommentLayout;
import com.wenzhangba.R;

import androidx.databinding.DataBindingComponent;

public class HomeBindingImpl extends HomeBindingBase {
    public HomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, idMap));
    }

    // Receives the views of a single mapping pass over the layout.
    private HomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow idMap: 6 is the content layout, 4 the scroll view, 5 the recommend
        // layout, 2 the title bar view and 3 the swipe layout. Each is cast to the type the base
        // constructor expects, and a mismatch throws ClassCastException.
        super(bindingComponent, root, 0, (LinearLayout) bindings[6], (NestedScrollView) bindings[4], (SpecialRecommentLayout) bindings[5], (View) bindings[2], (SwipeRefreshLayoutFixed) bindings[3]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Slots 0 and 1 are absent from idMap and are found by their binding tags; setting the
        // tags to null clears them after mapping.
        this.rootLayout.setTag(null);
        this.headerLayout = (LinearLayout) bindings[1];
        this.headerLayout.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so the view leads back to
        // it.
        root.setTag(R.id.dataBinding, this);
        // Sets dirtyFlags to 1 and then calls requestRebind.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // This only marks the binding clean; no view is written here.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The initial -1 also counts as pending, so a new binding reports work until
            // executeBindings runs.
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
        // No field is observed, so this never requests a rebind.
        return false;
    }

    public final LinearLayout headerLayout;
    public static final SparseIntArray idMap = new SparseIntArray();
    /**
     * Starts at -1 with all bits set. executeBindings sets it to 0 and invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1L;
    public final RelativeLayout rootLayout;

    static {
        // Each id maps to its slot in the seven-slot array, and every index must stay below the 7
        // passed to mapBindings.
        HomeBindingImpl.idMap.put(R.id.biz_root_home_title_bar_layout_id, 2);
        HomeBindingImpl.idMap.put(R.id.recommendSwipLayout, 3);
        HomeBindingImpl.idMap.put(R.id.bizHomeContentSv, 4);
        HomeBindingImpl.idMap.put(R.id.bizHomeHeaderRecomment, 5);
        HomeBindingImpl.idMap.put(R.id.bizHomeContentLayout, 6);
    }
}
