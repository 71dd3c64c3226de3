/*
 * Handles the cancel button of a SampleDialog. It dismisses the dialog first, then passes the
 * click to the dialog's cancelListener if one is set at click time.
 */
package app.ui.dialog.sample;

import android.view.View;

public final class SampleCancelListener implements View.OnClickListener {
    public final SampleDialog dialog;

    public SampleCancelListener(SampleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        View.OnClickListener cancelListener = this.dialog.cancelListener;
        if (cancelListener != null) {
            cancelListener.onClick(view);
        }
    }
}
