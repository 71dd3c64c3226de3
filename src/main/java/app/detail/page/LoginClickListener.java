/*
 * Stateless listener that opens the login route; its single INSTANCE can be attached to any number
 * of views. A null view throws through the Kotlin parameter check.
 */
package app.detail.page;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import kotlin.jvm.internal.Intrinsics;

@kotlin.Metadata
public final class LoginClickListener implements View.OnClickListener {
    public static final LoginClickListener INSTANCE = new LoginClickListener();

    @Override
    public final void onClick(View view) {
        if (view != null) {
            ARouter.getInstance().build("/Login/path").navigation();
        } else {
            Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
            throw null;
        }
    }
}
