/*
 * Provides one shared long-click listener for history rows. Returning true tells Android the long
 * press was handled, so no default long-press behavior follows.
 */
package app.history;

import android.view.View;

public final class ConsumeLongClickListener implements View.OnLongClickListener {
    public static final ConsumeLongClickListener INSTANCE;
    
    // Consumes every long click.
    @Override
    public final boolean onLongClick(final View view) {
        return true;
    }
    
    static {
        INSTANCE = new ConsumeLongClickListener();
    }
}
