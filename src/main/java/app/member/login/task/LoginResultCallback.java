/*
 * Acts on LoginTask's parsed result. A SUCCESS status marks the member logged in and starts the
 * login-state request, while any other status or a null result marks them logged out. Either way,
 * the result then goes to LoginTask's callback.
 */
package app.member.login.task;

import app.callback.SimpleCallback;
import app.member.MemberInfoManager;
import app.member.login.model.LoginResult;
import app.parser.html.ParseCallback;
import app.util.text.StringFormatter;

public final class LoginResultCallback implements ParseCallback {
    public final LoginTask viewModel ;
    @Override
    public void onParsed(Object result) {
        LoginResult bean = (LoginResult)result;
        if (LoginResult.Status.SUCCESS == (bean != null ? bean.status : null)) {
            MemberInfoManager.Singleton holder = MemberInfoManager.holder;
            holder.getInstance().updateLoginState(true, true);
            final SimpleCallback callback = this.viewModel.callback;

            StringFormatter.createRequest("member/ajax_loginsta.php?isindex=0&iscomment=0&isreload=0&0.3728687448453596")
                    .execute(new LoadLoginStateTask(callback));
        } else {

            MemberInfoManager instance = MemberInfoManager.holder.getInstance();
            instance.updateLoginState(false, false);

        }
        // A null bean is delivered as null, after the logged-out update.
        this.viewModel.callback.onFailure(bean);
    }
    public LoginResultCallback(LoginTask viewModel ) {
        this.viewModel = viewModel;
    }
}
