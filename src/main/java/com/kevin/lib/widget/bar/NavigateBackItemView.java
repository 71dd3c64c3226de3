/*
 * Back button made of a 13 by 23 dp icon and a 13 sp label laid out in a row. setColor builds the
 * icon's background from two bitmaps of the current drawableId, one in the given color and one in
 * a faded copy of it. It also gives the label a matching color state list.
 */
package com.kevin.lib.widget.bar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.CommonUtils;

import com.wenzhangba.R;

public class NavigateBackItemView extends LinearLayout {

    public TextView textView;
    public ImageView iconView;
    public int drawableId = R.drawable.ic_back;

    public NavigateBackItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClipChildren(false);
        textView = new TextView(getContext());
        textView.setPadding(CommonUtils.dpToPx(getContext(),3f),0,0,0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        iconView = new ImageView(getContext());
        // The layout params must be set before setColor runs, because it reads their width and
        // height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtils.dpToPx(getContext(),13f), CommonUtils.dpToPx(getContext(),23f));
        iconView.setLayoutParams(params);
        setColor(Color.RED);
        addView(iconView);
        addView(textView);
    }

    public void setColor(int color) {
        // The faded copy keeps 60% of the alpha: 0xFFFF0000 gives 255 * 0.6 = 153, so 0x99FF0000.
        int colorAlpha = Color.argb((int) (Color.alpha(color) * 0.6f),
                Color.red(color), Color.green(color), Color.blue(color));
        BitmapDrawable bpd = new BitmapDrawable(getResources(), CommonUtils.createShadowBitmap(iconView.getLayoutParams().width,iconView.getLayoutParams().height, BitmapFactory.decodeResource(getResources(), drawableId), color, 1f));
        BitmapDrawable bpdAlpha = new BitmapDrawable(getResources(), CommonUtils.createShadowBitmap(iconView.getLayoutParams().width,iconView.getLayoutParams().height, BitmapFactory.decodeResource(getResources(), drawableId), colorAlpha, 1f));
        iconView.setBackground(CommonUtils.createSelector(bpd, bpdAlpha, null, bpd));
        // The first row that matches the current state wins. Pressed or focused while enabled
        // shows the faded color, plain enabled shows the full color, and focused alone fades. The
        // last two rows give the full color.
        textView.setTextColor(new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled},
                new int[]{android.R.attr.state_enabled, android.R.attr.state_focused},
                new int[]{android.R.attr.state_enabled},
                new int[]{android.R.attr.state_focused},
                new int[]{android.R.attr.state_window_focused},
                new int[]{}
        }, new int[]{colorAlpha,colorAlpha,color,colorAlpha,color,color}));
    }

    public void setColor(String color) {
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse.
        setColor(Color.parseColor(color));
    }

    /**
     * Only stores the id; the icon changes at the next setColor call.
     */
    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public void setText(int resId) {
        textView.setText(resId);
    }

    public void setText(String text) {
        textView.setText(text);
    }

}
