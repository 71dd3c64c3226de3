/*
 * SwipeRefreshLayout that stops intercepting a gesture once it turns horizontal, so a horizontally
 * scrolling child keeps the touch. ACTION_DOWN saves the start point. When a move passes touchSlop
 * sideways and is more sideways than vertical, isDragging is set and every later move returns
 * false until UP or CANCEL resets it.
 */
package com.kevin.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRefreshLayoutFixed extends SwipeRefreshLayout {
    public final int touchSlop;
    public float initialDownY;
    public float initialDownX;
    public boolean isDragging;

    public SwipeRefreshLayoutFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialDownY = ev.getY();
                initialDownX = ev.getX();
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isDragging) {
                    return false;
                }
                float yDiff = Math.abs(ev.getY() - initialDownY);
                float xDiff = Math.abs(ev.getX() - initialDownX);
                // Example with a touchSlop of 16: a move of 30 px across and 10 px down counts as
                // horizontal, while 30 across and 40 down does not.
                if( xDiff > touchSlop && xDiff > yDiff) {
                    isDragging = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

}
