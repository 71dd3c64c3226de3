/*
 * Abstract binding for the comment screen that keeps three of the views it is handed: the motion
 * root, the included title bar binding, and the constraint layout passed as reloadView, which is
 * stored as contentLayout. The other views reach the constructor and are dropped. Callers pass the
 * screen state to setData, which CommentFragmentBindingImpl implements by forwarding it to the
 * title bar on the next rebind.
 */
package app.biz.detail.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.base.title.TabSettingState;

import com.kevin.lib.widget.textview.JChineseTextView;
import com.kevin.widget.ptlrecyclerview.autoload.AutoLoadRecyclerView;

public abstract class CommentFragmentBinding extends ViewDataBinding
{
    public TabSettingState data;

    public final MotionLayout motionRoot;
    public final ConstraintLayout contentLayout;
    /**
     * Included binding; the title bar's own views and state are bound through it rather than
     * through this class.
     */
    public final BaseTitleBarBinding titleBar;

    public CommentFragmentBinding(Object component, View root, int localFieldCount,
                                     FrameLayout backgroundView, MotionLayout motionRoot, FrameLayout content, ConstraintLayout reloadView,
                                     AutoLoadRecyclerView listView,
                                     Group loadingGroup, ProgressBar progressBar,
                                     View resloadView,
                                     BaseTitleBarBinding titleBar, JChineseTextView rootTextView, Guideline guideline)
    {
        super(component, root, localFieldCount);
        this.motionRoot = motionRoot;
        this.contentLayout = reloadView;
        this.titleBar = titleBar;
    }

    public abstract void setData(TabSettingState arg);
}
