/*
 * Both touch hooks return false while scrollEnabled is false, without calling ViewPager's own
 * handling, so the page then changes only through setCurrentItem calls.
 */
package com.kevin.lib.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可关闭手势滑动的 ViewPager：关闭后只能用 setCurrentItem 切页
 */
public class ViewPagerFixed extends ViewPager {

    public boolean scrollEnabled = true;

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    /**
     * @param always 为 false 时，切到当前页不做任何事
     */
    public void setCurrentItem(int item, boolean smoothScroll, boolean always) {
        // Example: on page 2, setCurrentItem(2, true, false) does nothing, while passing always as
        // true repeats the call.
        if (always || item != getCurrentItem()) {
            setCurrentItem(item, smoothScroll);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The check short-circuits: when disabled, the super method is never called, so touches
        // pass to the children untouched.
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onTouchEvent(ev);
    }
}
