/*
 * Binds a TabSettingState to the article list layout by handing it to the included title bar
 * binding, and copies the title bar's state back when that binding reports property 5.
 * setViewModel sets a bit and requests a rebind. executeBindings then forwards the state, wires
 * the inverse listener once per full invalidation, and runs the title bar's own pending bindings.
 * Bit 0 marks a title bar change, bit 1 a new state and bit 2 a full invalidation.
 */
package app.biz.detail.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.base.title.TabSettingState;
import app.widget.title.databinding.BizTitleBarBinding;

import com.kevin.lib.widget.textview.JChineseTextView;
import com.kevin.widget.ptlrecyclerview.autoload.AutoLoadRecyclerView;
import com.wenzhangba.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

public class ArticleListBinding extends ArticleListBaseBinding {
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray viewIndexMap;

    static {
        // Slot 0, the root, contains the biz_title_bar include, whose binding lands at slot 1; the
        // ids of the other four views fill slots 2–5 of the six-slot array.
        includes.setIncludes(0, new String[] {"biz_title_bar"}
            , new int[] {1}
            , new int[] {R.layout.biz_title_bar});
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.frameLayout, 2);
        viewIndexMap.put(R.id.bizUserArticleList, 3);
        viewIndexMap.put(R.id.biz_category_text, 4);
        viewIndexMap.put(R.id.bizUserArticleListTxt, 5);
    }

    /**
     * The inverse listener currently attached to the title bar, kept so that the next
     * setBindingInverseListener call can replace it.
     */
    public InverseBindingListener modelCallback;
    public long mDirtyFlags;

    public ArticleListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIndexMap));
    }

    private ArticleListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the only observed field is the title bar binding, which
        // onFieldChange dispatches as id 0.
        super(bindingComponent, root, 1
                , (JChineseTextView) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (BizTitleBarBinding) bindings[1]
                , (AutoLoadRecyclerView) bindings[3]
                , (TextView) bindings[5]
                , (FrameLayout) bindings[2]);
        mDirtyFlags = -1L;
        this.rootLayout.setTag(null);

        // Makes the title bar a child binding, so its rebind requests are handled through this
        // binding.
        setContainedBinding(titleBarBinding);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x4L;
        }
        // A full invalidation also invalidates the title bar, and hasPendingBindings below
        // likewise reports the title bar's pending work.
        titleBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable TabSettingState ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((BizTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(BizTitleBarBinding TitleBar, int fieldId) {
        // Bit 0x1 lies outside the 0x6 and 0x4 masks in executeBindings, so it only marks the
        // binding as pending; the rebind then reaches the title bar through executeBindingsOn.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TabSettingState viewModel = this.viewModel;
        if ((dirtyFlags & 0x6L) != 0) {
            this.titleBarBinding.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Swaps the old listener for viewModelCallback on the title bar and then records it in
            // modelCallback; this happens only when bit 0x4 is set.
            ViewDataBinding.setBindingInverseListener(titleBarBinding, modelCallback, viewModelCallback);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.modelCallback = viewModelCallback;
        }
        // runs the included title bar's pending bindings
        executeBindingsOn(titleBarBinding);
    }
    // Copies the title bar's view model back into this binding
    public ViewDataBinding.PropertyChangedInverseListener viewModelCallback = new ViewDataBinding.PropertyChangedInverseListener(5) {
    @Override
    public void onChange() {
    // Reads the title bar's current state and stores it here through setViewModel, which sets bit
    // 0x2 so the state is forwarded back to the title bar on the next pass.
    ArticleListBinding binding = ArticleListBinding.this;
    TabSettingState titleBarViewModel = binding.titleBarBinding.viewModel;
    TabSettingState viewModel = binding.viewModel;
    if (binding != null) {
            binding.setViewModel(titleBarViewModel);
    }
    }
}   ;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
