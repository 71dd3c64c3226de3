/*
 * Abstract binding for a motion-layout screen that stores two views: the constraint layout passed
 * as reloadView, exposed as contentLayout, and the MotionLayout root. The background view and the
 * guideline it receives are not kept.
 */
package app.biz.detail.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class MotionLayoutBinding extends ViewDataBinding
{

    public final ConstraintLayout contentLayout;
    public final MotionLayout motionRoot;

    public MotionLayoutBinding(Object component, View root, int localFieldCount,
                                  ConstraintLayout reloadView,
                                  FrameLayout backgroundView, Guideline guideline,
                                  MotionLayout motionRoot)
    {
        super(component, root, localFieldCount);
        this.contentLayout = reloadView;
        this.motionRoot = motionRoot;
    }
}
