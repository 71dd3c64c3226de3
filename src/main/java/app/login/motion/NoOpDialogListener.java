package app.login.motion;

import app.widget.dialog.DialogHost;
import app.widget.dialog.OnDialogDismissListener;

/**
 * One shared stateless instance. Dismissing the dialog starts no further work.
 */
public final class NoOpDialogListener implements OnDialogDismissListener {
    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    @Override
    public final void onDismiss(DialogHost dialogHost) {
        // Nothing to do when the dialog is dismissed.
    }
}
