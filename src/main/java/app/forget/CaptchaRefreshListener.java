/*
 * Handles taps on the right-side text of the captcha input by asking the activity's
 * CaptchaViewModel to load a fresh captcha. The new image then reaches the field through observers
 * of captchaBitmap. All other delegate callbacks keep the EmptyDelegate behavior.
 */
package app.forget;

import android.widget.TextView;

import app.ui.base.BaseActivity;
import app.forget.model.CaptchaViewModel;

import com.kevin.wenzhangba.forget.BizForgetActivity;
import com.kevin.wenzhangba.login.widget.LoginRegEditView;

public final class CaptchaRefreshListener extends LoginRegEditView.EmptyDelegate {
    public final BizForgetActivity activity;
    
    public CaptchaRefreshListener(final BizForgetActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onRightTextClick(final LoginRegEditView loginRegEditView, final TextView textView) {
        final BaseActivity baseActivity = this.activity;
        baseActivity.obtainViewModel(CaptchaViewModel.class).loadCaptcha();
    }
}
