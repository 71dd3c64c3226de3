/*
 * Reacts to taps on the right-hand text of a registration input by asking the CaptchaViewModel to
 * load a new captcha. The other delegate callbacks keep the EmptyDelegate behavior.
 */
package app.register;

import android.widget.TextView;

import app.register.captcha.CaptchaViewModel;
import app.ui.base.BaseActivity;

import com.kevin.wenzhangba.login.widget.LoginRegEditView;
import com.kevin.wenzhangba.registe.BizRegActivity;

/**
 * 注册项点击事件监听
 */
public final class RegisterEditListener extends LoginRegEditView.EmptyDelegate {
    /**
     * Activity used to obtain the captcha view model on each tap.
     */
    public final BizRegActivity activity;

    /**
     * 右侧文字被点击时重新加载验证码
     */
    @Override
    public void onRightTextClick(LoginRegEditView view, TextView textView) {
        BaseActivity baseActivity = this.activity;
        baseActivity.obtainViewModel(CaptchaViewModel.class).loadCaptcha();
    }

    /**
     * 构造
     */
    public RegisterEditListener(BizRegActivity activity) {
        this.activity = activity;
    }
}
