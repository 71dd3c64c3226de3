/*
 * Acts as a back button for BizDetailSetActivity: a tap runs the activity's own onBackPressed
 * handling, the same path the system back key takes.
 */
package app.set.listeners;

import android.view.View;

import com.kevin.wenzhangba.set.BizDetailSetActivity;

import kotlin.Metadata;

@Metadata
public final class BackClickListener implements View.OnClickListener {
    public final BizDetailSetActivity activity;

    public BackClickListener(BizDetailSetActivity bizDetailSetActivity) {
        this.activity = bizDetailSetActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
