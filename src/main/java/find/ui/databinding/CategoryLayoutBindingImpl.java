/*
 * Concrete data binding for the category layout, with no variables or expressions to evaluate.
 * mapBindings fills a six-slot array: the RelativeLayout and the content LinearLayout take slots 0
 * and 1, and the four ids in sViewsWithIds take slots 2 to 5. The constructor hands these slots to
 * the base class. mDirtyFlags only records whether a rebind is pending.
 */
package find.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kevin.wenzhangba.find.widget.FindCategorySelfLayout;
import com.kevin.wenzhangba.find.widget.RecommentMemberLayout;
import com.wenzhangba.R;

public class CategoryLayoutBindingImpl extends CategoryLayoutBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.biz_root_home_title_bar_layout_id, 2);
        sViewsWithIds.put(R.id.bizSetContent, 3);
        sViewsWithIds.put(R.id.bizCategorySelfLayout, 4);
        sViewsWithIds.put(R.id.bizRecommentMemberLayout, 5);
    }

    public final LinearLayout contentLayout;

    public long mDirtyFlags = -1L;

    public CategoryLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private CategoryLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (FindCategorySelfLayout) bindings[4],
                (RecommentMemberLayout) bindings[5],
                (View) bindings[2],
                (NestedScrollView) bindings[3],
                (RelativeLayout) bindings[0]);
        // Clearing these tags removes the markers mapBindings used to find the views, and the root
        // then carries this binding under R.id.dataBinding.
        rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        contentLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The flag starts at -1 from its initializer; invalidateAll sets it to 1 and requests the
        // first rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the pending flag.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int variableId, Object variable, int value) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }
}
