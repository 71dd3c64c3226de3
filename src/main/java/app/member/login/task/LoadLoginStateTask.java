/*
 * Handles the login-state response that follows a successful login. On success, if
 * MemberInfoManager still reports the member as logged in, it requests the member page and hands
 * it to MemberInfoTask. On error, it forwards the error to the optional callback and turns off
 * refreshing in the login state controller.
 */
package app.member.login.task;

import app.callback.SimpleCallback;
import app.core.log.Logger;
import app.login.state.LoginStateController;
import app.member.MemberInfoManager;
import app.request.BaseRequest;
import app.request.callback.ResponseCallback;
import app.request.exception.RequestException;
import app.util.text.StringFormatter;

public  final class LoadLoginStateTask   extends ResponseCallback {
    public final SimpleCallback callback;


    @Override
    public void onError(BaseRequest request, RequestException error) {
        // The callback is optional; without it the error only affects the controller.
        if (this.callback != null) {
            this.callback.onLoaded(request, error);

        }

        MemberInfoManager.Singleton holder = MemberInfoManager.holder;
        LoginStateController controller = holder.getInstance().loginStateController;
        if (controller != null) {
            controller.setRefreshEnabled(false);
        }

    }

    @Override
    public void onSuccess(Object response) {
        String s = (String)response;
        Logger.error("loadLoginState  " + s);
        MemberInfoManager.Singleton holder = MemberInfoManager.holder;
        // The response body is only logged; the logged-in flag set by LoginResultCallback decides
        // whether member info is loaded.
        if (holder.getInstance().isLoggedIn()) {
            BaseRequest request = StringFormatter.createRequest("member/");

            MemberInfoTask task = new MemberInfoTask();
            request.execute(task);
        }

    }

    public LoadLoginStateTask(SimpleCallback callback) {
        this.callback = callback;
    }
}
