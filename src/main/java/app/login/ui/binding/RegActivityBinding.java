/*
 * Abstract base for the registration layout's binding. It keeps the mapped title bar, the button
 * and five input fields, most of them under two names, along with the TabSettingState the concrete
 * binding forwards to the title bar. setTabState is a second entry point that only delegates to
 * the abstract setViewModel.
 */
package app.login.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.base.title.TabSettingState;
import app.widget.title.databinding.BizTitleBarBinding;

import com.kevin.lib.widget.textview.JChineseTextView;
import com.kevin.wenzhangba.login.widget.LoginRegEditView;

public abstract class RegActivityBinding extends ViewDataBinding {
    public TabSettingState viewModel;
    public final BizTitleBarBinding titleBar;
    public final JChineseTextView registerButton;
    public final LoginRegEditView userNameEdit;
    public final LoginRegEditView passwordEdit;
    public final LoginRegEditView passwordConfirmEdit;
    public final LoginRegEditView emailEdit;
    public final LoginRegEditView verificationCodeEdit;
    /**
     * The same views under the names BizRegActivity and its listeners use.
     */
    public final JChineseTextView submitButton;
    public final LoginRegEditView accountEdit;
    public final LoginRegEditView userName;
    public final LoginRegEditView password;
    public final LoginRegEditView confirmPassword;
    public final LoginRegEditView email;
    public final LoginRegEditView code;

    /**
     * Arguments arrive in the order BizRegBinding supplies them, which is not slot order; for
     * example the email from slot 7 comes before the password from slot 5.
     */
    public RegActivityBinding(Object obj, View view, int i2,
                              BizTitleBarBinding titleBar, JChineseTextView bizRegBtn,
                              LinearLayout bizRegContentLayout, LoginRegEditView bizRegEmailEdit,
                              LoginRegEditView bizRegPwdEdit, LoginRegEditView bizRegPwdVeficationEdit,
                              LoginRegEditView bizRegUserNameEdit,
                              LoginRegEditView bizRegVerficatinCodeEdit, NestedScrollView scrollContent) {
        // i2 sets how many local fields ViewDataBinding observes; BizRegBinding passes 1.
        super(obj, view, i2);
        this.titleBar = titleBar;
        this.registerButton = bizRegBtn;
        this.userNameEdit = bizRegUserNameEdit;
        this.passwordEdit = bizRegPwdEdit;
        this.passwordConfirmEdit = bizRegPwdVeficationEdit;
        this.emailEdit = bizRegEmailEdit;
        this.verificationCodeEdit = bizRegVerficatinCodeEdit;
        this.submitButton = bizRegBtn;
        // Both accountEdit and email point at the email field, not the user name field.
        this.accountEdit = bizRegEmailEdit;
        this.userName = bizRegUserNameEdit;
        this.password = bizRegPwdEdit;
        this.confirmPassword = bizRegPwdVeficationEdit;
        this.email = bizRegEmailEdit;
        this.code = bizRegVerficatinCodeEdit;
    }

    public abstract void setViewModel(TabSettingState settingState);

    /**
     * Has the same effect as setViewModel; in BizRegBinding that sets bit 2, notifies property 5
     * and requests a rebind.
     */
    public void setTabState(TabSettingState settingState) {
        setViewModel(settingState);
    }
}
