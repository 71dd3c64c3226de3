/*
 * Reacts to a reply result code for ReplySimplifiedVersionActivity. A value of 0 shows a success
 * snackbar, posts an ArticleUtils event on the default EventBus and passes the background view to
 * the activity's onClick. Any other value, including null, shows a failure snackbar.
 */
package app.reply.simple;

import android.view.View;

import androidx.lifecycle.Observer;

import app.parser.article.ArticleUtils;

import com.kevin.wenzhangba.reply.ReplySimplifiedVersionActivity;
import com.wenzhangba.R;

import org.greenrobot.eventbus.EventBus;

public final class ReplyResultObserver implements Observer {

    public final ReplySimplifiedVersionActivity activity;

    public ReplyResultObserver(ReplySimplifiedVersionActivity activity) {
        this.activity= activity;
    }

    @Override
    public void onChanged(Object o) {
        Integer t = (Integer)o;
        if (t != null && t.intValue() == 0) {
            activity.showInfoSnackbar("回复成功");
            EventBus.getDefault().post(new ArticleUtils());
            View background = activity.findViewCached(R.id.bizReplySimpleBackgroundView);
            activity.onClick(background);
        } else {
            activity.showInfoSnackbar("回复失败");
        }


    }
}
