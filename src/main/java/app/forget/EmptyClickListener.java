/*
 * Supplies one shared click listener that ignores every click, for places where a listener must be
 * given but the click needs no action.
 */
package app.forget;

import android.view.View;

import kotlin.Metadata;

@Metadata
public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE;
    
    @Override
    public final void onClick(final View view) {
        // Intentionally does nothing.
    }
    
    static {
        INSTANCE = new EmptyClickListener();
    }
}
