/*
 * Handles link taps in the detail meta line by routing to the user article list, passing the
 * tapped list entry as the argument. Image taps do nothing.
 */
package app.biz.detail.recommend;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kevin.bbs.richtext.RichText;
import com.wenzhangba.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ImageClickListener implements RichText.OnRichTextImageClickListener {
    public final DetailFragment fragment;

    @Override
    public void onImageClick(List<String> list, int i) {
    }

    @Override
    public void onUrlClick(List<String> list, int i) {
        // The index must lie within the list. A null list throws NullPointerException.
        if (list != null) {
            ARouter.getInstance().build("/Detail/user/article/list").withSerializable("/Detail/ARG1", list.get(i)).withTransition(R.anim.slide_in_right, R.anim.slide_none).navigation(this.fragment.getActivity());
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public ImageClickListener(DetailFragment fragment) {
        this.fragment = fragment;
    }
}
