/*
 * Shared stateless dismiss listener for the attachment list popup. Closing it triggers nothing.
 */
package app.post;

import android.widget.PopupWindow;

public final class PostMenuDismissListener implements PopupWindow.OnDismissListener {

    public static final PostMenuDismissListener INSTANCE = new PostMenuDismissListener();

    @Override
    public final void onDismiss() {
    }
}
