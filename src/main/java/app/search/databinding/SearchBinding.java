/*
 * Binds the search screen layout. The public constructor maps the views found under the root
 * through the id table and passes them to the base class by slot. It then stores itself on the
 * root and marks everything dirty so a rebind is requested. The dirty-flag methods only track
 * whether a rebind is pending, because executeBindings sets no view values.
 */
package app.search.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.kevin.wenzhangba.search.widget.SearchHistoryLayout;
import com.kevin.widget.ptlrecyclerview.autoload.AutoLoadRecyclerView;
import com.wenzhangba.R;

import androidx.databinding.DataBindingComponent;

public class SearchBinding extends SearchBaseBinding {

    /**
     * Maps each layout view id to its slot in the bindings array. Slot 0 is taken by the root
     * layout, so the five ids use slots 1 to 5.
     */
    public static final SparseIntArray sViewsWithIds;

    public final ConstraintLayout rootLayout;

    /**
     * Starts at -1 (all bits set); executeBindings() resets it to 0, invalidateAll() sets 1, and
     * hasPendingBindings() is true for any nonzero value.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.biz_search_group, 1);
        sViewsWithIds.put(R.id.biz_search_webview, 2);
        sViewsWithIds.put(R.id.biz_search_flex_box_layout, 3);
        sViewsWithIds.put(R.id.biz_search_list_layout, 4);
        sViewsWithIds.put(R.id.biz_search_list_RecyclerView, 5);
    }

    public SearchBinding(DataBindingComponent component, View root) {
        // The count 6 covers slot 0 plus the five ids in sViewsWithIds, which keeps every index
        // used in the private constructor inside the array.
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, sViewsWithIds));
    }

    private SearchBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Each cast depends on the slot numbers in sViewsWithIds: 3 is the history layout, 1 the
        // group, 4 the list frame, 5 the recycler view and 2 the web view.
        super(component, root, 0, (SearchHistoryLayout)bindings[3], (Group)bindings[1], (FrameLayout)bindings[4], (AutoLoadRecyclerView)bindings[5], (WebView)bindings[2]);
        rootLayout = (ConstraintLayout)bindings[0];
        rootLayout.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so the binding can be found
        // again from the view.
        root.setTag(R.id.dataBinding, this);
        // Sets the flags to 1 and requests a rebind, so a newly built binding always reports
        // pending bindings until executeBindings runs.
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
        // The binding observes no fields, so no change is ever reported.
        return false;
    }
}
