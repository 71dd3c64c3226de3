/*
 * Shrinks and shifts each ViewPager page according to how far its center sits from the pager's
 * center, giving a carousel look where side pages appear smaller and pulled inward.
 */
package app.home.recommend.widget;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager 页面按离中心的距离缩放并平移
 */
public class CarouselPageTransformer implements ViewPager.PageTransformer {
    public int offsetPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, Resources.getSystem().getDisplayMetrics());
    public ViewPager pager;

    @Override
    public void transformPage(View view, float position) {
        if (pager == null) {
            // The parent is cached on the first call, so every page must be a direct child of this
            // ViewPager.
            pager = (ViewPager) view.getParent();
        }
        int left = view.getLeft() - pager.getScrollX();
        int center = left + view.getMeasuredWidth() / 2 - pager.getMeasuredWidth() / 2;
        // offset is 0.28 times the center distance as a fraction of the pager width. A page
        // exactly one pager width to the right gives offset 0.28, scale 0.72 and a translation of
        // -0.28 times offsetPx, toward the middle.
        float offset = 0.28f * center / pager.getMeasuredWidth();
        float scaleXY = 1f - Math.abs(offset);
        if (scaleXY > 0) {
            view.setScaleX(scaleXY);
            view.setScaleY(scaleXY);
            view.setTranslationX(-offsetPx * offset);
        }
    }
}
