/*
 * Opens the simple reply screen with a PageDetail built from the view model's pageInfo. The title
 * is left null, and link and content are copied from the page, both null when pageInfo is absent.
 */
package app.detail.page;

import android.view.View;

import app.biz.article.detail.model.ArticleDetailViewModel;
import app.common.detail.PageDetail;
import app.common.detail.PageInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kevin.wenzhangba.detail.BizDetailActivity;
import com.wenzhangba.R;

@kotlin.Metadata
public final class ReplyClickListener implements View.OnClickListener {
    public final BizDetailActivity activity;

    @Override
    public final void onClick(View view) {
        PageDetail pageDetail = new PageDetail();
        this.activity.obtainViewModel(ArticleDetailViewModel.class);
        pageDetail.title = null;
        PageInfo pageInfo = this.activity.obtainViewModel(ArticleDetailViewModel.class).pageInfo;
        // link is filled from the page's aid rather than from any link field.
        pageDetail.link = pageInfo != null ? pageInfo.aid : null;
        PageInfo pageInfo2 = this.activity.obtainViewModel(ArticleDetailViewModel.class).pageInfo;
        pageDetail.content = pageInfo2 != null ? pageInfo2.content : null;
        ARouter.getInstance().build("/reply/simple/path").withSerializable("/reply/value", pageDetail).withTransition(R.anim.slide_none, R.anim.slide_none).navigation(this.activity);
    }

    public ReplyClickListener(BizDetailActivity bizDetailActivity) {
        this.activity = bizDetailActivity;
    }
}
