/*
 * Handles each login result. On success it may reopen the route the user was headed to and then
 * leaves the login screen; on failure it shows a one-button dialog with the result's message and
 * requests a new captcha.
 */
package app.login.motion;

import app.member.login.LoginViewModel;
import app.member.login.model.LoginResult;
import app.ui.base.BaseActivity;
import app.ui.dialog.sample.SampleDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kevin.wenzhangba.login.BizLoginActivity;

import androidx.lifecycle.Observer;

public final class LoginResultObserver<T> implements Observer {
    public final BizLoginActivity activity;

    public LoginResultObserver(BizLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        LoginResult result = (LoginResult) o;
        if (result.status == LoginResult.Status.SUCCESS) {
            // LoginInterceptor 拦截时带来的原路径：登录后继续打开
            String jumpPath = this.activity.getIntent().getStringExtra("LOGIN_JUMP_PATH_KEY");
            // With no stored path the screen just closes; with one, every extra of the login
            // intent is forwarded to the target route.
            if (jumpPath != null) {
                ARouter.getInstance().build(jumpPath).with(this.activity.getIntent().getExtras()).navigation(this.activity);
            }
            // Runs after the navigation call and whether or not a path was found, so the login
            // screen closes in both cases.
            this.activity.onBackPressed();
            return;
        }
        SampleDialog dialog = new SampleDialog(this.activity);
        dialog.setTitle("提示");
        // String.valueOf turns a null message into the text "null".
        dialog.setMessage(String.valueOf(result.message));
        dialog.showCancel = false;
        dialog.showConfirm = true;
        dialog.cancelText = "";
        dialog.confirmText = "确定";
        // Only the confirm button is shown; both listeners do nothing, so the dialog simply
        // closes.
        dialog.setConfirmListener(null, NoOpClickListener.INSTANCE);
        dialog.setOnDismissListener(NoOpDialogListener.INSTANCE);
        dialog.show();
        BaseActivity baseActivity = this.activity;
        // Reload the captcha after a failed login.
        baseActivity.obtainViewModel(LoginViewModel.class).loadCaptcha();
    }
}
