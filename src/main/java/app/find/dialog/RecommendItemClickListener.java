/*
 * Click handler for a recommended member that opens the user article list route. It passes the
 * member's name as the serializable argument and starts from the layout's context.
 */
package app.find.dialog;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kevin.wenzhangba.find.widget.RecommentMemberLayout;
import com.wenzhangba.R;

import kotlin.Metadata;

@Metadata
public final class RecommendItemClickListener implements View.OnClickListener {
    public final RecommendAdapter adapter;
    public final RecommentMemberLayout.MemberInfo member;

    public RecommendItemClickListener(RecommendAdapter adapter, RecommentMemberLayout.MemberInfo member) {
        super();
        this.adapter = adapter;
        this.member = member;
    }

    @Override
    public final void onClick(View it) {
        // A null member sends a null argument; the new screen slides in from the right while the
        // old one stays still.
        ARouter.getInstance().build("/Detail/user/article/list")
                .withSerializable("/Detail/ARG1", this.member != null ? this.member.name : null)
                .withTransition(R.anim.slide_in_right, R.anim.slide_none).navigation(adapter.layout.getContext());
    }
}
