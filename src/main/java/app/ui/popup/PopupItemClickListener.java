/*
 * Click handler for one popup row. It reports the row's position and text to the helper's
 * ItemSelectListener if one is set, then dismisses the popup if it exists. The listener is called
 * before the dismiss.
 */
package app.ui.popup;

import android.view.View;
import android.widget.PopupWindow;

import app.set.listeners.CommonUtilsKt;

@kotlin.Metadata
public final class PopupItemClickListener implements View.OnClickListener {
    public final PopupItemAdapter owner;
    public final String text;

    public PopupItemClickListener(PopupItemAdapter popupItemAdapter, String str) {
        this.owner = popupItemAdapter;
        this.text = str;
    }

    @Override
    public final void onClick(View view) {
        ItemPopupHelper.ItemSelectListener itemSelectListener = this.owner.popupHelper.listener;
        if (itemSelectListener != null) {
            // The position comes from searching items for the text, not from the row's adapter
            // position.
            itemSelectListener.onItemSelected(CommonUtilsKt.indexOf(this.owner.items, this.text), this.text);
        }
        PopupWindow popupWindow = this.owner.popupHelper.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
