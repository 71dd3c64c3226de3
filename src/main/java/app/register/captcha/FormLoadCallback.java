/*
 * Receives the registration form that FormInputParser parses and passes to onFailure, and stores
 * it on the shared CaptchaViewModel. Load errors arrive at onLoaded and are ignored.
 */
package app.register.captcha;

import app.callback.SimpleCallback;
import app.register.captcha.model.RegisterForm;
import app.request.BaseRequest;
import app.request.exception.RequestException;

public final class FormLoadCallback extends SimpleCallback<RegisterForm> {
    @Override
    public void onFailure(RegisterForm form) {
        this.viewModel.form = form;
    }

    public final CaptchaViewModel viewModel;

    @Override
    public void onLoaded(BaseRequest request, RequestException response) {
    }

    public FormLoadCallback(CaptchaViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
