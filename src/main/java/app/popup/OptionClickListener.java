/*
 * Handles a click on one option row. It reports the option's text and its index in the adapter's
 * items to the holder's listener, then dismisses the holder's popup.
 */
package app.popup;

import android.view.View;
import android.widget.PopupWindow;

import app.set.listeners.CommonUtilsKt;

import kotlin.Metadata;

@Metadata
public final class OptionClickListener implements android.view.View.OnClickListener {
	public final OptionAdapter adapter;
	public final String optionText;

	public OptionClickListener(OptionAdapter adapter, String optionText) {
		this.adapter = adapter;
		this.optionText = optionText;
	}

	@Override
	public final void onClick(View view) {
		int index;
		PopupHolder.OptionSelectListener listener;
		OptionAdapter adapter;
		adapter = this.adapter;
		PopupHolder holder = adapter.holder;
		listener = holder.listener;
		if (listener != null) {
			index = CommonUtilsKt.indexOf(adapter.items, optionText);
			listener.select(index, optionText);
		}
		// Dismissal does not depend on a listener being set.
		holder = this.adapter.holder;
		PopupWindow window = holder.popup;
		if (window != null) {
			window.dismiss();
		}
	}
}
