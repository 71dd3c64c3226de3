/*
 * Abstract base for the login layout's binding. It holds the views the concrete binding maps, some
 * of them under a second name, and the TabSettingState that subclasses push to the title bar.
 * Subclasses supply setViewModel.
 */
package app.login.ui.binding;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.base.title.TabSettingState;
import app.widget.title.databinding.BizTitleBarBinding;

import com.kevin.lib.widget.textview.JChineseTextView;
import com.kevin.wenzhangba.login.widget.LoginRegEditView;

public abstract class BizLoginBaseBinding extends ViewDataBinding {
    /**
     * Stored by the subclass's setViewModel; it stays null until a model is bound.
     */
    public TabSettingState viewModel;
    public final JChineseTextView loginButton;
    public final MotionLayout contentLayout;
    public final MotionLayout rootMotionLayout;
    public final LoginRegEditView passwordEdit;
    public final BizTitleBarBinding titleBar;
    public final LoginRegEditView userNameEdit;
    public final LoginRegEditView verificationCodeEdit;
    public final JChineseTextView forgetText;
    public final JChineseTextView registerText;
    /**
     * The same views under the names BizLoginActivity and LoginTransitionListener use: the content
     * motion layout, the root motion layout, the code field, the login button and the forget text.
     */
    public final MotionLayout titleMotionLayout;
    public final MotionLayout contentView;
    public final LoginRegEditView accountEditView;
    public final JChineseTextView agreementText;
    public final JChineseTextView helpText;

    /**
     * BizLoginBinding passes its mapped views in exactly this parameter order, so reordering
     * parameters here means reordering the arguments there.
     */
    public BizLoginBaseBinding(Object obj, View view, int i2,
                           JChineseTextView bizLoginBtn, MotionLayout bizLoginContentLayout,
                           MotionLayout login_motion, LoginRegEditView bizLoginPwdEdit,
                           BizTitleBarBinding titleBar, LoginRegEditView bizLoginUserNameEdit,
                           LoginRegEditView bizLoginVerficatinCodeEdit, NestedScrollView scrollContent,
                           JChineseTextView tv_login_forget, JChineseTextView tv_register_text,
                           View view_center_line) {
        // i2 goes straight to ViewDataBinding as its count of observed local fields;
        // BizLoginBinding passes 1.
        super(obj, view, i2);
        this.loginButton = bizLoginBtn;
        this.contentLayout = bizLoginContentLayout;
        this.rootMotionLayout = login_motion;
        this.passwordEdit = bizLoginPwdEdit;
        this.titleBar = titleBar;
        this.userNameEdit = bizLoginUserNameEdit;
        this.verificationCodeEdit = bizLoginVerficatinCodeEdit;
        this.forgetText = tv_login_forget;
        this.registerText = tv_register_text;
        // The aliases are filled from the same arguments, so writing through either name reaches
        // the same view object.
        this.titleMotionLayout = bizLoginContentLayout;
        this.contentView = login_motion;
        // accountEditView therefore holds the verification code field, not the user name field.
        this.accountEditView = bizLoginVerficatinCodeEdit;
        this.agreementText = bizLoginBtn;
        this.helpText = tv_login_forget;
    }

    /**
     * Declared here so that code holding only the base type can bind a TabSettingState;
     * BizLoginBinding's version flags bit 2, notifies property 5 and requests a rebind.
     */
    public abstract void setViewModel(TabSettingState settingState);
}
