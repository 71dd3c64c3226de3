/*
 * Adapts login-flow results to LoginViewModel. A LoginResult arriving through onFailure is logged
 * and published to the loginResult LiveData. A request error arriving through onLoaded is logged
 * and passed as text to the statusData reporter.
 */
package app.member.login;

import app.callback.SimpleCallback;
import app.core.log.Logger;
import app.member.login.model.LoginResult;
import app.request.BaseRequest;
import app.request.exception.RequestException;
import app.view.feedback.ErrorReporter;

public final class LoginCallback extends SimpleCallback<LoginResult> {
    public final LoginViewModel viewModel;

    @Override
    public void onFailure(LoginResult result) {
        LoginResult b = result;
        Logger.error("verfication  " + b);
        this.viewModel.loginResult.setValue(b);
    }

    @Override
    public void onLoaded(BaseRequest request, RequestException error) {
        Logger.error("verfication onFailure  " + error);
        ErrorReporter reporter = this.viewModel.statusData;
        // With a null error, report still runs, but with a null message; with no reporter, nothing
        // is shown.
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
