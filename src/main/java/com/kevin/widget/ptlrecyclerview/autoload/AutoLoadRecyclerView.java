/*
 * Adds pull-to-refresh and load-at-the-bottom to a RecyclerView by wrapping any adapter it is
 * given in a FooterWrapperAdapter. The wrapper's refresh header stays at height 0 until it is
 * pulled. Touch moves grow that header by half the finger's travel; releasing past refreshHeight
 * holds it open, sets refreshing and calls the OnRefreshListener, and refreshComplete collapses it
 * again. Scrolling down against the end calls loadMore, which passes a rising page count to the
 * OnLoadMoreListener until finishLoading or refreshComplete clears loading. No page load starts
 * while refreshing, and no pull is tracked while a refresh is open.
 */
package com.kevin.widget.ptlrecyclerview.autoload;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;
import app.widget.loadmore.OnLoadMoreListener;
import app.widget.recycler.footer.FooterViewFactory;
import app.widget.recycler.footer.FooterWrapperAdapter;
import app.widget.recycler.indicator.LoadingFooterViewFactory;
import app.widget.recycler.indicator.RefreshHeaderView;
import app.widget.refresh.OnRefreshListener;

/**
 * 下拉刷新、滑到底部自动加载的 RecyclerView：第一个头部是刷新提示（RefreshHeaderView），
 * 尾部是加载中 / 没有更多的提示（LoadingFooterViewFactory）
 */
@SuppressWarnings("rawtypes")
public class AutoLoadRecyclerView extends RecyclerView {

    /**
     * Null until setAdapter runs, and addHeaderView dereferences it, so headers can only be added
     * after setAdapter.
     */
    public FooterWrapperAdapter headerAdapter;
    public final RefreshHeaderView refreshHeader = new RefreshHeaderView();
    public final FooterViewFactory footerViewFactory = new LoadingFooterViewFactory();
    public View refreshView;
    public View loadingView;
    public OnRefreshListener onRefreshListener;
    public OnLoadMoreListener onLoadListener;
    public boolean refreshing;
    public boolean loading;
    public boolean noMore;
    /**
     * How many times the list has asked for a further page.
     */
    public int loadedPages;
    /**
     * Header height in pixels from which releasing starts a refresh, taken once from
     * CommonUtils.dpToPx(context, 60).
     */
    public final int refreshHeight;
    /**
     * Raw Y of the previous touch event, or -1 when no gesture is under way, so a MOVE without a
     * prior DOWN counts as zero travel.
     */
    private float lastY = -1;

    public AutoLoadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeight = CommonUtils.dpToPx(context, 60);
        // A layout manager already set from XML attributes is kept; only a list without one gets a
        // LinearLayoutManager.
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context));
        }
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 limits this to scrolling toward the end, and canScrollVertically(1) is
                // false once the end is reached; loadMore's guards stop repeat calls while a page
                // is pending.
                if (dy > 0 && !canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Each call builds a new wrapper and a new refresh view, and the refresh view is added
        // before any other header.
        headerAdapter = new FooterWrapperAdapter(getContext(), adapter);
        refreshView = refreshHeader.createHeaderView(getContext(), this);
        // Sized before it is added, so the header starts hidden.
        setHeaderHeight(0);
        headerAdapter.addHeaderView(refreshView);
        updateFooter();
        super.setAdapter(headerAdapter);
    }

    public void addHeaderView(View view) {
        headerAdapter.addHeaderView(view);
    }

    public void setLoadingView(View loadingView) {
        this.loadingView = loadingView;
        updateFooter();
    }

    public int getLoadViewCount() {
        return headerAdapter == null ? 0 : headerAdapter.getFooterCount();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setOnLoadListener(OnLoadMoreListener listener) {
        this.onLoadListener = listener;
        updateFooter();
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        updateFooter();
    }

    /** A page arrived: the list shows what its adapter now holds. */
    public void finishLoading() {
        // Only loading is cleared; noMore and loadedPages keep their values.
        loading = false;
        notifyDataChanged();
    }

    /** Called after the list's data changed: the list shows what its adapter now holds. */
    public void refreshComplete() {
        // loading is cleared too, so a page load pending when the refresh ends no longer blocks
        // the next loadMore.
        refreshing = false;
        loading = false;
        setHeaderHeight(0);
        refreshHeader.textView.setText("下拉刷新");
        notifyDataChanged();
    }

    /** refreshComplete under the name the search screen calls after it changed the list's data */
    public void finishRefreshing() {
        refreshComplete();
    }

    public void notifyDataChanged() {
        if (headerAdapter != null) {
            headerAdapter.notifyDataSetChanged();
        }
    }

    /** 尾部：有加载监听时显示加载中，没有更多时显示到底了 */
    private void updateFooter() {
        // Without both an adapter and a load listener there is no footer; the setters call this
        // again once both exist.
        if (headerAdapter == null || onLoadListener == null) {
            return;
        }
        // noMore takes priority; otherwise a view given through setLoadingView is used before the
        // factory's loading view.
        View footer = noMore ? footerViewFactory.createEndView(getContext(), this)
                : loadingView != null ? loadingView : footerViewFactory.createLoadingView(getContext(), this);
        headerAdapter.setFooterView(footer);
    }

    private void loadMore() {
        if (onLoadListener != null && !loading && !noMore && !refreshing) {
            // loading is set before the listener runs. The pre-increment passes 1 on the first
            // call, then 2, and so on; refreshComplete does not reset the count.
            loading = true;
            onLoadListener.onLoadMore(++loadedPages);
        }
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = refreshView.getLayoutParams();
        if (params == null) {
            params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        // Negative heights from an upward drag clamp to 0: height 10 and dy -40 give 10 + -20 =
        // -10, stored as 0.
        params.height = Math.max(height, 0);
        refreshView.setLayoutParams(params);
    }

    /**
     * 刷新头（第 0 行）摆在顶端时列表在最上面；它高度为 0 时 canScrollVertically(-1) 仍算可以上滚
     */
    private boolean atTop() {
        return refreshView.getParent() == this && refreshView.getTop() >= getPaddingTop();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (onRefreshListener != null && !refreshing && refreshView != null) {
            int height = refreshView.getLayoutParams() == null ? 0 : refreshView.getLayoutParams().height;
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = e.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Example with refreshHeight 120: height 100 and a 50-pixel move give 100 + 25
                    // = 125, so the header grows to 125 and shows the release text.
                    float dy = lastY < 0 ? 0 : e.getRawY() - lastY;
                    lastY = e.getRawY();
                    // Pulling down at the top opens the header, and once it is open an upward move
                    // shrinks it; returning true keeps the list from scrolling meanwhile.
                    if (atTop() && (dy > 0 || height > 0)) {
                        setHeaderHeight((int) (height + dy / 2));
                        boolean release = height + dy / 2 >= refreshHeight;
                        refreshHeader.textView.setText(release ? "释放刷新" : "下拉刷新");
                        refreshHeader.rotateTo(release ? 180 : 0);
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    lastY = -1;
                    // The height reached by the last MOVE decides, and ACTION_CANCEL counts like
                    // lifting the finger.
                    if (height >= refreshHeight) {
                        refreshing = true;
                        // The header stays at refreshHeight while refreshing is true, which also
                        // switches off this touch handling until refreshComplete.
                        setHeaderHeight(refreshHeight);
                        refreshHeader.textView.setText("正在刷新…");
                        onRefreshListener.onRefresh();
                        return true;
                    }
                    setHeaderHeight(0);
                    break;
            }
        }
        return super.onTouchEvent(e);
    }
}
