package app.biz.detail.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.base.title.TabSettingState;

import com.wenzhangba.R;

/**
 * Dirty bits: 1 title bar property change (slot 0), 2 state replaced through setData, 4 full
 * rebind.
 */
public class DetailRecyclerBindingImpl extends DetailRecyclerBinding
{
    /**
     * 3 slots. The root at slot 0 includes biz_detail_title_bar, whose binding goes to slot 1; the
     * list is found by id at slot 2.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(3);
    public static final SparseIntArray idMap;

    static {
        INCLUDES.setIncludes(0, new String[]{"biz_detail_title_bar"}, new int[]{1}, new int[]{R.layout.biz_detail_title_bar});
        idMap = new SparseIntArray();
        idMap.put(R.id.bizDetailTalviNiaRV, 2);
    }

    public long dirtyFlags;

    public DetailRecyclerBindingImpl(DataBindingComponent component, View root)
    {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, INCLUDES, idMap));
    }

    private DetailRecyclerBindingImpl(DataBindingComponent component, View root, Object[] bindings)
    {
        // One listener slot, used for the included title bar.
        super(component, root, 1,
                (ConstraintLayout) bindings[0],
                (RecyclerView) bindings[2],
                (ArticleHeaderBaseBinding) bindings[1]);
        // Everything starts dirty. invalidateAll below narrows this to bit 4.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        setContainedBinding(this.titleBar);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setData(TabSettingState arg)
    {
        this.data = arg;
        synchronized (this)
        {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void executeBindings()
    {
        long dirtyFlags = 0;

        synchronized(this)
        {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // 6 = 2 | 4: the state is pushed into the title bar after setData or a full rebind, not on
        // bit 1 alone.
        if (((dirtyFlags & 6L) != 0))
        {
            titleBar.setData(data);
        }

        if (((dirtyFlags & 4L) != 0))
        {
            // Registered only on a full rebind. titleCallback holds the previous listener so it
            // can be swapped out.
            ViewDataBinding.setBindingInverseListener(titleBar, titleCallback, titleBarListener);
        }

        if (((dirtyFlags & 4L) != 0))
        {
            titleCallback = titleBarListener;

        }

        // Flushes the title bar in the same pass so its views are current before returning.
        titleBar.executePendingBindings();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // Only slot 0 exists. Bit 1 is set only when the whole value changed.
        if (localFieldId != 0L) {
            return false;
        }
        boolean titleBarDataValid = (fieldId == 0L);

        if ((fieldId == 0L)) {
            synchronized(this)
            {
                dirtyFlags |= 1L;
            }
        }
        return titleBarDataValid;
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this)
        {
            if (dirtyFlags != 0L)
            {
                return true;
            }
        }

        // A pending rebind inside the title bar also counts as pending here.
        if (this.titleBar.hasPendingBindings())
        {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this)
        {
            // Assigns 4 rather than ORing, then invalidates the title bar too.
            dirtyFlags = 4;
        }
        titleBar.invalidateAll();
        super.requestRebind();
    }

    // listener last registered on the title bar
    public InverseBindingListener titleCallback;

    // copies the title bar's view model back into this binding
    public ViewDataBinding.PropertyChangedInverseListener titleBarListener = new ViewDataBinding.PropertyChangedInverseListener(5) {
        @Override
        public void onChange() {

            DetailRecyclerBindingImpl bindingImpl = DetailRecyclerBindingImpl.this;
            // Reads the title bar's viewModel and makes it this binding's state.
            TabSettingState dataVal = bindingImpl.titleBar.viewModel;
            TabSettingState dataVal2 = bindingImpl.data;

            if (bindingImpl != null) {
                bindingImpl.setData(dataVal);
            }
        }
    };
}
