package app.ui.motion;

import androidx.constraintlayout.motion.widget.MotionLayout;

/**
 * Every callback is empty, so a subclass overrides only those it needs.
 */
public class MotionListenerAdapter  implements MotionLayout.h_2 {

    @Override
    public void a(MotionLayout motionLayout, int i, int i1) {

    }

    @Override
    public void b(MotionLayout motionLayout, int i, boolean b, float v) {

    }

    @Override
    public void c(MotionLayout motionLayout, int i, int i1, float v) {

    }
}
