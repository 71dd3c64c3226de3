/*
 * Click handler that opens the "/forget/path" ARouter route from the held login activity, passing
 * slide_in_right and slide_none as the transition animations.
 */
package app.login.motion;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kevin.wenzhangba.login.BizLoginActivity;
import com.wenzhangba.R;

public final class ForgetPasswordClickListener implements View.OnClickListener {
    /**
     * The activity doubles as the navigation context.
     */
    public final BizLoginActivity activity;

    public ForgetPasswordClickListener(BizLoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        ARouter.getInstance().build("/forget/path").withTransition(R.anim.slide_in_right, R.anim.slide_none).navigation(this.activity);
    }
}
