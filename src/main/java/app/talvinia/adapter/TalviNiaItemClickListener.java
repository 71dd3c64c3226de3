/*
 * Opens the category route through ARouter when a row is tapped, passing the row's StringPairModel
 * as a serializable extra and using slide transition resources.
 */
package app.talvinia.adapter;

import android.view.View;

import app.common.model.StringPairModel;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.wenzhangba.R;

public final class TalviNiaItemClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View item) {
        StringPairModel bean = this.item;
        String str = bean.first;
        Postcard postcard;
        // Requires first to be non-null. Items whose first starts with "like_" are sent as a new
        // StringPairModel holding only first and second, while other items are sent as the same
        // object.
        if (str.startsWith("like_")) {
            StringPairModel bean1 = new StringPairModel();
            bean1.second = this.item.second;
            bean1.first = this.item.first;
            postcard = ARouter.getInstance()
                    .build("/Category/activity/path")
                    .withTransition(R.anim.slide_in_right, R.anim.slide_none)
                    .withSerializable("/Category/ARG1", bean1);
        } else {

            postcard = ARouter.getInstance()
                    .build("/Category/activity/path")
                    .withTransition(R.anim.slide_in_right, R.anim.slide_none)
                    .withSerializable("/Category/ARG1", this.item);
        }
        // ARouter applies withTransition only when navigation is given an Activity context.
        postcard.navigation(this.adapter.activity.activity);
    }

    public final StringPairModel item;


    public final TalviNiaAdapter adapter ;

    public TalviNiaItemClickListener(TalviNiaAdapter talviNiaAdapter, StringPairModel item) {
        this.adapter = talviNiaAdapter;
        this.item = item;
    }
}
