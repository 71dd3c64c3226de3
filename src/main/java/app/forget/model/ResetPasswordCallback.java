/*
 * Adapts the outcome of the reset-password request to CaptchaViewModel: a parsed ResetResult is
 * published to resetResult, and a failure is reported through the view model's statusData.
 */
package app.forget.model;

import app.callback.SimpleCallback;
import app.view.feedback.ErrorReporter;
import app.request.BaseRequest;
import app.request.exception.RequestException;

public final class ResetPasswordCallback extends SimpleCallback<ResetResult> {
    public final CaptchaViewModel viewModel;
    
    public ResetPasswordCallback(final CaptchaViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }
    
    @Override
    public void onSuccess(final ResetResult resetResult) {
        this.viewModel.resetResult.setValue(resetResult);
    }
    
    @Override
    public void onError(final BaseRequest baseRequest, final RequestException ex) {
        // Without a statusData the error is dropped, and a null exception is passed on as a null
        // message.
        final ErrorReporter statusData = this.viewModel.statusData;
        if (statusData != null) {
            String message;
            if (ex != null) {
                message = ex.getMessage();
            }
            else {
                message = null;
            }
            statusData.showError(message);
        }
    }
}
