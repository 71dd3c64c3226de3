/*
 * Single callback; RetryListener supplies it as a forward to onRetry.
 */
package app.widget.refresh;

/**
 * 列表下拉刷新
 */
public interface OnRefreshListener {
    void onRefresh();
}
