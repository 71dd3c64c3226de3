/*
 * Dismiss listener for the result dialog. When the dialog closes, it finishes the activity held by
 * the observer, but only if the response status is at ordinal 2 of its enum. Any other status
 * keeps the screen open.
 */
package app.post;

import app.widget.dialog.DialogHost;
import app.widget.dialog.OnDialogDismissListener;
import app.article.model3.ResponseResult;

public final class ExitDialogListener implements OnDialogDismissListener {
    public final MessageDialogObserver observer;
    public final ResponseResult result;

    public ExitDialogListener(MessageDialogObserver messageDialogObserver, ResponseResult responseResult) {
        this.observer = messageDialogObserver;
        this.result = responseResult;
    }

    @Override
    public final void onDismiss(DialogHost dialogHost) {
        if (this.result.status.ordinal() == 2) {
            this.observer.activity.finish();
        }
    }
}
