/*
 * Validates the forgotten-password form when submit is tapped and, if the form is complete, posts
 * it to the server. The user name, email and captcha are read from the activity's binding and
 * checked in that order. The first empty one produces an error through the view model's
 * statusData, and if statusData is null the click is silently ignored. When all three are filled,
 * the form goes out as a POST whose response flows through ResetPasswordResponseHandler and
 * ResetPasswordCallback into the view model's resetResult LiveData.
 */
package app.forget;

import android.text.Editable;
import android.view.View;

import app.ui.base.BaseActivity;
import app.view.feedback.ErrorReporter;
import app.forget.model.CaptchaViewModel;
import app.forget.model.ResetPasswordCallback;
import app.forget.model.net.ResetPasswordResponseHandler;
import app.login.ui.binding.ForgetViewBinding;
import app.http.HttpClient;

import com.kevin.wenzhangba.forget.BizForgetActivity;
import com.kevin.wenzhangba.login.widget.LoginRegEditView;

import kotlin.Metadata;

import java.util.HashMap;

@Metadata
public final class SubmitClickListener implements View.OnClickListener {
    public final BizForgetActivity activity;
    
    public SubmitClickListener(final BizForgetActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        final BaseActivity baseActivity = this.activity;
        final CaptchaViewModel viewModel = baseActivity.obtainViewModel(CaptchaViewModel.class);
        final ForgetViewBinding binding = this.activity.binding;
        LoginRegEditView userNameEdit;
        Editable userNameText;
        if (binding != null && (userNameEdit = binding.userNameEdit) != null) {
            userNameText = userNameEdit.getText();
        }
        else {
            userNameText = null;
        }
        // String.valueOf on a missing Editable yields the text "null", so a null binding or field
        // passes the emptiness check below. Only a field that is present but blank counts as
        // empty.
        final String userName = String.valueOf(userNameText);
        final ForgetViewBinding binding2 = this.activity.binding;
        LoginRegEditView emailEdit;
        Editable emailText;
        if (binding2 != null && (emailEdit = binding2.emailEdit) != null) {
            emailText = emailEdit.getText();
        }
        else {
            emailText = null;
        }
        final String email = String.valueOf(emailText);
        final ForgetViewBinding binding3 = this.activity.binding;
        LoginRegEditView captchaEdit;
        Editable captchaText;
        if (binding3 != null && (captchaEdit = binding3.captchaEdit) != null) {
            captchaText = captchaEdit.getText();
        }
        else {
            captchaText = null;
        }
        final String captcha = String.valueOf(captchaText);
        final ErrorReporter statusData;
        final String message;
        // Checks stop at the first empty field, so each click shows at most one message; for
        // example, an empty name and an empty email report only the name.
        if (userName.length() == 0) {
            statusData = viewModel.statusData;
            if (statusData == null) {
                return;
            }
            message = "用户名不能为空";
        }
        else if (email.length() == 0) {
            statusData = viewModel.statusData;
            if (statusData == null) {
                return;
            }
            message = "邮箱不能为空";
        }
        else {
            if (captcha.length() != 0) {
                // The callback holds the view model so that a parsed result or a request error is
                // delivered back to it.
                final ResetPasswordCallback resetPasswordCallback = new ResetPasswordCallback(viewModel);
                final HashMap hashMap = new HashMap();
                hashMap.put("dopost", "getpwd");
                hashMap.put("gourl", "");
                hashMap.put("userid", userName);
                hashMap.put("mail", email);
                hashMap.put("vdcode", captcha);
                hashMap.put("type", "1");
                HttpClient.post("member/resetpassword_wenzhang.php", hashMap, null).execute(new ResetPasswordResponseHandler(resetPasswordCallback));
                return;
            }
            statusData = viewModel.statusData;
            if (statusData == null) {
                return;
            }
            message = "验证码不能为空";
        }
        statusData.showError(message);
    }
}
