/*
 * Icon view that draws an alpha-only mask of its image tinted with a paint color, centered, with
 * an outer blur glow behind it when selected. The constructor loads the mask from the background,
 * or from a default mipmap when there is none, scaled to renderWidth by renderHeight dp. setColor
 * or setRenderColor must run before a selected draw, because the glow copies its color from paint.
 */
package com.kevin.lib.widget.bar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.util.CommonUtils;

import com.wenzhangba.R;

@SuppressLint("AppCompatCustomView")
public class BarImageView extends ImageView {

    public Bitmap maskBitmap;

    public Paint paint;

    public int renderColor;

    public int color;

    public int renderWidth = 22;
    public int renderHeight = 22;

    public boolean selected = false;

    private Paint glowPaint;

    /**
     * The background must be a BitmapDrawable, since setRenderPic(Drawable) casts it. renderWidth
     * and renderHeight are still 22 here, so later size setters take effect only at the next
     * setRenderPic.
     */
    public BarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setRenderPic(R.mipmap.ic_tab_setting_hl);
        } else {
            setRenderPic(getBackground());
        }
    }

    public int getColor() {
        return renderColor;
    }

    public int getRenderHeight() {
        return renderHeight;
    }

    public int getRenderWidth() {
        return renderWidth;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);

        // Centers the mask; for example a 100 px wide view and a 66 px wide mask give l = 17.
        int l = (this.getWidth() - maskBitmap.getWidth()) / 2;
        int t = (this.getHeight() - maskBitmap.getHeight()) / 2;
        if (isSelected()){
            applySelectionGlow();
            canvas.drawBitmap(maskBitmap, l, t, glowPaint);
        }
        // An alpha-only bitmap is drawn in the paint's color, which is how renderColor tints the
        // icon.
        canvas.drawBitmap(maskBitmap, l, t, paint);
    }

    public void setColor(int color) {
        this.color = color;
        Color.argb((int) (Color.alpha(color) * 0.6f),
                Color.red(color), Color.green(color), Color.blue(color));
        setRenderColor(this.color);
    }

    public void setRenderColor(int color) {
        if (paint == null) {
            paint = new Paint();
        }
        paint.setColor(color);
        paint.setAntiAlias(true);
        renderColor = color;
        maskBitmap = maskBitmap.extractAlpha();
        invalidate();

    }

    public void setRenderHeight(int renderHeight) {
        this.renderHeight = renderHeight;
    }

    private void setRenderBitmap(Bitmap bitmap){
        // The previous mask is recycled, so nothing else may keep a reference to it.
        Bitmap old = maskBitmap;
        if (old != null) {
            old.recycle();
        }
        maskBitmap = Bitmap.createScaledBitmap(bitmap,CommonUtils.dpToPx(getContext(),getRenderWidth()),CommonUtils.dpToPx(getContext(),getRenderHeight()),true);
        maskBitmap = maskBitmap.extractAlpha();
    }

    public void setRenderPic(int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), resId);
        setRenderBitmap(bitmap);
    }

    public void setRenderPic(Drawable drawable) {
        BitmapDrawable bd = (BitmapDrawable) drawable;
        setRenderBitmap(bd.getBitmap());
    }

    public void setRenderWidth(int renderWidth) {
        this.renderWidth = renderWidth;
    }

    /**
     * Stores the flag only: no redraw is requested and the view's built-in selected state is not
     * changed, so the glow shows at the next draw.
     */
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The glow paint is built once. BlurMaskFilter OUTER paints the blur only outside the mask's
     * shape, and the glow's color is copied from paint on every call.
     */
    public final void applySelectionGlow(){
        if (glowPaint == null) {
            Paint paint2 = new Paint();
            paint2.setStyle(Paint.Style.FILL_AND_STROKE);
            paint2.setAntiAlias(true);
            paint2.setStrokeWidth(CommonUtils.dpToPx(getContext(),0.8f));
            BlurMaskFilter filter = new BlurMaskFilter(CommonUtils.dpToPx(getContext(),10f), BlurMaskFilter.Blur.OUTER);
            paint2.setMaskFilter(filter);
            glowPaint = paint2;
        }

        glowPaint.setColor(paint.getColor());
    }
}
