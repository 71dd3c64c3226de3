/*
 * Reacts to a tap on the right-hand text of a LoginRegEditView by asking the login activity's
 * LoginViewModel to load a fresh captcha; every other delegate callback keeps EmptyDelegate's
 * behaviour.
 */
package app.login.motion;

import android.widget.TextView;

import app.member.login.LoginViewModel;
import app.ui.base.BaseActivity;

import com.kevin.wenzhangba.login.BizLoginActivity;
import com.kevin.wenzhangba.login.widget.LoginRegEditView;

public final class LoginEditorActionListener extends LoginRegEditView.EmptyDelegate {
    public final BizLoginActivity activity;

    public LoginEditorActionListener(BizLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightTextClick(LoginRegEditView loginRegEditView, TextView textView) {
        BaseActivity baseActivity = this.activity;
        // The view model is looked up again on each tap rather than cached.
        baseActivity.obtainViewModel(LoginViewModel.class).loadCaptcha();
    }
}
