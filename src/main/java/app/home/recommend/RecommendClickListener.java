/*
 * Handles a recommend row click by copying the clicked BannerItem's title and link into a
 * PageInfo. It then opens the detail activity route with that PageInfo as the serializable extra
 * "/Detail/ARG1", sliding in from the right.
 */
package app.home.recommend;

import android.view.View;

import app.adapter.RowClickListener;
import app.common.detail.PageInfo;
import app.home.recommend.model.RecommendData.BannerItem;
import com.alibaba.android.arouter.launcher.ARouter;
import com.wenzhangba.R;

/**
 * 条目点击监听
 */
public final class RecommendClickListener<V extends View, T> implements RowClickListener {
    @Override
    public void onRowClick(View view, Object o, int position) {
        // Rows bound to anything other than a BannerItem throw ClassCastException here.
        BannerItem data = (BannerItem)o;
        PageInfo info = new PageInfo();
        {
            info.title = data.title;
            info.url = data.link;
        }
        ARouter.getInstance().build("/Detail/activity/path").withSerializable("/Detail/ARG1",info).withTransition(R.anim.slide_in_right,R.anim.slide_none).navigation(fragment.getActivity());
    }

    public final HomeFragment fragment;

    public RecommendClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
