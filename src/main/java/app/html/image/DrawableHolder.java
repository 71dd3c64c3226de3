/*
 * Stands in for an image inside rich text. It draws nothing until a real drawable is assigned,
 * then forwards drawing, alpha and color filter to it.
 */
package app.html.image;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * 富文本中图片的占位：图片加载完成前为空，加载后画出 drawable
 */
public class DrawableHolder extends Drawable {

    /**
     * Null until assigned. Each override checks it, so calls made before the image arrives are
     * ignored.
     */
    public Drawable drawable;

    @Override
    public void draw(Canvas canvas) {
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (drawable != null) {
            drawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (drawable != null) {
            drawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        // Reports TRANSLUCENT whatever the wrapped drawable is, since the holder may be empty and
        // draw nothing.
        return PixelFormat.TRANSLUCENT;
    }
}
