/*
 * Blurs an image for display. It first draws the source scaled down by sampling into a pooled
 * ARGB_8888 bitmap. It then runs a box blur of the given radius over that bitmap's pixels, one
 * horizontal pass followed by one vertical pass, and writes the pixels back. Glide uses equals,
 * hashCode and the disk cache key to tell instances with different radius or sampling apart.
 */
package app.core.base.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 模糊图片：先按 sampling 缩小，再做半径为 radius 的均值模糊（“我的”页头部背景）
 */
public class ImageTransformation extends BitmapTransformation {

    private static final String ID = "app.core.base.transform.ImageTransformation";

    public final int radius;
    public final int sampling;

    public ImageTransformation(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Integer division sets the output size. For example, 1000x600 with sampling 4 gives
        // 250x150. A side smaller than sampling would give 0, so Math.max keeps it at least 1.
        // Sampling must be at least 1, or this divides by zero.
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by 1/sampling makes the full-size source fill the small bitmap.
        // FILTER_BITMAP_FLAG smooths the downscale.
        canvas.scale(1f / sampling, 1f / sampling);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // A horizontal pass followed by a vertical pass over the same array gives a
        // two-dimensional box blur at far less cost than one square window.
        blur(pixels, width, height, true);
        blur(pixels, width, height, false);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** One pass of a box blur along rows (horizontal) or columns. */
    private void blur(int[] pixels, int width, int height, boolean horizontal) {
        // The line is copied out first, so every average in it is taken from the unblurred values
        // even though results are written back into pixels during the loop.
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                line[i] = pixels[horizontal ? l * width + i : i * width + l];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window is clipped at both ends, so count varies. With radius 2, position 0
                // averages indices 0 to 2 (count 3), while an interior position averages five
                // values.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = line[k];
                    // The unsigned shift keeps alpha in 0..255. A signed shift would make alpha
                    // values of 128 and above negative.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    count++;
                }
                // Each channel is averaged on its own and packed back into ARGB order.
                pixels[horizontal ? l * width + i : i * width + l] =
                        (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The cache key combines the class id with radius and sampling, so results from different
        // settings are cached separately.
        messageDigest.update((ID + radius + sampling).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageTransformation && ((ImageTransformation) o).radius == radius
                && ((ImageTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal instances share radius and sampling and therefore the same
        // hash.
        return ID.hashCode() + radius * 1000 + sampling * 10;
    }
}
