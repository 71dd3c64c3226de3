/*
 * Handles the confirm button of a SampleDialog. It dismisses the dialog first, then passes the
 * click to the dialog's confirmListener if one is set at click time.
 */
package app.ui.dialog.sample;

import android.view.View;

public final class SampleConfirmListener implements View.OnClickListener {
    public final SampleDialog dialog;

    public SampleConfirmListener(SampleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        View.OnClickListener confirmListener = this.dialog.confirmListener;
        if (confirmListener != null) {
            confirmListener.onClick(view);
        }
    }
}
