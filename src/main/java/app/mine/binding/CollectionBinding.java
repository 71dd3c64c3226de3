/*
 * Data binding for the collection screen layout: it maps the root ConstraintLayout, its child
 * views and an included title bar binding into slots, and pushes a TabSettingState into that title
 * bar. Each change sets bits in mDirtyFlags under the lock: bit 1 when the title bar binding
 * reports a change, bit 2 for a new view model, and bit 4 for a full invalidate. executeBindings
 * takes and clears those bits, forwards the model, and on a full invalidate attaches an inverse
 * listener. Through that listener, a model changed inside the title bar comes back through
 * setViewModel.
 */
package app.mine.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.base.title.TabSettingState;

import app.widget.title.databinding.BizTitleBarBinding;

import com.kevin.lib.widget.textview.JChineseTextView;
import com.kevin.widget.ptlrecyclerview.autoload.AutoLoadRecyclerView;
import com.wenzhangba.R;

public class CollectionBinding extends CollectionBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // There are nine binding slots: slot 0 is the root, slot 1 is the included title bar, and
        // slots 2 to 8 are the views mapped below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The title bar layout is included under root slot 0, and its binding is stored in slot 1.
        sIncludes.setIncludes(0, new String[]{"biz_title_bar"}, new int[]{1}, new int[]{R.layout.biz_title_bar});

        // Maps each view id to its slot in the array that mapBindings fills, and the constructor
        // casts each slot to its view type.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frameLayout, 2);
        sViewsWithIds.put(R.id.bizCollectionRv, 3);
        sViewsWithIds.put(R.id.biz_category_text, 4);
        sViewsWithIds.put(R.id.bizCollectionItemEmptyGroup, 5);
        sViewsWithIds.put(R.id.bizCollectionItemEmptyImg, 6);
        sViewsWithIds.put(R.id.JChineseTextView, 7);
        sViewsWithIds.put(R.id.bizCollectionItemLoadingPb, 8);
    }

    public long mDirtyFlags;
    /**
     * Holds the inverse listener last attached to the title bar, so it can be passed as the old
     * listener when a new one is set.
     */
    public InverseBindingListener includedLayouts;

    /**
     * Runs when the title bar binding reports that property id 5 changed. It copies the title
     * bar's view model back here through setViewModel, which sets bit 2 and requests a rebind.
     */
    public ViewDataBinding.PropertyChangedInverseListener titleBarCallback = new ViewDataBinding.PropertyChangedInverseListener(5) {
        @Override
        public void onChange() {
            TabSettingState state = titleBarBinding.viewModel;
            TabSettingState settingState = mTabSettingState;
            if (CollectionBinding.this != null) {
                CollectionBinding.this.setViewModel(state);
            }
        }
    };

    public CollectionBinding(DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CollectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves local field id 0 for the title bar binding, which
        // onFieldChange handles.
        super(bindingComponent, root, 1,
                (JChineseTextView) bindings[7],
                (JChineseTextView) bindings[4],
                (Group) bindings[5],
                (ImageView) bindings[6],
                (ProgressBar) bindings[8],
                (AutoLoadRecyclerView) bindings[3],
                (BizTitleBarBinding) bindings[1],
                (FrameLayout) bindings[2],
                (ConstraintLayout) bindings[0]);
        // All bits start set, then invalidateAll at the end of the constructor replaces them with
        // 4.
        this.mDirtyFlags = -1L;
        // setContainedBinding links the included binding to this one, so it is driven by this
        // binding's rebind.
        if (this.titleBarBinding != null) {
            setContainedBinding(this.titleBarBinding);
        }

        this.rootLayout.setTag(null);
        // Tags the root with this binding so the binding can later be found from its view.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot and resets it under the lock, so bits set by another thread while
        // binding runs are kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        TabSettingState state = mTabSettingState;

        // Mask 6 covers bit 2 (new model) and bit 4 (full invalidate). For example, after
        // setViewModel the flags are 2: 2 & 6 = 2 pushes the model, but 2 & 4 = 0, so the listener
        // is not rewired. Flags of 1 alone skip both branches.
        if ((dirtyFlags & 6) != 0L) {
            titleBarBinding.setViewModel(state);
        }

        // Only a full invalidate attaches titleBarCallback, replacing the listener held in
        // includedLayouts.
        if ((dirtyFlags & 4L) != 0L) {
            ViewDataBinding.setBindingInverseListener(titleBarBinding, includedLayouts, titleBarCallback);
        }
        if ((dirtyFlags & 4L) != 0L) {
            includedLayouts = titleBarCallback;
        }

        // Runs the title bar's own pending bindings right after its model may have changed.
        executeBindingsOn(titleBarBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because a full rebind covers every other bit.
            mDirtyFlags = 4;
        }

        titleBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work also counts when only the included title bar binding has bits set.
        if (titleBarBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int public_field_tag) {
        switch (localFieldId) {
            case 0:
                return handleFieldTitleBarBinding((BizTitleBarBinding) object, public_field_tag);
            default:
                return false;
        }
    }

    private boolean handleFieldTitleBarBinding(BizTitleBarBinding Object, int fieldId) {
        // Field id 0 sets bit 1 and returns true, which makes the framework request a rebind. Any
        // other id is ignored.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 1L;
                    return true;
                }
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(TabSettingState viewModel) {
        // Stores the model before setting bit 2 so that executeBindings reads the new value. It
        // then notifies property id 5 and requests a rebind.
        this.mTabSettingState = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }
}
