/*
 * Turns a load-more event from the comment list into a FeedbackListPresenter.loadMore call, run on
 * BizCommentActivity's handler after a delay.
 */
package app.comment.ui;

import app.feedback.FeedbackListPresenter;
import app.ui.base.BaseActivity;
import app.widget.loadmore.OnLoadMoreListener;

import com.kevin.wenzhangba.comment.BizCommentActivity;

public final class CommentLoadMoreListener implements OnLoadMoreListener {
    public final BizCommentActivity activity;

    @Override
    public final void onLoadMore(int page) {
        BizCommentActivity host = this.activity;
        // The page number given by the list is not passed on. The presenter is looked up only when
        // the runnable fires, 500 ms later.
        host.handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                BaseActivity access = CommentLoadMoreListener.this.activity;
                access.obtainViewModel(FeedbackListPresenter.class).loadMore();
            }
        }, 500L);
    }

    public CommentLoadMoreListener(BizCommentActivity activity) {
        this.activity = activity;
    }
}
