/*
 * Handles a retry request from the user article list screen by asking UserArticleViewModel to load
 * the articles again.
 */
package app.userarticles;

import app.userarticles.viewmodel.UserArticleViewModel;
import app.widget.listener.RetryListener;
import com.kevin.wenzhangba.list.UserArticleListActivity;

public final class ReloadListener implements RetryListener {
    public final UserArticleListActivity activity;

    @Override
    public final void onRetry() {
        // The reload is posted on the activity's handler with a 500 ms delay instead of running at
        // once.
        this.activity.handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                ReloadListener.this.activity.obtainViewModel(UserArticleViewModel.class).loadArticles();
            }
        }, 500L);
    }

    public ReloadListener(UserArticleListActivity userArticleListActivity) {
        this.activity = userArticleListActivity;
    }
}
