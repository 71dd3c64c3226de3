/*
 * Opens the detail screen for one tapped article. onClick copies the article's title and content
 * into a PageInfo and routes to the detail path with ARouter, starting from the adapter's activity
 * with a slide-in transition.
 */
package app.article.list;

import android.view.View;

import app.article.model2.ArticlePage;
import app.common.detail.PageInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.wenzhangba.R;

public final class ArticleClickListener implements View.OnClickListener {

    public final ArticleListAdapter adapter;

    public final ArticlePage.ArticleItem article;

    public ArticleClickListener(ArticleListAdapter adapter, ArticlePage.ArticleItem article) {
        this.adapter = adapter;
        this.article = article;
    }

    @Override
    public final void onClick(View view) {
        PageInfo info = new PageInfo();
        info.title = article.title;
        // The article's content field is what the detail screen receives as its URL.
        info.url = article.content;
        ARouter.getInstance().build("/Detail/activity/path")
                .withSerializable("/Detail/ARG1", info)
                .withTransition(R.anim.slide_in_right, R.anim.slide_none)
                .navigation(adapter.activity);

    }
}
