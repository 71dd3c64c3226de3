/*
 * When the login button is clicked, reads the user name, password and captcha text from the
 * activity's binding and posts them as a form to member/index_do.php through HttpClient, along
 * with a fixed set of browser-style headers. The reply goes to a LoginTask that wraps a
 * LoginCallback holding the activity's LoginViewModel. No input is checked here, so empty fields
 * are sent as empty strings.
 */
package app.login.motion;

import android.text.Editable;
import android.view.View;

import app.login.ui.binding.BizLoginBaseBinding;
import app.member.login.LoginCallback;
import app.member.login.LoginViewModel;
import app.member.login.task.LoginTask;
import app.http.HttpClient;
import app.ui.base.BaseActivity;

import com.kevin.wenzhangba.login.BizLoginActivity;
import com.kevin.wenzhangba.login.widget.LoginRegEditView;

import java.util.HashMap;
import java.util.LinkedHashMap;

public final class LoginSubmitClickListener implements View.OnClickListener {
    public final BizLoginActivity activity;

    public LoginSubmitClickListener(BizLoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity baseActivity = this.activity;
        LoginViewModel viewModel = baseActivity.obtainViewModel(LoginViewModel.class);
        LoginRegEditView loginRegEditView;
        BizLoginBaseBinding baseBinding = this.activity.binding;
        Editable userNameText;
        // A missing binding or field leaves the Editable null, and String.valueOf then gives the
        // text "null"; an unbound layout would therefore post userid=null.
        if (baseBinding != null && (loginRegEditView = baseBinding.userNameEdit) != null) {
            userNameText = loginRegEditView.getText();
        } else {
            userNameText = null;
        }
        String valueOf = String.valueOf(userNameText);
        LoginRegEditView loginRegEditView2;
        BizLoginBaseBinding baseBinding2 = this.activity.binding;
        Editable passwordText;
        if (baseBinding2 != null && (loginRegEditView2 = baseBinding2.passwordEdit) != null) {
            passwordText = loginRegEditView2.getText();
        } else {
            passwordText = null;
        }
        String valueOf2 = String.valueOf(passwordText);
        BizLoginBaseBinding baseBinding3 = this.activity.binding;
        Editable codeText = null;
        if (baseBinding3 != null) {
            LoginRegEditView loginRegEditView3 = baseBinding3.verificationCodeEdit;
            if (loginRegEditView3 != null) {
                codeText = loginRegEditView3.getText();
            }
        }
        // Same rule for the captcha field: a missing field sends "null" as vdcode.
        String valueOf3 = String.valueOf(codeText);
        // Built once per click, so each request gets its own callback bound to the current view
        // model.
        LoginCallback loginCallback = new LoginCallback(viewModel);
        // Raw HashMap of form fields, whose iteration order is not fixed.
        HashMap hashMap = new HashMap();
        hashMap.put("fmdo", "login");
        hashMap.put("dopost", "login");
        hashMap.put("pinglun_login", "1");
        hashMap.put("type", "pop");
        // Only userid, pwd and vdcode come from the screen; every other form field is a constant.
        hashMap.put("userid", valueOf);
        hashMap.put("pwd", valueOf2);
        hashMap.put("keeptime", "15552000");
        hashMap.put("vdcode", valueOf3);
        // LinkedHashMap keeps the headers in the order they are put in.
        LinkedHashMap<String, String> hashMap2 = new LinkedHashMap<>();
        hashMap2.put("Origin", "https://www.wenzhangba.com");
        hashMap2.put("Referer", "https://www.wenzhangba.com/member/");
        hashMap2.put("Connection", "keep-alive");
        hashMap2.put("Content-Length", "91");
        hashMap2.put("Cache-Control", "max-age=0");
        hashMap2.put("Upgrade-Insecure-Requests", "1");
        hashMap2.put("Content-Type", "application/x-www-form-urlencoded");
        hashMap2.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/84.0.4147.135 Safari/537.36");
        hashMap2.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.9");
        hashMap2.put("Sec-Fetch-Site", "same-origin");
        hashMap2.put("Sec-Fetch-Mode", "avigate");
        hashMap2.put("Sec-Fetch-User", "?1");
        hashMap2.put("Sec-Fetch-Dest", "document");
        hashMap2.put("Accept-Language", "zh-CN,zh-TW;q=0.9,zh;q=0.8,en-US;q=0.7,en;q=0.6");
        HttpClient.post("member/index_do.php", hashMap, hashMap2).enqueue(new LoginTask(loginCallback));
    }
}
