/*
 * Opens one recommended page when its row is tapped. The destination is chosen from the page's
 * link, and navigation starts from the context of the adapter's fragment.
 */
package app.biz.detail.recommend;

import android.view.View;

import app.common.detail.PageInfo;
import app.common.model.StringPairModel;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.wenzhangba.R;

import kotlin.jvm.internal.Intrinsics;

@kotlin.Metadata
public final class RecommendClickListener implements View.OnClickListener {
    public final RecommendItemAdapter adapter;
    public final PageInfo bean;

    @Override
    public final void onClick(View view) {
        Postcard postcard;
        String link = this.bean.link;
        // link must be non-null; the Kotlin check throws otherwise.
        Intrinsics.checkExpressionValueIsNotNull(link, "bean.link");
        // The match is case-sensitive. A link containing "like_" goes to the category route, with
        // title in second and link in first of a StringPairModel. Any other link passes the whole
        // PageInfo to the detail route. Example: "x/like_12" opens the category screen, while
        // "x/12" opens the detail screen.
        if (kotlin.text.StringsKt.contains(link, "like_", false)) {
            StringPairModel stringPairModel = new StringPairModel();
            PageInfo pageInfo = this.bean;
            stringPairModel.second = pageInfo.title;
            stringPairModel.first = pageInfo.link;
            postcard = ARouter.getInstance().build("/Category/activity/path").withTransition(R.anim.slide_in_right, R.anim.slide_none).withSerializable("/Category/ARG1", stringPairModel);
        } else {
            postcard = ARouter.getInstance().build("/Detail/activity/path").withTransition(R.anim.slide_in_right, R.anim.slide_none).withSerializable("/Detail/ARG1", this.bean);
        }
        postcard.navigation(this.adapter.fragment.getContext());
    }

    public RecommendClickListener(RecommendItemAdapter recommendItemAdapter, PageInfo pageInfo) {
        this.adapter = recommendItemAdapter;
        this.bean = pageInfo;
    }
}
