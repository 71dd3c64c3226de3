/*
 * Concrete data binding for the red bag layout, with no variables to bind. mapBindings fills a
 * five-slot array: the MotionLayout is in slot 0, and the four ids in sViewsWithIds map to slots 1
 * to 4. The constructor passes these slots to the base class in its parameter order. mDirtyFlags
 * only tracks whether a rebind is pending.
 */
package find.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.wenzhangba.R;

public class RedBagLayoutBindingImpl extends RedBagLayoutBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.bizFindRedBagContentBG, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.bizFindRedbagContentTxt, 3);
        sViewsWithIds.put(R.id.bizFindRedbagBtn, 4);
    }

    public RedBagLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private RedBagLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1],
                (Button) bindings[4],
                (MotionLayout) bindings[0],
                (TextView) bindings[3],
                (ImageView) bindings[2]);
        // Clearing the MotionLayout's tag and storing this binding under R.id.dataBinding lets the
        // root view be matched back to its binding.
        motionLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions, so executing bindings just marks the binding clean.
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
        return false;
    }
}
