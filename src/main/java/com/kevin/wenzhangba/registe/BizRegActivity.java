/*
 * Sets up the registration page and its captcha flow. onCreate binds the layout, passes the
 * current page state to the binding, and attaches listeners built from this activity to the submit
 * button and the code field. It then sends a request to member/reg_new.php with an empty parameter
 * map; the response goes through FormInputParser into a FormLoadCallback that holds the
 * CaptchaViewModel. The view model's captchaImage and registerResult data are observed, and
 * onResume asks the view model for a new captcha each time the page comes to the front.
 */
package com.kevin.wenzhangba.registe;

import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;

import app.login.ui.binding.RegActivityBinding;
import app.register.CaptchaBitmapObserver;
import app.register.DialogObserver;
import app.register.RegisterEditListener;
import app.register.RegisterSubmitClickListener;
import app.register.captcha.CaptchaViewModel;
import app.register.captcha.FormLoadCallback;
import app.register.submit.FormInputParser;
import app.statusbar.StatusBarConfig;
import app.ui.base.BaseBindingActivity;
import app.base.title.TabSettingState;

import app.http.HttpClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.kevin.wenzhangba.login.widget.LoginRegEditView;
import com.wenzhangba.R;

import java.util.HashMap;

@Route(path = "/registe/path", name = "注册")
public final class BizRegActivity extends BaseBindingActivity<RegActivityBinding> {
    public static final int initialState = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        RegActivityBinding regActivityBinding;
        RegActivityBinding regActivityBinding2;
        TextView textView;
        LoginRegEditView loginRegEditView;
        RegActivityBinding regActivityBinding4;
        RegActivityBinding regActivityBinding5;
        LoginRegEditView loginRegEditView2;
        super.onCreate(savedInstanceState);
        bindLayout(R.layout.biz_activity_reg);
        RegActivityBinding regActivityBinding72 = (RegActivityBinding) this.binding;
        if (regActivityBinding72 != null) {
            // The page state is read once here. If getPageLiveData returns null or holds no value
            // yet, the binding gets null, and this code does not copy later changes to that data.
            LiveData<TabSettingState> pageLiveData = getPageLiveData();
            regActivityBinding72.setTabState(pageLiveData != null ? pageLiveData.getValue() : null);
        }
        RegActivityBinding regActivityBinding75 = (RegActivityBinding) this.binding;
        // Each wiring step reads the binding and the view again and skips itself when either is
        // null. A missing binding therefore leaves the page without that listener instead of
        // throwing.
        if (!(regActivityBinding75 == null || (regActivityBinding2 = regActivityBinding75) == null || (textView = regActivityBinding2.submitButton) == null)) {
            textView.setOnClickListener(new RegisterSubmitClickListener(this));
        }
        RegActivityBinding regActivityBinding8 = (RegActivityBinding) this.binding;
        if (!(regActivityBinding8 == null || (regActivityBinding = regActivityBinding8) == null || (loginRegEditView = regActivityBinding.accountEdit) == null)) {
            loginRegEditView.setEditType(3);
        }
        RegActivityBinding regActivityBinding9 = (RegActivityBinding) this.binding;
        // The code field is set up in two separate checks: first its right-hand text is enabled,
        // then it gets a delegate built from this activity.
        if (!(regActivityBinding9 == null || (regActivityBinding4 = regActivityBinding9) == null || (loginRegEditView2 = regActivityBinding4.code) == null)) {
            loginRegEditView2.setRightTextEnabled(true);
        }
        RegActivityBinding regActivityBinding10 = (RegActivityBinding) this.binding;
        if (!(regActivityBinding10 == null || (regActivityBinding5 = regActivityBinding10) == null || (loginRegEditView2 = regActivityBinding5.code) == null)) {
            loginRegEditView2.setDelegate(new RegisterEditListener(this));
        }

        CaptchaViewModel viewModel = obtainViewModel(CaptchaViewModel.class);
        HttpClient.request("member/reg_new.php", new HashMap<>(), null).enqueue(new FormInputParser(new FormLoadCallback(viewModel)));
        // With this activity as lifecycle owner, updates arrive only while it is started, and the
        // observers are removed when it is destroyed.
        obtainViewModel(CaptchaViewModel.class).captchaImage.observe(this, new CaptchaBitmapObserver(this));
        obtainViewModel(CaptchaViewModel.class).registerResult.observe(this, new DialogObserver(this));
    }

    @Override
    public StatusBarConfig createSystemBarConfig() {
        StatusBarConfig statusBarConfig = super.createSystemBarConfig();
        statusBarConfig.translucent = true;
        statusBarConfig.contentView = getContainer();
        statusBarConfig.statusBarColor = ContextCompat.getColor(this, R.color.titleBgStartAlpha);
        statusBarConfig.navigationBarColor = ContextCompat.getColor(this, R.color.td_translate);
        return statusBarConfig;
    }

    @Override
    public TabSettingState createPageState() {
        return new TabSettingState("注册", true);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_none, R.anim.slide_out_right);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, so a captcha is
        // requested again whenever the user comes back to this page.
        obtainViewModel(CaptchaViewModel.class).loadCaptcha();
    }
}
