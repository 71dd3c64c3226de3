/*
 * Implements every MotionLayout.TransitionListener callback as an empty body, so a subclass
 * overrides only the transition events it needs.
 */
package app.ui.motion;

import androidx.constraintlayout.motion.widget.MotionLayout;

public class MotionListenerAdapter  implements MotionLayout.TransitionListener {

    @Override
    public void onTransitionStarted(MotionLayout motionLayout, int i, int i1) {

    }

    @Override
    public void onTransitionTrigger(MotionLayout motionLayout, int i, boolean b, float v) {

    }

    @Override
    public void onTransitionChange(MotionLayout motionLayout, int i, int i1, float v) {

    }

    @Override
    public void onTransitionCompleted(MotionLayout motionLayout, int i) {

    }
}
