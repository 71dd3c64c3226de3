/*
 * Data binding for the history screen layout, which has no variables. It maps a root LinearLayout
 * and four child views into slots and passes them to the base class. Its dirty flag only records
 * that a full invalidate is pending, and executeBindings just clears it because there is nothing
 * to bind.
 */
package app.mine.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.kevin.lib.widget.textview.JChineseTextView;
import com.wenzhangba.R;

public class HistoryBinding extends HistoryBindingBase {
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; slots 1 to 4 are the list, its state layout, the empty image and a
        // text view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.biz_history_listview, 1);
        sViewsWithIds.put(R.id.biz_history_list_state_layout, 2);
        sViewsWithIds.put(R.id.biz_history_empty_img, 3);
        sViewsWithIds.put(R.id.textView2, 4);
    }

    public long mDirtyFlags;
    public final LinearLayout rootLayout;

    public HistoryBinding(DataBindingComponent bindingComponent, View root) {

        // Five slots, and null for included layouts because this layout includes none.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private HistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means no observed fields, so onFieldChange never has anything to
        // match.
        super(bindingComponent, root, 0,
                (ImageView) bindings[3],
                (ConstraintLayout) bindings[2],
                (RecyclerView) bindings[1],
                (JChineseTextView) bindings[4]);
        this.mDirtyFlags = -1L;
        // Slot 0 must be a LinearLayout in the layout file, or this cast throws a
        // ClassCastException.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks a pending full rebind, and hasPendingBindings reports true until
            // executeBindings clears it.
            this.mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int public_field_tag) {
        // There are no local fields, so every id returns false and no rebind is requested.
        switch (localFieldId) {
            default:
                return false;
        }
    }

}
