/*
 * Decides what the password-reset screen does once the result dialog is dismissed, using the
 * ResetResult status captured when the dialog was built. A successful request or a try-later
 * answer closes the activity. A wrong verification code loads a new captcha so the user can retry.
 * ID_ERROR and OTHER_ERROR leave the screen unchanged.
 */
package app.forget;

import app.ui.base.BaseActivity;
import app.forget.model.CaptchaViewModel;
import app.forget.model.ResetResult;
import app.widget.dialog.DialogHost;
import app.widget.dialog.OnDialogDismissListener;

public final class ForgetDialogActionListener implements OnDialogDismissListener {
    public final ResetResultDialogConsumer owner;
    public final ResetResult result;
    
    public ForgetDialogActionListener(final ResetResultDialogConsumer owner, final ResetResult result) {
        this.owner = owner;
        this.result = result;
    }
    
    @Override
    public final void onDismiss(final DialogHost dialogHost) {
        switch (this.result.status) {
            case SUCCESS:
            case TRY_LATER: {
                this.owner.activity.finish();
                break;
            }
            case VERFICATION_ERROR: {
                final BaseActivity baseActivity = this.owner.activity;
                baseActivity.obtainViewModel(CaptchaViewModel.class).loadCaptcha();
                break;
            }
            default: {
                break;
            }
        }
    }
}
