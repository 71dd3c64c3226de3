/*
 * Binding for the paged category list layout, which has no variables to bind. Its dirty flags only
 * track whether a first binding pass is still pending. invalidateAll sets the flag and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.page.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kevin.lib.widget.textview.JChineseTextView;
import com.kevin.widget.ptlrecyclerview.autoload.AutoLoadRecyclerView;
import com.wenzhangba.R;

public class CategoryListBinding extends PagedListBinding {

    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.frameLayout, 1);
        VIEW_IDS.put(R.id.biz_category_list_RecyclerView, 2);
        VIEW_IDS.put(R.id.biz_category_text, 3);
        VIEW_IDS.put(R.id.progressBar, 4);
    }

    public CategoryListBinding(DataBindingComponent component, View view) {
        // Five slots are mapped with no included layouts: index 0 is the root, and indexes 1 to 4
        // come from the view ids in VIEW_IDS.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, VIEW_IDS));
    }

    private CategoryListBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The local field count is 0 because nothing is observed. The slots are cast in the order
        // the base constructor expects.
        super(component, view, 0, (AutoLoadRecyclerView) bindings[2]
                , (JChineseTextView) bindings[3]
                , (FrameLayout) bindings[1]
                , (ProgressBar) bindings[4]
                , (ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    
    /**
     * Starts with every bit set, so a pass counts as pending before the constructor's
     * invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1;

    @Override
    public void executeBindings() {
        // With no variables or expressions, the pass only clears the flags so that
        // hasPendingBindings turns false.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        //有控件需要重新绑定或未执行绑定
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever needs a rebind.
        return false;
    }
}
