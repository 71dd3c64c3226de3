/*
 * Concrete data binding for the splash layout: it locates the layout's views with mapBindings and
 * tags the root view with itself. It also tracks a single pending-rebind flag, which invalidateAll
 * sets and executeBindings clears.
 */
package app.splash.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.kevin.wenzhangba.widget.GradientTextView;
import com.wenzhangba.R;

import androidx.databinding.DataBindingComponent;

public class SplashBinding extends AbstractSplashBinding {

    /**
     * A nonzero value means bindings are pending. It starts at -1, so hasPendingBindings() reports
     * pending work before invalidateAll() first runs.
     */
    public long pendingBindings = -1L;

    @SuppressWarnings({"ConstantConditions"})
    public SplashBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills four slots: viewIdMap places three views at slots 1 to 3, and slot 0
        // is taken as the root ConstraintLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private SplashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[2], (ImageView) bindings[3], (ConstraintLayout) bindings[0], (GradientTextView) bindings[1]);
        rootLayout.setTag(null);
        // Tagging the root with this instance lets the binding for that view be found later
        // through its dataBinding tag.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.bizSplashTxt, 1);
        viewIdMap.put(R.id.bizSplashBottomBg, 2);
        viewIdMap.put(R.id.bizSplashBottomImg, 3);
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Writes are made under the object lock, matching the locked read in hasPendingBindings().
        synchronized (this) {
            // Nothing is bound here; clearing the flag is what makes hasPendingBindings return
            // false afterwards.
            pendingBindings = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingBindings != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingBindings = 1;
        }
        requestRebind();
    }
}
