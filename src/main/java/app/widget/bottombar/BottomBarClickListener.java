/*
 * Handles a tap on a bottom bar item: finds the tapped view's index in the bar's items, selects
 * it, then reports the item and index to the bar's click listener if one is set.
 */
package app.widget.bottombar;

import android.view.View;

import com.kevin.lib.widget.bar.BottomBar;

public final class BottomBarClickListener implements View.OnClickListener {

    public final BottomBar bottomBar;

    public BottomBarClickListener(BottomBar bottomBar) {
        this.bottomBar = bottomBar;
    }

    @Override
    public final void onClick(View view) {
        BottomBar bar = this.bottomBar;
        int index = bar.items.indexOf(view);
        bar.select(index);
        BottomBar.OnBottomBarClickListener listener = bar.clickListener;
        if (listener != null) {
            listener.onItemClick(bar.items.get(index), index);
        }
    }
}
