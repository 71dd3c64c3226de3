package app.find;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.wenzhangba.R;

import kotlin.Metadata;

@Metadata
public final class RedBagOpenListener implements View.OnClickListener {
    public final FindFragment fragment;

    public RedBagOpenListener(FindFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // Both enter and exit use slide_none, so the red bag screen opens with no slide animation.
        ARouter.getInstance().build("/Find/redbag/path")
                .withTransition(R.anim.slide_none, R.anim.slide_none).navigation(fragment.getActivity());
    }
}
