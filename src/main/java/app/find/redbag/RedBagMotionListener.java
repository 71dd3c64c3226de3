/*
 * Motion listener for the red bag screen that closes RedBagActivity when a transition ends at
 * progress 0, its start state; a transition that ends anywhere else leaves the screen open.
 */
package app.find.redbag;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.kevin.wenzhangba.find.redbag.RedBagActivity;

import app.ui.motion.MotionListenerAdapter;

public final class RedBagMotionListener extends MotionListenerAdapter {
    public final RedBagActivity activity;

    public RedBagMotionListener(RedBagActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onTransitionCompleted(MotionLayout motionLayout, int motionStartId) {
        // Closes the screen once the motion has returned to its start
        float progress = motionLayout.getProgress();
        if (progress == 0.0f) {
            activity.finish();
        }
    }
}
