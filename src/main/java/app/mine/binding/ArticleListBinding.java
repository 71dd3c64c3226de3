/*
 * Maps eight views and keeps the article state in step, both ways, with the included title bar.
 * setArticle() sets dirty bit 0x2, invalidateAll() sets 0x4 and a title bar field change sets 0x1.
 * executeBindings() takes and clears these bits under the instance lock, pushes the article down,
 * attaches the inverse listener on a full pass and always runs the title bar's own pass. The
 * inverse listener feeds title bar changes back through setArticle().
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

public class ArticleListBinding extends ArticleListBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
                new String[]{"biz_title_bar"},
                new int[]{1},
                new int[]{R.layout.biz_title_bar});
        // Maps ids to slots for the views reached by id. For example, the loading bar's id maps to
        // slot 7, which the constructor casts to ProgressBar for both loadingBar and progressBar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frameLayout, 2);
        sViewsWithIds.put(R.id.bizUserArticleMoreList, 3);
        sViewsWithIds.put(R.id.bizUserArticleMoreItemEmptyGroup, 4);
        sViewsWithIds.put(R.id.bizUserArticleMoreItemEmptyImg, 5);
        sViewsWithIds.put(R.id.JChineseTextView, 6);
        sViewsWithIds.put(R.id.bizUserArticleMoreItemLoadingPb, 7);
    }

    /**
     * Holds the listener attached on the last full pass. It is handed back as the old one so
     * setBindingInverseListener can replace it.
     */
    public InverseBindingListener articleTitleBarBindingToViewModelValue;
    // copies the title bar's value back into this binding
    public ViewDataBinding.PropertyChangedInverseListener mTitleViewModelCallback8 = new ViewDataBinding.PropertyChangedInverseListener(5) {
        @Override
        public void onChange() {
            ArticleListBinding binding = ArticleListBinding.this;
            // Reads the title bar's current value and routes it through setArticle(), which sets
            // 0x2 and notifies property 5.
            TabSettingState articleTitleBarBindingToViewModelValue = binding.titleBar.viewModel;
            TabSettingState viewModel = binding.article;
            if (binding != null) {
                binding.setArticle(articleTitleBarBindingToViewModelValue);
            }
        }
    };
    /**
     * Starts as all ones. The constructor's invalidateAll() overwrites it with 0x4 before the
     * first pass.
     */
    public long mdirtyFlags = -1;

    public ArticleListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ArticleListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the include and sViewsWithIds: 6 text view, 0 root, 1 title bar, 4
        // group, 5 image, 7 progress bar, 3 recycler view, 2 frame layout.
        super(bindingComponent, root, 1, (JChineseTextView) bindings[6], (ConstraintLayout) bindings[0], (BizTitleBarBinding) bindings[1], (Group) bindings[4], (ImageView) bindings[5], (ProgressBar) bindings[7], (AutoLoadRecyclerView) bindings[3], (FrameLayout) bindings[2]);
        this.root.setTag(null);
        ViewDataBinding titleBarBinding = this.titleBar;
        if (titleBarBinding != null) {
            setContainedBinding(titleBarBinding);
        }
        root.setTag(R.id.dataBinding, this);
        // invalidateAll() sets 0x4, so the first pass pushes article and attaches the inverse
        // listener.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mdirtyFlags;
            mdirtyFlags = 0;
        }
        TabSettingState viewModel = article;

        // After setArticle() the flags are 0x2. Then 0x2 & 0x6 is nonzero, so the article is
        // pushed, and 0x2 & 0x4 is zero, so the listener is left as it is.
        if ((dirtyFlags & 0x6L) != 0) {
            this.titleBar.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            ViewDataBinding.setBindingInverseListener(this.titleBar, articleTitleBarBindingToViewModelValue, mTitleViewModelCallback8);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            articleTitleBarBindingToViewModelValue = mTitleViewModelCallback8;
        }
        // Runs even when no bits are set, so the title bar's pending work is flushed on each pass.
        executeBindingsOn(titleBar);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitleBar((BizTitleBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleBar(BizTitleBarBinding titleBinding, int fieldId) {
        // Field id 0 marks bit 0x1 and returns true. The next pass then flushes the title bar.
        if (fieldId == 0) {
            synchronized (this) {
                mdirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * True while this binding has flags set. Otherwise the title bar's hasPendingBindings()
     * decides.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mdirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Pending bits are replaced by 0x4, which satisfies both
            // checks in executeBindings().
            mdirtyFlags = 0x4L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public void setArticle(TabSettingState article) {
        this.article = article;
        synchronized (this) {
            mdirtyFlags |= 0x2L;
        }
        // Observers of property 5 learn of the change now. The title bar is updated only on the
        // next executeBindings().
        notifyPropertyChanged(5);
        requestRebind();
    }

}
