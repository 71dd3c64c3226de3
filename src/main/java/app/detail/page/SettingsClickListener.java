/*
 * Opens the detail settings activity, replacing the default transition with the no-motion
 * animation for both enter and exit.
 */
package app.detail.page;

import android.content.Intent;
import android.view.View;

import com.kevin.wenzhangba.detail.BizDetailActivity;
import com.kevin.wenzhangba.set.BizDetailSetActivity;
import com.wenzhangba.R;

@kotlin.Metadata
public final class SettingsClickListener implements View.OnClickListener {
    public final BizDetailActivity activity;

    public SettingsClickListener(BizDetailActivity bizDetailActivity) {
        this.activity = bizDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, BizDetailSetActivity.class));
        // overridePendingTransition has to follow startActivity to apply to that transition.
        this.activity.overridePendingTransition(R.anim.slide_none, R.anim.slide_none);
    }
}
