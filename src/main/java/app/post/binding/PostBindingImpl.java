/*
 * Concrete binding for the post layout: it maps the view slots, owns the included title-bar
 * binding and keeps that binding's view model in step with its own. Changes are recorded as bits
 * in mDirtyFlags under the object's lock and applied in executeBindings, which forwards the model
 * to the title bar, attaches a property listener to it on a full refresh, and then runs the title
 * bar's own pending bindings.
 */
package app.post.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.base.title.TabSettingState;
import app.post.presenter.PostPresenter;
import com.wenzhangba.BR;
import com.wenzhangba.R;

public class PostBindingImpl extends PostBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: the root at 0, the included title bar at 1 (from biz_post_title_bar), and the
        // id-mapped views below at 2 to 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"biz_post_title_bar"}, new int[]{1}, new int[] {R.layout.biz_post_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bizPostTitleEdit, 2);
        sViewsWithIds.put(R.id.bizPostCategoryBtn, 3);
        sViewsWithIds.put(R.id.imageView, 4);
        sViewsWithIds.put(R.id.bizPostCategoryTxt, 5);
        sViewsWithIds.put(R.id.bizPostFromBtn, 6);
        sViewsWithIds.put(R.id.view3, 7);
        sViewsWithIds.put(R.id.bizPostEdit, 8);
        sViewsWithIds.put(R.id.bizControlEditView, 9);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    // Two-way binding: copies the title bar's view model back into this binding
    @NonNull
    public ViewDataBinding.PropertyChangedInverseListener titleCallback = new ViewDataBinding.PropertyChangedInverseListener(5) {

        // The enclosing listener is built for property id 5, the id both setViewModel methods pass
        // to notifyPropertyChanged, so when the title bar's model changes, this copies
        // title.viewModel into the post binding.
        @Override
        public void onChange() {
            TabSettingState viewModel_titleViewModel = title.viewModel;
            TabSettingState viewModel = mViewModel;
            if (PostBindingImpl.this != null) {
                PostBindingImpl.this.setViewModel(viewModel_titleViewModel);
            }
        }
    };
    public InverseBindingListener callback;
    /**
     * Bits: 0x1 title reported a change, 0x4 view model replaced, 0x8 full refresh; invalidateAll
     * in the constructor overwrites the initial all-ones value with 0x8.
     */
    public long mDirtyFlags = -1L;

    public PostBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used by the title binding as id 0 in onFieldChange.
        super(bindingComponent, root, 1
                , (com.kevin.wenzhangba.post.widget.ControlEditView) bindings[9]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[5]
                , (com.kevin.wenzhangba.post.widget.richedit.RichEditor) bindings[8]
                , (TextView) bindings[6]
                , (EditText) bindings[2]
                , (android.widget.ImageView) bindings[4]
                , (TitleBarBinding) bindings[1]
                , (View) bindings[7]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties the title binding to this one as its containing binding.
        setContainedBinding(this.title);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x8L;
        }
        // Also resets the title bar, so a full refresh reaches both layouts.
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar counts too, since executeBindings always runs it.
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((TitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(TitleBarBinding Title, int fieldId) {
        // Only a whole-object change (BR._all) from the title binding is recorded; other field ids
        // return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(@Nullable PostPresenter presenter) {
    }

    @Override
    public void setViewModel(@Nullable TabSettingState ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying then clearing under the lock means a change that lands during binding sets
            // fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        TabSettingState viewModel = mViewModel;
        // 0xc is 0x4 | 0x8: after setViewModel the flags are 0x4, so the title bar gets the model
        // while the listener blocks below are skipped.
        if ((dirtyFlags & 0xcL) != 0) {
            title.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            ViewDataBinding.setBindingInverseListener(title, callback, titleCallback);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Remembers the attached listener so the next registration can replace it.
            callback = titleCallback;
        }
        ViewDataBinding.executeBindingsOn(title);
    }
}
