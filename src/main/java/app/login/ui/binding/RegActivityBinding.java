package app.login.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.base.title.TabSettingState;
import app.widget.title.databinding.BizTitleBarBinding;

import com.kevin.lib.widget.textview.JChineseTextView;
import com.kevin.wenzhangba.login.widget.LoginRegEditView;

/**
 * Base for the register binding. bizRegPwdVeficationEdit is kept as passwordConfirmEdit.
 */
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
     * Parameter order is email, password, confirm, then user name, which differs from the field
     * order. Callers must match positions, and the content layout and scroll view are accepted but
     * not stored.
     */
    public RegActivityBinding(Object obj, View view, int i2,
                              BizTitleBarBinding titleBar, JChineseTextView bizRegBtn,
                              LinearLayout bizRegContentLayout, LoginRegEditView bizRegEmailEdit,
                              LoginRegEditView bizRegPwdEdit, LoginRegEditView bizRegPwdVeficationEdit,
                              LoginRegEditView bizRegUserNameEdit,
                              LoginRegEditView bizRegVerficatinCodeEdit, NestedScrollView scrollContent) {
        super(obj, view, i2);
        this.titleBar = titleBar;
        this.registerButton = bizRegBtn;
        this.userNameEdit = bizRegUserNameEdit;
        this.passwordEdit = bizRegPwdEdit;
        this.passwordConfirmEdit = bizRegPwdVeficationEdit;
        this.emailEdit = bizRegEmailEdit;
        this.verificationCodeEdit = bizRegVerficatinCodeEdit;
    }

    /**
     * BizRegBinding stores the model and flags it for the title bar.
     */
    public abstract void setViewModel(TabSettingState settingState);
}
