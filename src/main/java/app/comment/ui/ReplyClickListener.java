/*
 * Opens the reply page for one comment. It packs the feedback target from
 * FeedbackListPresenter.feedbackArgs and the comment's text into a PageDetail, then navigates with
 * ARouter. The adapter supplies the activity used both for the presenter lookup and for
 * navigation.
 */
package app.comment.ui;

import android.view.View;

import app.common.detail.PageDetail;
import app.common.detail.PageInfo;
import app.feedback.FeedbackListPresenter;
import app.feedback.bean.FeedbackList.FeedbackComment;
import app.ui.base.BaseActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.wenzhangba.R;

import java.util.Objects;

public final class ReplyClickListener implements View.OnClickListener {
    public final CommentAdapter adapter;
    public final FeedbackComment comment;

    @Override
    public final void onClick(View it) {
        BaseActivity activity = this.adapter.activity;
        FeedbackComment item = this.comment;
        PageDetail pageInfo = new PageDetail();
        activity.obtainViewModel(FeedbackListPresenter.class);
        pageInfo.name = null;
        // feedbackArgs may be null, and then icon and link stay null. Otherwise the target's url
        // goes into icon and its content goes into link.
        PageInfo args = activity.obtainViewModel(FeedbackListPresenter.class).feedbackArgs;
        pageInfo.icon = args != null ? args.url : null;
        args = activity.obtainViewModel(FeedbackListPresenter.class).feedbackArgs;
        pageInfo.link = args != null ? args.content : null;
        // A null comment throws here, before any navigation starts.
        Objects.requireNonNull(item);
        pageInfo.note = null;
        // tag carries the text of the comment being replied to.
        pageInfo.tag = item.content;
        // The PageDetail travels under the key /reply/value, and slide_none is used for both the
        // enter and the exit animation.
        ARouter.getInstance().build("/reply/simple/path").withSerializable("/reply/value", pageInfo)
                .withTransition(R.anim.slide_none, R.anim.slide_none).navigation(activity);
    }

    public ReplyClickListener(CommentAdapter adapter, FeedbackComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }
}
