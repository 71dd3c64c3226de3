package app.set.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.kevin.wenzhangba.set.SetActivity;

import kotlin.Metadata;

@Metadata
public final class MarketClickListener implements View.OnClickListener {
    public final SetActivity activity;

    public MarketClickListener(SetActivity setActivity) {
        this.activity = setActivity;
    }

    @Override
    public final void onClick(View view) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + this.activity.getPackageName()));
            // FLAG_ACTIVITY_NEW_TASK starts the store screen in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.activity.startActivity(intent);
        } catch (Exception e) {
            this.activity.showInfoSnackbar("您的手机没有安装Android应用市场");
            e.printStackTrace();
        }
    }
}
