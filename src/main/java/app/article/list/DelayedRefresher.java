/*
 * Answers a pull-to-refresh by reloading the first page of articles. After a delay on the
 * activity's handler, it calls the view model's loadArticles.
 */
package app.article.list;

import app.article.viewmodel.ArticleViewModel;
import app.widget.refresh.OnRefreshListener;

import com.kevin.wenzhangba.article.MyArticleMoreActivity;

public final class DelayedRefresher implements OnRefreshListener {

    public final MyArticleMoreActivity activity;


    public DelayedRefresher(MyArticleMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {

        // After 500 ms, loadArticles fetches from the view model's link and marks the result as a
        // refresh, so the observer replaces the list.
        activity.handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                activity.obtainViewModel(ArticleViewModel.class).loadArticles();
            }
        }, 500L);
    }

}
