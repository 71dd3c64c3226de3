/*
 * Draws a RelativeLayout inside an offscreen layer that reaches past its bounds by delta. It clips
 * its own drawing to a rectangle path built from the layer size and padding, and ignores touch
 * gestures that begin outside a region derived from that path. onSizeChanged sets the layer bounds
 * and then calls updateClipRegion to rebuild clipPath and areaRegion, and invalidate rebuilds them
 * again before each redraw request. draw, dispatchDraw and dispatchTouchEvent all read these same
 * shared path, region and layer objects.
 */
package com.kevin.bbs.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.CommonUtils;

import java.util.Objects;

public final class ClipRelativeLayout extends RelativeLayout {
    public RectF layer;
    public Path clipPath;
    public Paint paint;
    public Region areaRegion;
    /**
     * Extra margin in pixels, converted from 80 dp at construction; it offsets the layer bounds
     * and stretches the clip rectangle above and below the padding box.
     */
    public int delta = CommonUtils.dpToPx(80);

    public ClipRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        layer = new RectF();
        clipPath = new Path();
        paint = new Paint();
        areaRegion = new Region();
    }

    /**
     * Draws the children into an offscreen layer bounded by layer, then strokes clipPath and the
     * outside-of-clip area with a transparent 20-pixel DST_OUT paint before restoring. The paint
     * is reconfigured on every call, so colour, width, style or transfer mode set through
     * setMPaint are overwritten here.
     */
    @Override
    public void dispatchDraw(Canvas gl) {
        // saveLayer and the restore at the end must stay paired; with a null canvas neither runs.
        // Before the first onSizeChanged, layer is still all zeros.
        if(gl!=null)
            gl.saveLayer(layer, null);

        super.dispatchDraw(gl);

        //裁剪数据
        if(paint!=null) paint.setAntiAlias(true);

        if(paint!=null) paint.setColor(Color.TRANSPARENT);

        if(paint!=null) paint.setStrokeWidth((float)20);

        if(paint!=null) paint.setStyle(Paint.Style.STROKE);
         if(paint!=null) paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // requireNonNull throws NullPointerException if clipPath or paint was set to null through
        // the setters, even though the paint calls above skip a null paint.
        if(gl!=null)
            gl.drawPath(Objects.requireNonNull(clipPath), Objects.requireNonNull(paint));



        if( paint !=null) paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        Path strokePath = new Path();
        // Multiplying by zero makes the rectangle start at y = 0 whatever delta is.
        float startPoint = (float) delta * 0;
        // This builds a layer-sized rectangle placed at the origin and subtracts clipPath from it.
        // With zero padding, a 1080 x 920 layer and delta 240, the clip rectangle (0, -240, 1080,
        // 1160) covers it all, so the result is empty.
        strokePath.addRect(new RectF(0, startPoint, layer.width(), layer.height()), Path.Direction.CW);
        strokePath.op(clipPath, Path.Op.DIFFERENCE);
        if(gl!=null)
            gl.drawPath(strokePath, Objects.requireNonNull(paint));


        if(gl!=null)
            gl.restore();


    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // the layer reaches delta beyond the top and bottom edges
        layer.set((float) 0, (float) -delta, (float) w, (float) (h+delta*2));
        // The layer must be set before this call, since updateClipRegion takes its right and
        // bottom from layer.width() and layer.height(). For w = 1080, h = 200, delta = 240 the
        // layer is (0, -240, 1080, 680), giving 1080 and 920.
        updateClipRegion(this);

    }

    /**
     * Rebuilds the clip path and region before scheduling a redraw, so padding or delta changes
     * reach the next draw; the layer itself is not resized here.
     */
    public void invalidate() {
        updateClipRegion(this);
        super.invalidate();
    }

    // Rebuilds the clip path and the touch region from the layer size and the view's padding.
    public final void updateClipRegion(View view) {
        // Sizes come from layer rather than the view, and padding comes from the view argument;
        // with zero padding and a 1080 x 920 layer the padding box is (0, 0, 1080, 920).
        int right = (int) layer.width();
        int bottom = (int) layer.height();

        RectF rectf = new RectF();
        rectf.left = view.getPaddingLeft();
        rectf.top = view.getPaddingTop();
        rectf.right = right - view.getPaddingRight();
        rectf.bottom = bottom - view.getPaddingBottom();

        clipPath.reset();
        int mid = bottom / 2;
        clipPath.moveTo((float) rectf.left, mid);
        // The rectangle extends delta above and below the padding box: continuing the example with
        // delta 240 it is (0, -240, 1080, 1160).
        clipPath.addRect(new RectF(rectf.left, rectf.top - delta, rectf.right, rectf.bottom + delta), Path.Direction.CW);

        // The bounding region stops at the padding box bottom, so setPath intersects the path with
        // (0, -240, 1080, 920) and touches in the lower delta band fall outside areaRegion.
        Region clip = new Region((int) rectf.left, (int) rectf.top-delta, (int) rectf.right, (int) rectf.bottom);
        areaRegion.setPath( clipPath , clip );
    }


    /**
     * Clips the whole view drawing, background included, to clipPath; save and restore keep the
     * clip from reaching whatever the parent draws next.
     */
    @Override
    public void draw(Canvas gl) {
        if( gl !=null) gl.save();
        if( clipPath !=null&&gl!=null ) gl.clipPath( clipPath );
        super.draw(gl);
        if( gl !=null) gl.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A down press outside areaRegion returns false, so neither this view nor its children
        // handle it, and standard dispatch sends no later events of that gesture here. getAction()
        // is compared unmasked, so secondary-pointer actions match no case and go straight to
        // super.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            {
                // a press that starts outside the clip region is not handled
                boolean inside = areaRegion.contains((int) ev.getX(),(int)ev.getY());
                if(!inside){
                    return false;
                }
                refreshDrawableState();
            }
                break;

            case MotionEvent.ACTION_UP:
                refreshDrawableState();
                break;

            case MotionEvent.ACTION_CANCEL:
            {
                // Clears the pressed state on cancel so the drawable state is not left pressed.
                setPressed( false );
                refreshDrawableState();

            }
        }


        return super.dispatchTouchEvent(ev);
    }


    public final int getDelta() {
        return delta;
    }

    /**
     * The new value is used by the next updateClipRegion, run by invalidate, but layer keeps its
     * old bounds until the next size change.
     */
    public final void setDelta(int delta) {
        this.delta = delta;
    }

    public final Region getMAreaRegion() {
        return areaRegion;
    }

    /**
     * Replacing the region, path or layer changes what drawing and touch handling use;
     * updateClipRegion writes into the current objects and throws if any of them is null.
     */
    public final void setMAreaRegion(Region areaRegion) {
        this.areaRegion = areaRegion;
    }

    public final Path getMClipPath() {
        return clipPath;
    }

    public final void setMClipPath(Path clipPath) {
        this.clipPath = clipPath;
    }

    public final RectF getMLayer() {
        return layer;
    }

    public final void setMLayer(RectF layer) {
        this.layer = layer;
    }

    public final Paint getMPaint() {
        return paint;
    }

    public final void setMPaint(Paint paint) {
        this.paint = paint;
    }
}
