/*
 * Abstract base for the forgot-password layout's binding, holding the mapped views, some under a
 * second name, and the TabSettingState that BizForgetBinding forwards to the title bar.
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

public abstract class ForgetViewBinding extends ViewDataBinding {
    public TabSettingState viewModel;
    public final JChineseTextView forgetButton;
    public final LoginRegEditView emailEdit;
    public final LoginRegEditView userNameEdit;
    public final LoginRegEditView verificationCodeEdit;
    public final BizTitleBarBinding titleBar;
    /**
     * The same views under the names BizForgetActivity and its listeners use.
     */
    public final JChineseTextView submitText;
    public final LoginRegEditView accountEdit;
    public final LoginRegEditView captchaEdit;

    /**
     * The order of these parameters must match the slots BizForgetBinding reads; for example the
     * button from slot 7 comes first.
     */
    public ForgetViewBinding(Object obj, View view, int i2,
                            JChineseTextView bizForgetBtn, LinearLayout bizForgetContentLayout,
                            LoginRegEditView bizForgetEmailEdit, LoginRegEditView bizForgetUserNameEdit,
                            LoginRegEditView bizForgetVerficatinCodeEdit,
                            BizTitleBarBinding titleBar, NestedScrollView scrollContent) {
        // i2 is the number of local fields ViewDataBinding observes; BizForgetBinding passes 1.
        super(obj, view, i2);
        this.forgetButton = bizForgetBtn;
        this.emailEdit = bizForgetEmailEdit;
        this.userNameEdit = bizForgetUserNameEdit;
        this.verificationCodeEdit = bizForgetVerficatinCodeEdit;
        this.titleBar = titleBar;
        this.submitText = bizForgetBtn;
        // accountEdit refers to the email field, not the user name field.
        this.accountEdit = bizForgetEmailEdit;
        this.captchaEdit = bizForgetVerficatinCodeEdit;
    }

    /**
     * Implemented by BizForgetBinding, which stores the model, flags bit 2, notifies property 5
     * and requests a rebind.
     */
    public abstract void setViewModel(TabSettingState settingState);
}
