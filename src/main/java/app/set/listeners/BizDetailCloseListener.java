/*
 * Follows the same flow as the detail back control, but posts a CodeBean with code 0 on the
 * default EventBus before calling onBackPressed. Subscribers therefore receive 0 from this control
 * and 1 from the back control.
 */
package app.set.listeners;

import android.view.View;

import com.kevin.wenzhangba.set.BizDetailSetActivity;

import app.article.model.CodeBean;
import kotlin.Metadata;

@Metadata
public final class BizDetailCloseListener implements View.OnClickListener {
    public final BizDetailSetActivity activity;

    public BizDetailCloseListener(BizDetailSetActivity bizDetailSetActivity) {
        this.activity = bizDetailSetActivity;
    }

    @Override
    public final void onClick(View view) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new CodeBean(0));
        this.activity.onBackPressed();
    }
}
