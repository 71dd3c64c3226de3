/*
 * Keeps the login title's alpha in step with a MotionLayout transition by passing the layout's
 * current progress to BizLoginActivity.applyTitleAlpha while the transition runs and again when it
 * ends.
 */
package app.login.motion;

import androidx.constraintlayout.motion.widget.MotionLayout;

import app.ui.motion.MotionListenerAdapter;

import com.kevin.wenzhangba.login.BizLoginActivity;

public final class LoginMotionListener extends MotionListenerAdapter {
    public final BizLoginActivity activity;

    public LoginMotionListener(BizLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTransitionChange(MotionLayout motionLayout, int i2, int i3, float f2) {
        // Progress is read from the layout itself, so the completion callback also applies the
        // final state even if no last change event arrived.
        float f = motionLayout.getProgress();
        BizLoginActivity.applyTitleAlpha(activity, f);
    }

    @Override
    public void onTransitionCompleted(MotionLayout motionLayout, int i2) {
        float progress = motionLayout.getProgress();
        BizLoginActivity.applyTitleAlpha(activity, progress);
    }
}
