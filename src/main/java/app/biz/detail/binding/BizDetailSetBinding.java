/*
 * Binding for the detail set layout, built on MotionLayoutBinding, with no variables and no
 * observed fields. The constructor maps the background and guideline ids to slots 2 and 3, takes
 * the MotionLayout root at slot 0 and a ConstraintLayout at slot 1, and passes them all to the
 * base. executeBindings has nothing to evaluate and only clears the dirty bits.
 */
package app.biz.detail.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.wenzhangba.R;

import androidx.databinding.DataBindingComponent;

public class BizDetailSetBinding extends MotionLayoutBinding {
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(R.id.bizDetailSetBackground, 2);
        viewIndexMap.put(R.id.bizDetailSetGL, 3);
    }

    public long mDirtyFlags;

    public BizDetailSetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIndexMap));
    }

    private BizDetailSetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 matches onFieldChange always returning false.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (FrameLayout) bindings[2]
                , (Guideline) bindings[3]
                , (MotionLayout) bindings[0]);
        mDirtyFlags = -1L;
        // motionRoot and contentLayout are inherited from the base class; their plain tags are
        // cleared, while the keyed dataBinding tag on root links the view back to this binding.
        motionRoot.setTag(null);
        contentLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
