/*
 * Checks the registration inputs when submit is tapped and, if they pass, posts them to the member
 * registration endpoint. It reads five fields from the activity binding and reports the first
 * problem through the CaptchaViewModel's error reporter. Otherwise it builds a parameter map from
 * the typed values plus any values stored in the view model's form. Any error ends the click
 * without a request, so only a fully valid form is sent.
 */
package app.register;

import android.text.Editable;
import android.view.View;

import app.login.ui.binding.RegActivityBinding;
import app.http.HttpClient;
import app.register.captcha.CaptchaViewModel;
import app.register.captcha.ResultCallback;
import app.register.captcha.model.RegisterForm;
import app.register.submit.ResultParser;
import app.ui.base.BaseActivity;
import app.view.feedback.ErrorReporter;

import com.kevin.wenzhangba.login.widget.LoginRegEditView;
import com.kevin.wenzhangba.registe.BizRegActivity;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import java.util.IdentityHashMap;

/**
 * 注册页点击事件处理器
 */
@Metadata
public final class RegisterSubmitClickListener implements View.OnClickListener {
    public final BizRegActivity activity;

    /**
     * 注册点击事件处理
     */
    @Override
    public final void onClick(View view) {
        LoginRegEditView loginRegEditView;
        BaseActivity baseActivity = this.activity;
        // The view model supplies both the error reporter and the stored form used below.
        CaptchaViewModel captchaViewModel = baseActivity.obtainViewModel(CaptchaViewModel.class);
        RegActivityBinding regActivityBinding = this.activity.binding;
        // If the binding or the field is null, String.valueOf gives the four-letter text "null",
        // so that field passes the empty check below.
        Editable text = (regActivityBinding == null || (loginRegEditView = regActivityBinding.userName) == null) ? null : loginRegEditView.getText();
        String valueOf = String.valueOf(text);
        RegActivityBinding regActivityBinding2 = this.activity.binding;
        Editable text2 = (regActivityBinding2 == null || (loginRegEditView = regActivityBinding2.password) == null) ? null : loginRegEditView.getText();
        String valueOf2 = String.valueOf(text2);
        RegActivityBinding regActivityBinding3 = this.activity.binding;
        Editable text3 = (regActivityBinding3 == null || (loginRegEditView = regActivityBinding3.confirmPassword) == null) ? null : loginRegEditView.getText();
        String valueOf3 = String.valueOf(text3);
        RegActivityBinding regActivityBinding4 = this.activity.binding;
        Editable text4 = (regActivityBinding4 == null || (loginRegEditView = regActivityBinding4.email) == null) ? null : loginRegEditView.getText();
        String valueOf4 = String.valueOf(text4);
        RegActivityBinding regActivityBinding5 = this.activity.binding;
        Editable text5 = (regActivityBinding5 == null || (loginRegEditView = regActivityBinding5.code) == null) ? null : loginRegEditView.getText();
        String valueOf5 = String.valueOf(text5);
        // Checks run in a fixed order (user name, password, confirmation, email, code), and only
        // the first empty field is reported. If statusData is null, no message is shown, yet no
        // request is sent either.
        if (valueOf.length() == 0) {
            ErrorReporter errorReporter = captchaViewModel.statusData;
            if (errorReporter != null) {
                errorReporter.showError("用户名不能为空");
            }
        } else if (valueOf2.length() == 0) {
            ErrorReporter errorReporter2 = captchaViewModel.statusData;
            if (errorReporter2 != null) {
                errorReporter2.showError("请输入密码");
            }
        } else if (valueOf3.length() == 0) {
            ErrorReporter errorReporter3 = captchaViewModel.statusData;
            if (errorReporter3 != null) {
                errorReporter3.showError("请输入确认密码");
            }
        } else if (valueOf4.length() == 0) {
            ErrorReporter errorReporter4 = captchaViewModel.statusData;
            if (errorReporter4 != null) {
                errorReporter4.showError("请输入邮箱");
            }
        } else if (valueOf5.length() == 0) {
            ErrorReporter errorReporter5 = captchaViewModel.statusData;
            if (errorReporter5 != null) {
                errorReporter5.showError("请填写验证码");
            }
        } else if (Intrinsics.areEqual(valueOf2, valueOf3)) {
            RegisterForm form = captchaViewModel.form;
            ResultCallback resultCallback = new ResultCallback(captchaViewModel);
            // IdentityHashMap compares keys by reference, and each key here is a distinct literal,
            // so each key appears once.
            IdentityHashMap identityHashMap = new IdentityHashMap();
            String str = form != null ? form.userName : null;
            // Values from the stored form are added only when both the form and that field are
            // non-null, so these four keys can be missing from the request.
            if (str != null) {
                identityHashMap.put("dopost", str);
            }
            String str2 = form != null ? form.email : null;
            if (str2 != null) {
                identityHashMap.put("step", str2);
            }
            String str3 = form != null ? form.password : null;
            if (str3 != null) {
                identityHashMap.put("mtype", str3);
            }
            String str4 = form != null ? form.code : null;
            if (str4 != null) {
                identityHashMap.put("regtype", str4);
            }
            identityHashMap.put("userid", valueOf);
            identityHashMap.put("userpwd", valueOf2);
            // The two passwords are known to be equal here, so sending the first one twice matches
            // sending the confirmation.
            identityHashMap.put("userpwdok", valueOf2);
            identityHashMap.put("email", valueOf4);
            identityHashMap.put("sexs", "");
            identityHashMap.put("vdcode", valueOf5);
            identityHashMap.put("agree", "");
            // The request is enqueued with a ResultParser wrapping a ResultCallback for this view
            // model, which receives the outcome; onClick does not wait for it.
            HttpClient.post("member/reg_new.php", identityHashMap).enqueue(new ResultParser(resultCallback));
        } else {
            ErrorReporter errorReporter6 = captchaViewModel.statusData;
            if (errorReporter6 != null) {
                errorReporter6.showError("两次密码不一致");
            }
        }
    }

    /**
     * 构造
     */
    public RegisterSubmitClickListener(BizRegActivity activity) {
        this.activity = activity;
    }
}
