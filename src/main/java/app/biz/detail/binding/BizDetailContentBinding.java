/*
 * Binding for the detail content layout with its loading, reloading and content groups. It has no
 * variable fields and registers no observables, so it only resolves views and keeps the dirty-flag
 * bookkeeping that ViewDataBinding expects. The nine child views are found by id into slots 1–9
 * and handed to BizDetailLoadingBaseBinding, while the root ConstraintLayout at slot 0 is stored
 * here.
 */
package app.biz.detail.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.kevin.lib.widget.textview.JChineseTextView;
import com.wenzhangba.R;

import androidx.databinding.DataBindingComponent;

public class BizDetailContentBinding extends BizDetailLoadingBaseBinding {
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(R.id.bizDetailcontentInclude, 1);
        viewIndexMap.put(R.id.biz_detail_more_layout, 2);
        viewIndexMap.put(R.id.bizDetailContentGroup, 3);
        viewIndexMap.put(R.id.bizDetailLoadingGroup, 4);
        viewIndexMap.put(R.id.bizDetailReLoadingGroup, 5);
        viewIndexMap.put(R.id.bizDetailProgressBar, 6);
        viewIndexMap.put(R.id.bizDetailTextView, 7);
        viewIndexMap.put(R.id.bizDetailReloadMessageTxt, 8);
        viewIndexMap.put(R.id.bizDetailReloadTxt, 9);
    }

    /**
     * Stored in this class because the base constructor keeps none of the views it receives.
     */
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags;

    public BizDetailContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIndexMap));
    }

    private BizDetailContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is registered, so onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (Group) bindings[3]
                , (Group) bindings[4]
                , (View) bindings[2]
                , (ProgressBar) bindings[6]
                , (Group) bindings[5]
                , (JChineseTextView) bindings[8]
                , (JChineseTextView) bindings[9]
                , (JChineseTextView) bindings[7]
                , (View) bindings[1]);
        mDirtyFlags = -1L;
        rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // The single bit 0x2 only makes hasPendingBindings return true until the next
                // executeBindings.
                mDirtyFlags = 0x2L;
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
        // There are no expressions to evaluate, so a pass just clears the bits, which ends the
        // pending state.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
