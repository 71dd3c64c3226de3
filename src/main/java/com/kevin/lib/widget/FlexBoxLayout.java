/*
 * ViewGroup that places children left to right and wraps to a new row when the next child would
 * pass the right padding edge. onMeasure measures each child unconstrained and adds up row
 * heights, and onLayout repeats the same wrapping to position them, so both must keep the same
 * wrap rule. Row height comes from the current child's height, so rows line up only when all
 * children are equally tall.
 */
package com.kevin.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.util.ThemeAttrs;

public class FlexBoxLayout extends ViewGroup {

    /**
     * Pixel defaults; the constructor replaces them with ThemeAttrs.attrs index 1 (vertical) and
     * index 0 (horizontal) when those attributes are set.
     */
    public float verticalSpacing = 20;
    public float horizontalSpacing = 20;

    public FlexBoxLayout(Context context, AttributeSet attrs) {
        super(context, attrs,0);
        TypedArray td = context.obtainStyledAttributes(attrs, ThemeAttrs.attrs);//自定义属性获取
        horizontalSpacing = td.getDimension(0,horizontalSpacing);
        verticalSpacing = td.getDimension(1,verticalSpacing);
        td.recycle();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) { // 在ViewGroup的onLayout()方法中对子视图进行布局，因此需要重写ViewGroup的onLayout()方法
        int childCount = getChildCount();
        int width = r - l - getPaddingRight(); // 父视图的宽度
        int row = 1;
        int usedWidthOfChild = getPaddingLeft();  // 用于保存子视图在布局过程中的右边界,初始值为左padding；
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int child_width = child.getMeasuredWidth();  // 子视图的宽度
            int child_height = child.getMeasuredHeight(); // 子视图的高度

            int new_usedWidthOfChild = usedWidthOfChild + child_width;
            if (new_usedWidthOfChild > width) { // 如果要摆放的子视图的右边界越过父视图的宽度时，另起一行摆放
                usedWidthOfChild = getPaddingLeft();
                new_usedWidthOfChild = usedWidthOfChild + child_width;
                row++;
            }

            int right = new_usedWidthOfChild;
            // Example: 300 px wide, no padding, children 100 px wide and 50 px tall, 20 px
            // spacing. Children go at left 0 and 120; the third would end at 340 > 300, so it
            // starts row 2 at left 0 with bottom 2*50 + 20 = 120 and top 70.
            int bottom = row * child_height + getPaddingTop() + (row - 1) * (int) verticalSpacing;
            int left = usedWidthOfChild;
            int top = bottom - child_height;
            child.layout(left, top, right, bottom);  // 调用child的 layout(left, top, right, bottom)方法将子视图摆放在父视图中的指定区域

            usedWidthOfChild = (int) (right + horizontalSpacing);
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int totalHeight = 0;

        int parentWidth = width - getPaddingLeft() - getPaddingRight();
        int row = 1;
        int usedWidthOfChild = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            int child_width = child.getMeasuredWidth();
            int child_height = child.getMeasuredHeight();

            usedWidthOfChild += child_width;
            if (usedWidthOfChild > parentWidth) {
                row++;
                usedWidthOfChild = child_width;
            }
            usedWidthOfChild += horizontalSpacing;
            // With no children the loop never runs and the height stays 0, even when there is
            // vertical padding.
            totalHeight = row * child_height + getPaddingTop() + getPaddingBottom() + (row - 1) * (int) verticalSpacing;

        }
        setMeasuredDimension(width,totalHeight);
    }

}
