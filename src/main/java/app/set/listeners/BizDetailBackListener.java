/*
 * Posts a CodeBean with code 1 on the default EventBus, then leaves BizDetailSetActivity through
 * its onBackPressed handling.
 */
package app.set.listeners;

import android.view.View;

import com.kevin.wenzhangba.set.BizDetailSetActivity;

import app.article.model.CodeBean;
import kotlin.Metadata;

@Metadata
public final class BizDetailBackListener implements View.OnClickListener {
    public final BizDetailSetActivity activity;

    public BizDetailBackListener(BizDetailSetActivity bizDetailSetActivity) {
        this.activity = bizDetailSetActivity;
    }

    @Override
    public final void onClick(View view) {
        // The event is posted first, so subscribers receive it before the activity starts closing.
        org.greenrobot.eventbus.EventBus.getDefault().post(new CodeBean(1));
        this.activity.onBackPressed();
    }
}
