/*
 * Sets up the password-recovery screen. onCreate binds the layout, gives the binding the page
 * state, and wires the submit text, account field and captcha field through binding lookups that
 * are each null-checked. It then observes the captchaBitmap and resetResult LiveData of
 * CaptchaViewModel and finally calls loadCaptcha. The other overrides style the system bars, add a
 * slide-out exit animation and supply the title state.
 */
package com.kevin.wenzhangba.forget;

import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;

import app.ui.base.BaseBindingActivity;
import app.base.title.TabSettingState;
import app.statusbar.StatusBarConfig;
import app.forget.CaptchaImageConsumer;
import app.forget.CaptchaRefreshListener;
import app.forget.ResetResultDialogConsumer;
import app.forget.SubmitClickListener;
import app.forget.model.CaptchaViewModel;
import app.login.ui.binding.ForgetViewBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.kevin.wenzhangba.login.widget.LoginRegEditView;
import com.wenzhangba.R;

import kotlin.jvm.internal.Intrinsics;

@Route(path = "/forget/path", name = "找回密码")
public final class BizForgetActivity extends BaseBindingActivity<ForgetViewBinding> {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The binding is read only after this call. Every block below re-reads and null-checks it,
        // so a null binding quietly skips that wiring.
        bindLayout(R.layout.biz_activity_forget);

        ForgetViewBinding binding = this.binding;
        if (binding != null) {
            LiveData<TabSettingState> pageState = getPageLiveData();
            // Passes a one-time snapshot of the page state, not the LiveData itself. A null
            // LiveData or a null value hands null to the binding.
            binding.setViewModel(pageState != null ? pageState.getValue() : null);
        }
        ForgetViewBinding binding1 = this.binding;
        if (binding1 != null) {
            TextView textView = binding1.submitText;
            if (textView != null)
                textView.setOnClickListener(new SubmitClickListener(this));
        }
        ForgetViewBinding binding2 = this.binding;
        if (binding2 != null) {
            // Type 3 selects the e-mail address input type in LoginRegEditView.setEditType.
            LoginRegEditView loginRegEditView = binding2.accountEdit;
            if (loginRegEditView != null)
                loginRegEditView.setEditType(3);
        }
        ForgetViewBinding binding3 = this.binding;
        if (binding3 != null) {
            // Shows the captcha field's right text. setRightTextEnabled also enables it.
            LoginRegEditView loginRegEditView = binding3.captchaEdit;
            if (loginRegEditView != null)
                loginRegEditView.setRightTextEnabled(true);
        }
        ForgetViewBinding binding4 = this.binding;
        if (binding4 != null) {
            // The delegate receives the captcha field's clear, right-image and right-text clicks.
            LoginRegEditView loginRegEditView = binding4.captchaEdit;
            if (loginRegEditView != null)
                loginRegEditView.setDelegate(new CaptchaRefreshListener(this));
        }

        // Both observers are tied to this activity's lifecycle and are attached before loadCaptcha
        // is called.
        obtainViewModel(CaptchaViewModel.class).captchaBitmap.observe(this, new CaptchaImageConsumer<>(this));
        obtainViewModel(CaptchaViewModel.class).resetResult.observe(this, new ResetResultDialogConsumer<>(this));
        obtainViewModel(CaptchaViewModel.class).loadCaptcha();
    }

    @Override
    public StatusBarConfig createSystemBarConfig() {
        StatusBarConfig result = super.createSystemBarConfig();
        result.translucent = true;
        result.contentView = getContainer();
        result.statusBarColor = ContextCompat.getColor(this, R.color.titleBgStartAlpha);
        result.navigationBarColor = ContextCompat.getColor(this, R.color.td_translate);
        Intrinsics.checkExpressionValueIsNotNull(result, "super.getSystemBarConfin…s, R.color.td_translate))");
        return result;
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so the closing screen slides out to the right while the screen
        // beneath gets slide_none.
        overridePendingTransition(R.anim.slide_none, R.anim.slide_out_right);
    }

    @Override
    public TabSettingState createPageState() {
        return new TabSettingState("找回密码", true);
    }
}
