/*
 * Opens the about screen through ARouter when tapped, using the set activity as the navigation
 * context.
 */
package app.set.listeners;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kevin.wenzhangba.set.SetActivity;
import com.wenzhangba.R;

import kotlin.Metadata;

@Metadata
public final class AboutClickListener implements View.OnClickListener {
    public final SetActivity activity;

    public AboutClickListener(SetActivity setActivity) {
        this.activity = setActivity;
    }

    @Override
    public final void onClick(View view) {
        // The route string must match the path registered for the about screen. The new screen
        // slides in from the right while the current one uses slide_none.
        ARouter.getInstance().build("/set/about/path").withTransition(R.anim.slide_in_right, R.anim.slide_none).navigation(this.activity);
    }
}
