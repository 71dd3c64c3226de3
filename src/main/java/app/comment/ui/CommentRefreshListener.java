/*
 * Turns a pull-to-refresh event into a FeedbackListPresenter.refresh call, run on
 * BizCommentActivity's handler after a delay.
 */
package app.comment.ui;

import app.feedback.FeedbackListPresenter;
import app.ui.base.BaseActivity;
import app.widget.refresh.OnRefreshListener;

import com.kevin.wenzhangba.comment.BizCommentActivity;

public final class CommentRefreshListener implements OnRefreshListener {
    public final BizCommentActivity activity;

    @Override
    public final void onRefresh() {
        BizCommentActivity host = this.activity;
        // The presenter is looked up only when the runnable fires, 500 ms after the refresh
        // gesture.
        host.handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                BaseActivity access = CommentRefreshListener.this.activity;
                access.obtainViewModel(FeedbackListPresenter.class).refresh();
            }
        }, 500L);
    }

    public CommentRefreshListener(BizCommentActivity activity) {
        this.activity = activity;
    }
}
