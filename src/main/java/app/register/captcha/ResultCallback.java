/*
 * Publishes the parsed registration outcome, which ResultParser passes to onFailure, through the
 * view model's registerResult LiveData so observers receive it. Request errors arriving at
 * onLoaded are dropped.
 */
package app.register.captcha;

import app.callback.SimpleCallback;
import app.register.captcha.model.RegisterResult;
import app.request.BaseRequest;
import app.request.exception.RequestException;

public final class ResultCallback extends SimpleCallback<RegisterResult> {
    @Override
    public void onFailure(RegisterResult result) {
        // LiveData.setValue must be called on the main thread, so this callback has to be invoked
        // there.
        this.viewModel.registerResult.setValue(result);
    }

    public final CaptchaViewModel viewModel;

    @Override
    public void onLoaded(BaseRequest request, RequestException response) {
    }

    public ResultCallback(CaptchaViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
