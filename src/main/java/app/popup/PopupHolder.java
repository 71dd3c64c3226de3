/*
 * Shared state for an option popup: OptionClickListener reads listener to report a choice and
 * popup to dismiss it after the click.
 */
package app.popup;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

public final class PopupHolder {
    public OptionSelectListener listener;
    public PopupWindow popup;
    public Context context;
    public View anchor;
    /** The popup's content view. */
    public View contentView;

    public PopupHolder(Context context) {
        this.context = context;
    }

    public interface OptionSelectListener {
        void select(int index, String item);
    }
}
