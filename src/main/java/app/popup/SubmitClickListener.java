/*
 * On click, collects the popup's inputs into a SubmitResult, hands it to the controller's
 * ResultListener if one is set, then dismisses the popup.
 */
package app.popup;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.wenzhangba.R;

import app.article.model3.SubmitResult;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

@Metadata
public final class SubmitClickListener implements android.view.View.OnClickListener {
	public final PopupController controller;
	public final View root;

	public SubmitClickListener(PopupController controller, View root) {
		this.controller = controller;
		this.root = root;
	}

	@Override
	public final void onClick(View view) {
		Switch btn;
		Switch reOriginalBtn;
		EditText fromTxt;
		EditText fromUrlTxt;
		PopupController.ResultListener listener;
		SubmitResult result = new SubmitResult();
		reOriginalBtn = root.findViewById(R.id.bizPostFromOriginalBtn);
		Intrinsics.checkExpressionValueIsNotNull(reOriginalBtn, "view.findViewById<Switch\u2026d.bizPostFromOriginalBtn)");
		btn = reOriginalBtn;
		// success holds the switch's checked state, message holds the text of bizPostAuthEdit and
		// url holds the text of bizPostFromEdit. For example, a checked switch with empty fields
		// gives success true and two empty strings.
		result.success = btn.isChecked();
		fromTxt = root.findViewById(R.id.bizPostAuthEdit);
		Intrinsics.checkExpressionValueIsNotNull(fromTxt, "view.findViewById<EditText>(R.id.bizPostAuthEdit)");
		result.message = fromTxt.getText().toString();
		fromUrlTxt = root.findViewById(R.id.bizPostFromEdit);
		Intrinsics.checkExpressionValueIsNotNull(fromUrlTxt, "view.findViewById<EditText>(R.id.bizPostFromEdit)");
		result.url = fromUrlTxt.getText().toString();
		listener = controller.listener;
		if (listener != null) {
			listener.onResult(result);
		}
		// Dismissal runs after the listener, so the result is delivered first, and it happens
		// whether or not a listener is set.
		controller.dismiss();
	}
}
