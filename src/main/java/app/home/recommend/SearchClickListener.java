/*
 * Opens the search screen when clicked, via the ARouter route "/search/path" with a
 * push-right-scale-in enter animation, starting from the held fragment's activity.
 */
package app.home.recommend;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.wenzhangba.R;

/**
 * 搜索按钮点击监听
 */
public final class SearchClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View it) {
        ARouter.getInstance().build("/search/path").withTransition(R.anim.push_right_scale_in, R.anim.slide_none).navigation(fragment.getActivity());
    }

    public final HomeFragment fragment;

    public SearchClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
