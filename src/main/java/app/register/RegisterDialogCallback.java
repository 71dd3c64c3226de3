/*
 * Acts on the registration result once its dialog closes, choosing among reloading the captcha,
 * opening a registration web page through ARouter, and posting an event on EventBus. It keeps the
 * observer only to reach the activity.
 */
package app.register;

import app.parser.article.CommentUtils;
import app.register.captcha.CaptchaViewModel;
import app.register.captcha.model.RegisterResult;
import app.ui.base.BaseActivity;
import app.widget.dialog.DialogHost;
import app.widget.dialog.OnDialogDismissListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kevin.wenzhangba.registe.BizRegActivity;
import com.wenzhangba.R;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

import java.util.Objects;

public final class RegisterDialogCallback implements OnDialogDismissListener {
    public final DialogObserver observer;
    public final RegisterResult result;

    public RegisterDialogCallback(DialogObserver dialogObserver, RegisterResult registerResult) {
        this.observer = dialogObserver;
        this.result = registerResult;
    }

    @Override // app.widget.dialog.OnDialogDismissListener
    public final void onDismiss(DialogHost dialogHost) {
        if (dialogHost == null) {
            Intrinsics.checkNotNullParameter(dialogHost, "<anonymous parameter 0>");
            throw null;
        }
        // Branches by ordinal, so reordering the status enum changes behaviour. 0 gives a
        // RegisterSuccessEvent to EventBus and closes. 3 reloads the captcha. 4 opens the
        // register web page and closes. Any other value returns without closing.
        int ordinal = this.result.status.ordinal();
        if (ordinal != 0) {
            if (ordinal == 3) {
                BaseActivity baseActivity = this.observer.activity;
                // The activity stays open after the reload, because this branch returns before
                // finish.
                baseActivity.obtainViewModel(CaptchaViewModel.class).loadCaptcha();
                return;
            }
            if (ordinal != 4) {
                return;
            }
            BizRegActivity bizRegActivity = this.observer.activity;
            // Throws NullPointerException before navigating if the observer's activity is null.
            Objects.requireNonNull(bizRegActivity);
            // Opens the web view route with a title and address, using custom enter and exit
            // animations, and then falls through to finish.
            ARouter.getInstance().build("/webview/path").withString("title/value", "注册")
                    .withString("url", "https://m.site.example/member/index_do.php?fmdo=user&dopost=regnew")
                    .withTransition(R.anim.slide_in_right, R.anim.slide_none).navigation(bizRegActivity);
        } else {
            EventBus.getDefault().post(new CommentUtils());
        }
        // Reached only from the 0 and 4 branches.
        this.observer.activity.finish();
    }
}
