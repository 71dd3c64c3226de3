/*
 * Concrete comment-screen binding that maps the inflated view tree into eleven slots, keeps the
 * included title bar as a contained binding, and syncs this screen's TabSettingState with it in
 * both directions. setData stores the state and marks bit 2, and invalidateAll marks bit 4.
 * executeBindings then pushes the state into the title bar and, on a full invalidation, registers
 * titleBarListener on it. When the title bar later reports property 5, the listener copies the
 * title bar's data back through setData. The dirty bits are read and cleared under the instance
 * lock, so a change that arrives during a pass is kept for the next one.
 */
package app.biz.detail.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.base.title.TabSettingState;

import com.kevin.lib.widget.textview.JChineseTextView;
import com.kevin.widget.ptlrecyclerview.autoload.AutoLoadRecyclerView;
import com.wenzhangba.R;

public class CommentFragmentBindingImpl extends CommentFragmentBinding
{

    /**
     * Layout slot 1 holds one include, biz_comment_title_bar, and its binding lands in slot 3 of
     * the mapped array.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(11);
    public static final SparseIntArray idMap;

    static {
        INCLUDES.setIncludes(1, new String[] {"biz_comment_title_bar"}, new int[] {3}, new int[] {R.layout.biz_comment_title_bar});
        // Maps view ids to slots of the bindings array; slot 2 is cast to a plain View, and slots
        // 4 to 10 are cast to the types the constructor call expects.
        idMap = new SparseIntArray();
        idMap.put(R.id.bizCommentReloadView, 2);
        idMap.put(R.id.bizCommentBackground, 4);
        idMap.put(R.id.guideline, 5);
        idMap.put(R.id.bizCommentContent, 6);
        idMap.put(R.id.bizCommentListRV, 7);
        idMap.put(R.id.bizCommentLoadingGroup, 8);
        idMap.put(R.id.bizCommentProgressBar, 9);
        idMap.put(R.id.bizRootTextView, 10);
    }

    /**
     * Bit 1 means the title bar changed as an observed field, bit 2 means setData was called, and
     * bit 4 means a full invalidation.
     */
    public long dirtyFlags;

    public CommentFragmentBindingImpl(DataBindingComponent component, View root)
    {
        this(component, root, ViewDataBinding.mapBindings(component, root, 11, INCLUDES, idMap));
    }

    private CommentFragmentBindingImpl(DataBindingComponent component, View root, Object[] bindings)
    {
        // Slot 0 is the root MotionLayout and slot 1 becomes contentLayout; localFieldCount 1
        // matches the single observed slot that onFieldChange handles.
        super(component, root, 1,
                (FrameLayout) bindings[4],
                (MotionLayout) bindings[0],
                (FrameLayout) bindings[6], (ConstraintLayout) bindings[1],
                (AutoLoadRecyclerView) bindings[7], (Group) bindings[8],
                (ProgressBar) bindings[9], (View) bindings[2],
                (BaseTitleBarBinding) bindings[3], (JChineseTextView) bindings[10],
                (Guideline) bindings[5]);
          // Starts with every bit set; invalidateAll at the end of the constructor replaces this
          // with bit 4.
          this.dirtyFlags = -1L;
          // Clears the tags that were used to locate these views during mapping.
          this.motionRoot.setTag(null);
          this.contentLayout.setTag(null);
          setContainedBinding(this.titleBar);
          // Lets the root view be resolved back to this binding.
          root.setTag(R.id.dataBinding, this);
          invalidateAll();
    }

    @Override
    public void setData(TabSettingState arg)
    {
        this.data = arg;
        synchronized (this)
        {
            // OR keeps bits from other sources; for example, after invalidateAll the value becomes
            // 4 | 2 = 6.
            dirtyFlags |= 2L;
        }
        // Property 5 is the id that titleBarListener watches on the title bar.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void executeBindings()
    {
        long dirtyFlags = 0;

        // Snapshot and clear in one locked step, so anything flagged after this point triggers the
        // next pass instead of being lost.
        synchronized(this)
        {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Mask 6 covers setData (2) and full invalidation (4), so both the first pass after
        // construction and every new state push the data down.
        if (((dirtyFlags & 6L) != 0))
        {
            titleBar.setData(data);
        }

        if (((dirtyFlags & 4L) != 0))
        {
            // Removes the previously registered listener, titleCallback, from the title bar and
            // adds titleBarListener; storing it in titleCallback below lets the next full pass
            // remove it.
            ViewDataBinding.setBindingInverseListener(titleBar, titleCallback, titleBarListener);
        }

        if (((dirtyFlags & 4L) != 0))
        {
            titleCallback = titleBarListener;

        }

        // Runs the title bar's pending bindings now, after it has received the data.
        executeBindingsOn(titleBar);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // Only local field 0 exists here. A fieldId of 0 means the whole object changed; that case
        // sets bit 1 and returns true.
        if (localFieldId != 0L)
        {
            return false;
        }
            boolean titleBarDataValid = (fieldId == 0L);

            if ((fieldId == 0L))
            {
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

        // Pending work in the included title bar counts as pending for this screen.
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
            // Uses assignment rather than OR: earlier bits are replaced, and both masks in
            // executeBindings (6 and 4) still match 4 on its own.
            dirtyFlags = 4;
        }
        titleBar.invalidateAll();
        super.requestRebind();
    }

    // listener last registered on the title bar
    public InverseBindingListener titleCallback;

    // copies the title bar's data back into this binding
    public ViewDataBinding.PropertyChangedInverseListener titleBarListener = new ViewDataBinding.PropertyChangedInverseListener(5) {
        @Override
        public void onChange() {

            // Runs when the title bar notifies property 5. It reads the title bar's current data
            // and stores it here through setData, which marks bit 2 and requests a rebind.
            CommentFragmentBindingImpl bindingImpl = CommentFragmentBindingImpl.this;
            TabSettingState dataVal = bindingImpl.titleBar.data;
            TabSettingState dataVal2 = bindingImpl.data;

            if (bindingImpl != null)
            {
                bindingImpl.setData(dataVal);
            }
    }
    };

}
