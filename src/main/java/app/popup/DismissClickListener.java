/*
 * Click handler that calls PopupController.dismiss, which cancels the controller's pending handler
 * work and hides its popup if it is showing.
 */
package app.popup;

import android.view.View;

import kotlin.Metadata;

@Metadata
public final class DismissClickListener implements android.view.View.OnClickListener {
	public final PopupController controller;

	public DismissClickListener(PopupController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public final void onClick(View view) {
		controller.dismiss();
	}
}
