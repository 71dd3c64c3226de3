/*
 * On every scroll of the NestedScrollView, checks whether any part of the fragment's banner layout
 * is visible. Only when that answer differs from the fragment's initialized flag does it store the
 * new value and post a FlagHolder with the inverse value on the default EventBus. Scrolls that
 * leave visibility unchanged post nothing.
 */
package app.home.recommend;

import android.graphics.Rect;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.article.flag.FlagHolder;
import com.wenzhangba.R;
import org.greenrobot.eventbus.EventBus;

/**
 * 列表滚动监听, 并计算 Banner 位置, 当计算到 Banner 可见或者不可见的时候设置标记位 initialized
 */
public final class ScrollVisibilityListener implements NestedScrollView.OnScrollChangeListener {
    @Override
    public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        boolean result;
        Rect rect = new Rect();
        ((ConstraintLayout)this.fragment.findCachedView(R.id.bizHomeRecommendBannerLayout)).getHitRect(rect);
        //判断View的是否可见，注意获取的是控件在当前界面的坐标
        result = ((ConstraintLayout)this.fragment.findCachedView(R.id.bizHomeRecommendBannerLayout)).getLocalVisibleRect(rect);
        //变化的时候话发出通知
        HomeFragment homeFragment = this.fragment;
        if (result != homeFragment.initialized) {
            //修改标记值
            homeFragment.initialized = result;
            //发出事件总线事件
            EventBus.getDefault().post(new FlagHolder(!this.fragment.initialized));
        }
    }

    public final HomeFragment fragment;

    public ScrollVisibilityListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
