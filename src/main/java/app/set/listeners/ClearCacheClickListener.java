/*
 * Shows a SampleDialog asking for confirmation. On confirm, it deletes the app's internal cache
 * directory and, when external storage is mounted, its external cache directory too, then asks
 * SetActivity to refresh the cache size it displays.
 */
package app.set.listeners;

import android.content.Context;
import android.os.Environment;
import android.view.View;

import com.kevin.wenzhangba.set.SetActivity;

import app.ui.dialog.sample.SampleDialog;
import kotlin.Metadata;
import util.file.FileUtils;

@Metadata
public final class ClearCacheClickListener implements View.OnClickListener {
    public final SetActivity activity;

    public ClearCacheClickListener(SetActivity setActivity) {
        this.activity = setActivity;
    }

    @Override
    public final void onClick(View view) {
        SampleDialog sampleDialog = new SampleDialog(this.activity);
        sampleDialog.setTitle("提示");
        sampleDialog.setMessage("是否清空本地缓存数据!!!");
        sampleDialog.cancelText = "取消";
        sampleDialog.confirmText = "确定";
        sampleDialog.setConfirmListener(null, new View.OnClickListener() {
            public final void onClick(View view) {
                Context context = ClearCacheClickListener.this.activity;
                FileUtils.deleteRecursively(context.getCacheDir());
                // The external cache is only touched when the storage state is "mounted";
                // otherwise getExternalCacheDir may be unavailable.
                if (Environment.getExternalStorageState().equals("mounted")) {
                    FileUtils.deleteRecursively(context.getExternalCacheDir());
                }
                // The size is refreshed after both deletions, so the displayed value reflects the
                // emptied directories.
                ClearCacheClickListener.this.activity.updateCacheSize();
            }
        });
        sampleDialog.show();
    }
}
