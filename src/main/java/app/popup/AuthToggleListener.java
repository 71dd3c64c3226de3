/*
 * When the switch is checked, disables the two edit fields bizPostAuthEdit and bizPostFromEdit
 * under root; unchecking enables them again.
 */
package app.popup;

import android.view.View;
import android.widget.CompoundButton;

import com.wenzhangba.R;

import kotlin.jvm.internal.Intrinsics;

public final class AuthToggleListener implements CompoundButton.OnCheckedChangeListener {
	public final View root;

	public AuthToggleListener(View root) {
		super();
		this.root = root;
	}

	@Override
	public final void onCheckedChanged(CompoundButton btn, boolean isReOriginal) {
		// The views are looked up from root on every change, so they must exist in root's
		// hierarchy whenever the switch toggles.
		View view = root.findViewById(R.id.bizPostAuthEdit);
		Intrinsics.checkExpressionValueIsNotNull(view, "view.findViewById<View>(R.id.bizPostAuthEdit)");
		view.setEnabled(!isReOriginal);
		view = root.findViewById(R.id.bizPostFromEdit);
		Intrinsics.checkExpressionValueIsNotNull(view, "view.findViewById<View>(R.id.bizPostFromEdit)");
		view.setEnabled(!isReOriginal);
	}
}
