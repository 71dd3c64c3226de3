/*
 * Ties the login screen's visibility to a MotionLayout transition and closes the activity when the
 * transition ends back at its start.
 */
package app.login.motion

import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout
import app.login.ui.binding.BizLoginBaseBinding as LoginBinding
import app.ui.motion.MotionListenerAdapter
import com.kevin.wenzhangba.login.BizLoginActivity

class LoginTransitionListener(private val activity: BizLoginActivity) : MotionListenerAdapter() {

    /**
     * Progress runs from 0 at the start state to 1 at the end, so the grandparent of contentView
     * fades with the motion.
     */
    override fun onTransitionChange(motionLayout: MotionLayout, startId: Int, endId: Int, progress: Float) {
        ((activity.binding as LoginBinding?)?.contentView?.parent?.parent as ViewGroup).alpha = motionLayout.progress
    }

    override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
        ((activity.binding as LoginBinding?)?.contentView?.parent?.parent as ViewGroup)?.alpha = motionLayout.progress
        // Transition rolled all the way back: close the login screen
        if (motionLayout.progress == 0F) {
            activity.finish()
        }
    }
}
