/*
 * Implementers write only onRetry; onRefresh, which the list calls, is a default that forwards to
 * it.
 */
package app.widget.listener;

import app.widget.refresh.OnRefreshListener;

/**
 * 列表下拉刷新的监听，以 onRetry 的名字实现（作者文章列表的 ReloadListener）：列表的 onRefresh 交给 onRetry。
 */
public interface RetryListener extends OnRefreshListener {

    void onRetry();

    @Override
    default void onRefresh() {
        onRetry();
    }
}
