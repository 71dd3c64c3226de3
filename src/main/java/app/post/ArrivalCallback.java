/*
 * Router navigation callback that closes the given post activity once the target page has been
 * reached, so the post screen does not stay behind it.
 */
package app.post;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.kevin.wenzhangba.post.PostActivity;

public final class ArrivalCallback extends NavCallback {
    public final PostActivity activity;

    public ArrivalCallback(PostActivity postActivity) {
        this.activity = postActivity;
    }

    @Override
    public void onArrival(Postcard postcard) {
        this.activity.finish();
    }
}
