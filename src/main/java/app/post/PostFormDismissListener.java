/*
 * Shared stateless dismiss listener for the source-details popup. Closing the popup triggers no
 * further action.
 */
package app.post;

import android.widget.PopupWindow;

public final class PostFormDismissListener implements PopupWindow.OnDismissListener {

    public static final PostFormDismissListener INSTANCE = new PostFormDismissListener();

    @Override
    public final void onDismiss() {
    }
}
