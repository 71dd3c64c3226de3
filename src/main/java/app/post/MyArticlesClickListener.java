/*
 * Handles the confirm tap on the result dialog. When the status is at ordinal 0, it routes to the
 * member's article list and finishes the post activity once that page opens. Any other status does
 * nothing here.
 */
package app.post;

import android.view.View;

import app.member.MemberInfoManager;
import app.article.model3.ResponseResult;
import app.set.listeners.CommonUtilsKt;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.kevin.bbs.router.interceptor.bean.MemberInfoBean;
import com.kevin.wenzhangba.post.PostActivity;
import com.wenzhangba.R;

public final class MyArticlesClickListener implements View.OnClickListener {
    public final MessageDialogObserver observer;
    public final ResponseResult result;

    public MyArticlesClickListener(MessageDialogObserver messageDialogObserver, ResponseResult responseResult) {
        this.observer = messageDialogObserver;
        this.result = responseResult;
    }

    @Override
    public final void onClick(View view) {
        // Stays null when there is no member info or no article link, and is then sent as a null
        // argument.
        String str = null;
        if (this.result.status.ordinal() == 0) {
            PostActivity postActivity = this.observer.activity;
            Postcard postcard = ARouter.getInstance().build("/mine/myarticles/more/path");
            MemberInfoBean memberInfoBean = MemberInfoManager.getInstance().getMemberInfo();
            if (memberInfoBean != null) {
                String articleMoreLink = memberInfoBean.getArticleMoreLink();
                if (articleMoreLink != null) {
                    // Removes the site's base address from the stored link, so the argument
                    // carries only the remaining relative part.
                    str = CommonUtilsKt.replace(articleMoreLink, "https://www.site.example", "", false, 4);
                }
            }
            // The activity is finished only in the arrival callback, after navigation reaches the
            // target.
            postcard.withSerializable("/Detail/ARG1", str).withTransition(R.anim.slide_in_right, R.anim.slide_none).navigation(postActivity, new ArrivalCallback(postActivity));
        }
    }
}
