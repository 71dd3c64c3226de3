/*
 * Opens the detail screen for one tapped article through ARouter, handing over its title and url
 * as a PageInfo with a slide-in-from-right entry animation.
 */
package app.userarticles;

import android.view.View;

import app.common.detail.PageInfo;
import app.userarticles.bean.UserArticleBean;
import com.alibaba.android.arouter.launcher.ARouter;
import com.wenzhangba.R;

public final class ArticleClickListener implements View.OnClickListener {
    public final UserArticleBean.UserArticle article;
    public final UserArticleAdapter adapter;

    @Override
    public final void onClick(View view) {
        PageInfo pageInfo = new PageInfo();
        pageInfo.title = this.article.title;
        pageInfo.url = this.article.url;
        // The PageInfo goes under the key /Detail/ARG1 for the /Detail/activity/path route, and
        // the adapter's activity is the context the navigation starts from.
        ARouter.getInstance().build("/Detail/activity/path").withSerializable("/Detail/ARG1", pageInfo).withTransition(R.anim.slide_in_right, R.anim.slide_none).navigation(this.adapter.activity);
    }

    public ArticleClickListener(UserArticleAdapter userArticleAdapter, UserArticleBean.UserArticle article) {
        this.adapter = userArticleAdapter;
        this.article = article;
    }
}
