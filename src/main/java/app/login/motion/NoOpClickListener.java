package app.login.motion;

import android.view.View;

/**
 * One shared stateless instance with an empty click handler.
 */
public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
        // Only closes the dialog; no further action.
    }
}
