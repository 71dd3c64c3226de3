package app.member.login;

import app.callback.SimpleCallback;
import app.core.log.Logger;
import app.member.login.model.LoginResult;
import app.request.BaseRequest;
import app.request.error.RequestError;
import app.ui.status.ErrorReporter;

/**
 * Receives the outcome of a login attempt and passes it to LoginViewModel.
 */
public final class LoginCallback extends SimpleCallback<LoginResult> {
    public final LoginViewModel viewModel;

    @Override
    public void onFailure(Object result) {
        LoginResult b = (LoginResult)result;
        Logger.error("verfication  " + b);
        this.viewModel.loginResult.i(b);
    }

    @Override
    public void onLoaded(BaseRequest request, RequestError error) {
        Logger.error("verfication onFailure  " + error);
        ErrorReporter reporter = this.viewModel.status_data;
        String message = null;
        if (reporter != null) {
            if (error != null) {
                message = error.getMessage();
            }

            reporter.report(message);
        }
    }

    public LoginCallback(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
