package app.detail.page;

import android.view.View;

import app.article.favorite.ArticleDetailViewModel;
import app.common.detail.PageDetail;
import app.common.detail.PageInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kevin.wenzhangba.detail.BizDetailActivity;
import com.wenzhangba.R;

/**
 * Opens the reply screen with a PageDetail built from the view model's article PageInfo (icon =
 * page url, link = aid), using no transition animation.
 */
public final class ReplyClickListener implements View.OnClickListener {
    public final BizDetailActivity activity;

    @Override
    public final void onClick(View view) {
        PageDetail pageDetail = new PageDetail();
        this.activity.obtainViewModel(ArticleDetailViewModel.class);
        // The name is always sent as null. Icon and link come from the article PageInfo, and both
        // stay null when it is null.
        pageDetail.name = null;
        PageInfo pageInfo = this.activity.obtainViewModel(ArticleDetailViewModel.class).article;
        pageDetail.icon = pageInfo != null ? pageInfo.url : null;
        PageInfo pageInfo2 = this.activity.obtainViewModel(ArticleDetailViewModel.class).article;
        pageDetail.link = pageInfo2 != null ? pageInfo2.content : null;
        ARouter.getInstance().build("/reply/simple/path").withSerializable("/reply/value", pageDetail).withTransition(R.anim.slide_none, R.anim.slide_none).navigation(this.activity);
    }

    public ReplyClickListener(BizDetailActivity bizDetailActivity) {
        this.activity = bizDetailActivity;
    }
}
