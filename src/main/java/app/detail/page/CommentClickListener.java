/*
 * Opens the comment screen for the current page, passing the view model's pageInfo (which may be
 * null) and using the no-motion animation for both enter and exit.
 */
package app.detail.page;

import android.view.View;

import app.biz.article.detail.model.ArticleDetailViewModel;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kevin.wenzhangba.detail.BizDetailActivity;
import com.wenzhangba.R;

@kotlin.Metadata
public final class CommentClickListener implements View.OnClickListener {
    public final BizDetailActivity activity;

    @Override
    public final void onClick(View view) {
        ARouter.getInstance().build("/Detail/comment/path").withTransition(R.anim.slide_none, R.anim.slide_none).withSerializable("/Detail/ARG1", this.activity.obtainViewModel(ArticleDetailViewModel.class).pageInfo).navigation(this.activity);
    }

    public CommentClickListener(BizDetailActivity bizDetailActivity) {
        this.activity = bizDetailActivity;
    }
}
