/*
 * Keeps a page's TabSettingState in sync, in both directions, with the included title bar binding.
 * setPageData stores the state, marks a dirty bit and requests a rebind. executeBindings then
 * pushes the state into the title bar and, on a full invalidation, installs titleCallback as the
 * title bar's inverse listener, so edits made in the title bar flow back through setPageData.
 * dirtyFlags is shared between the setters and the binding pass under synchronized(this).
 */
package app.page.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.base.title.TabSettingState;
import app.widget.title.databinding.BizTitleBarBinding;

import com.wenzhangba.R;

public class ArticleWithTitleBinding extends ArticleBinding {
    
    public InverseBindingListener boundSource;

    @Override
    public boolean onFieldChange(int id, Object o, int id2) {
        boolean changed = false;
        // Only local field 0, the title bar binding, is observed. A change to its whole object
        // (field id 0) sets bit 1 and reports a change; other field ids are ignored.
        if (id != 0) {
            return false;
        }
        BizTitleBarBinding titleBar = (BizTitleBarBinding) o;
        if (id2 == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    
    public static final SparseIntArray VIEW_ID_MAP;

    /**
     * Inverse listener for property id 5, the same id setPageData notifies. On change it copies
     * the title bar's viewModel into this binding through setPageData.
     */
    public ViewDataBinding.PropertyChangedInverseListener titleCallback = new ViewDataBinding.PropertyChangedInverseListener(5) {

        @Override
        public void onChange() {
            TabSettingState title = titleBarBinding.viewModel;
            TabSettingState pa = pageData;
            ArticleWithTitleBinding binding = ArticleWithTitleBinding.this;
            if (binding != null) {
                binding.setPageData(title);
            }
        }
    };

    /**
     * Bits are 1 for a title bar change, 2 for pageData being set and 4 for a full invalidation.
     * Starting at -1 sets every bit until the constructor's invalidateAll replaces the value with
     * 4.
     */
    public long dirtyFlags = -1L;

    static {
        // There are three bound views: index 0 is the root, index 1 is the biz_title_bar layout
        // included at root position 0, and index 2 is the view with the biz_category_fragment id.
        INCLUDES = new ViewDataBinding.IncludedLayouts(3);
        INCLUDES.setIncludes(0, new String[]{"biz_title_bar"}, new int[]{1}, new int[]{R.layout.biz_title_bar});//根据id与include生成map
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.biz_category_fragment, 2);
    }

    public ArticleWithTitleBinding(DataBindingComponent component, View view) {
        // mapBindings fills a three-slot array by those indexes, and the private constructor then
        // casts each slot.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, INCLUDES, VIEW_ID_MAP));
    }

    private ArticleWithTitleBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 1
                , (FrameLayout) bindings[2]
                , (BizTitleBarBinding) bindings[1]
                , (ConstraintLayout) bindings[0]
        );
        if (titleBarBinding != null) {
            setContainedBinding(titleBarBinding);//将父容器保存在子容器的到后面使用
        }
        this.rootLayout.setTag(null);
        // Tagging the root with this binding lets the library find the binding again from the
        // view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 rather than OR-ing drops pending bits 1 and 2. Nothing is lost, because
            // bit 4 alone triggers both the pageData push and the listener setup.
            this.dirtyFlags = 4L;
        }
        this.titleBarBinding.invalidateAll();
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
        //在子容器若有 未刷新的情况下，刷新父容器
        return titleBarBinding.hasPendingBindings();
    }

    /**
     * 提交绑定，刷新子容器
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setter that runs during the pass
            // sets fresh bits and schedules another rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TabSettingState pageData = this.pageData;
        /*
          6L 包含设置事件与设置变量
         */
        if ((6L & dirtyFlags) != 0L) {
            // Mask 6 covers bits 2 and 4. After setPageData alone (flags 2), the state is pushed
            // but the listener is left as it is. After invalidateAll (flags 4), both happen. Bit 1
            // alone pushes nothing and only rebinds the title bar.
            titleBarBinding.setPageData(pageData);
        }
        if ((dirtyFlags & 4L) != 0L) {
            ViewDataBinding.setBindingInverseListener(this.titleBarBinding, this.boundSource, this.titleCallback);
            // boundSource remembers the listener just installed, so the next install can pass it
            // as the previous one.
            this.boundSource = this.titleCallback;
        }
        // The title bar's own pending bindings run in the same pass.
        executeBindingsOn(this.titleBarBinding);
    }

    @Override
    public void setPageData(TabSettingState pageData) {
        // The field is written before the flag, so the next executeBindings reads the new value.
        // Notifying id 5 lets observers of that property react.
        this.pageData = pageData;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(5);//触发刷新
        requestRebind();
    }

}
