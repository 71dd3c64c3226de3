/*
 * Opens the post screen when clicked, via the ARouter route "/post/path" with a
 * push-right-scale-in enter animation, starting from the held fragment's activity.
 */
package app.home.recommend;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.wenzhangba.R;

/**
 * 投稿点击监听
 */
public final class PostClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View it) {
        ARouter.getInstance().build("/post/path").withTransition(R.anim.push_right_scale_in, R.anim.slide_none).navigation(fragment.getActivity());
    }

    public final HomeFragment fragment;

    public PostClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
