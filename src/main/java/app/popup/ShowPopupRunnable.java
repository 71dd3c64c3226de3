/*
 * Runnable that finds the bizPostFromPop MotionLayout under the controller's anchor and runs its
 * transition to the end state. It does nothing when the anchor or that view is absent.
 */
package app.popup;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.wenzhangba.R;

public final class ShowPopupRunnable implements Runnable {
	public final PopupController controller;

	public ShowPopupRunnable(PopupController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public final void run() {
		View anchor = this.controller.anchor;
		if (anchor != null) {
			MotionLayout view = (MotionLayout) anchor.findViewById(R.id.bizPostFromPop);
			if (view != null) {
				view.transitionToEnd();
			}
		}
	}
}
