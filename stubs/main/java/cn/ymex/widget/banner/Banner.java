/*
 * Stand-in for the cn.ymex banner library (a view-pager carousel; served by no registry this build uses).
 * Banner: a ViewPager (pageView) whose pages are made and filled by the callbacks from a list of
 * items; a click on a page goes to the click listener, page changes to the page-change listener, and
 * with auto play on the pages advance every few seconds.
 */
package cn.ymex.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.ymex.widget.banner.callback.BindViewCallBack;
import cn.ymex.widget.banner.callback.CreateViewCallBack;
import cn.ymex.widget.banner.callback.OnClickBannerListener;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private static final long AUTO_PLAY_INTERVAL = 3000L;

    public final ViewPager pageView;
    private final List<Object> items = new ArrayList<>();
    private CreateViewCallBack<View> createViewCallBack;
    private BindViewCallBack<View, Object> bindViewCallBack;
    private OnClickBannerListener<View, Object> onClickBannerListener;
    private boolean autoPlay = true;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (items.size() > 1) {
                pageView.setCurrentItem((pageView.getCurrentItem() + 1) % items.size(), true);
            }
            scheduleAutoPlay();
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pageView = new ViewPager(context);
        addView(pageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner createView(CreateViewCallBack<View> callBack) {
        this.createViewCallBack = callBack;
        return this;
    }

    public Banner bindView(BindViewCallBack<View, Object> callBack) {
        this.bindViewCallBack = callBack;
        return this;
    }

    public Banner setOnClickBannerListener(OnClickBannerListener<View, Object> listener) {
        this.onClickBannerListener = listener;
        return this;
    }

    public Banner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageView.clearOnPageChangeListeners();
        if (listener != null) {
            pageView.addOnPageChangeListener(listener);
        }
        return this;
    }

    public Banner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        scheduleAutoPlay();
        return this;
    }

    /** Shows the items, one page each. */
    public Banner execute(List<?> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        pageView.setAdapter(new BannerAdapter());
        scheduleAutoPlay();
        return this;
    }

    private void scheduleAutoPlay() {
        removeCallbacks(autoPlayTask);
        if (autoPlay && items.size() > 1) {
            postDelayed(autoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlayTask);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final View view = createViewCallBack.createView(getContext(), container, 0);
            final Object item = items.get(position);
            if (bindViewCallBack != null) {
                bindViewCallBack.bind(view, item, position);
            }
            view.setOnClickListener(v -> {
                if (onClickBannerListener != null) {
                    onClickBannerListener.onRowClick(view, item, position);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
