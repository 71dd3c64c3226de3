package app.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import kotlin.jvm.internal.Intrinsics;

public final class ItemPopupHelper {
    /**
     * listener and popupWindow may be null. The item click handler checks both.
     */
    public ItemSelectListener listener;
    public View anchorView;
    public PopupWindow popupWindow;
    public Context context;

    public interface ItemSelectListener {
        void onItemSelected(int position, String item);
    }

    public ItemPopupHelper(Context context) {
        // A null context fails at once. If h_2.e returns, "throw null" raises a
        // NullPointerException.
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        this.context = context;
    }
}
