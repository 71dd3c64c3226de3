/*
 * Builds a share image from a view and hands it to the system share sheet. run renders the view at
 * its current size onto a white RGB_565 bitmap and joins it with a bundled asset image through
 * CommonUtils.combineBitmaps. It then writes the result to the external cache and registers it
 * with MediaStore and the media scanner. Finally it starts an ACTION_SEND chooser and hides the
 * view model's detailData loading indicator.
 */
package app.biz.article.detail.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import app.view.feedback.ProgressReporter;
import app.util.CommonUtils;
import app.util.text.StringFormatter;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ContentLoadTask implements Runnable {
    public final ArticleDetailViewModel viewModel;
    public final View view;

    @Override
    public final void run() {
        Bitmap bitmap;
        if (this.view != null) {
            try {
                int width = this.view.getWidth();
                int height = this.view.getHeight();
                // Width and height must be non-zero, because Bitmap.createBitmap rejects zero
                // sizes. The view is laid out at the origin with that size before it is drawn.
                Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(createBitmap);
                canvas.drawColor(-1);
                this.view.layout(0, 0, width, height);
                this.view.draw(canvas);
                Bitmap decodeStream = BitmapFactory.decodeStream(this.view.getContext().getAssets().open("wenzhangba_scan.png"));
                bitmap = CommonUtils.combineBitmaps(createBitmap, decodeStream);
                // Both source bitmaps are recycled once combined; only the combined bitmap is used
                // afterwards.
                if (!decodeStream.isRecycled()) {
                    decodeStream.recycle();
                }
                if (!createBitmap.isRecycled()) {
                    createBitmap.recycle();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
                bitmap = null;
            }
        } else {
            bitmap = null;
        }
        View view2 = this.view;
        Context context = view2.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "v.context");
        // If rendering failed, the bitmap is null and this check throws, so nothing is written or
        // shared.
        Intrinsics.checkExpressionValueIsNotNull(bitmap, "bitmap");
        String share_title = CommonUtils.formatText("来自示例阅读的分享");
        Intrinsics.checkExpressionValueIsNotNull(share_title, "LanguageUtil.formateText(\"来自示例阅读的分享\")");
        // The millisecond timestamp gives each share its own file name; the data written below is
        // PNG-compressed.
        String str = "share" + System.currentTimeMillis() + ".jpg";
        Uri uri = null;
        try {
            File externalCacheDir = context.getExternalCacheDir();
            File file = new File((externalCacheDir != null ? externalCacheDir.getAbsolutePath() : null) + File.separator + str);
            Log.d("share", "   " + file);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 70, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            try {
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), str, null);
                Thread.sleep(1000);
            } catch (FileNotFoundException e3) {
                e3.printStackTrace();
            } catch (InterruptedException e7) {
                // An interrupt during the pause is rethrown unchecked through sneakyThrow, which
                // ends run.
                throw sneakyThrow(e7);
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                uri = Uri.fromFile(file);
            } else {
                uri = FileProvider.getUriForFile(context, "com.wenzhangba.fileProvider", file);
            }
            context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
        } catch (FileNotFoundException e4) {
            e4.printStackTrace();
        } catch (IOException e5) {
            e5.printStackTrace();
        }
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("image/*");
            intent.putExtra("android.intent.extra.STREAM", uri);
            context.startActivity(Intent.createChooser(intent, share_title));
        } catch (Exception e6) {
            StringFormatter.logError("Unable to share image,  logs : ", e6, "LOG_TAG");
        }
        // The combined bitmap is recycled only after the chooser has started; the receiving app
        // reads the file, not this bitmap.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        ProgressReporter statusView = this.viewModel.detailData;
        if (statusView != null) {
            if (statusView != null) {
                statusView.hideLoading();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    public ContentLoadTask(ArticleDetailViewModel articleDetailViewModel, View view2) {
        this.viewModel = articleDetailViewModel;
        this.view = view2;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
