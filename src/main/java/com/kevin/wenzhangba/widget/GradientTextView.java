/*
 * Draws the text in a left-to-right two-color gradient by setting a LinearGradient as the text
 * paint's shader.
 */
package com.kevin.wenzhangba.widget;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.wenzhangba.R;

/**
 * 文字颜色从左到右渐变的 TextView（启动页标题）
 */
public class GradientTextView extends AppCompatTextView {

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The shader is rebuilt on each size change because its end point is the width in pixels;
        // CLAMP keeps the edge colors beyond either end.
        super.onSizeChanged(w, h, oldw, oldh);
        // 渐变铺满控件宽度：主题绿 → 矢车菊蓝
        getPaint().setShader(new LinearGradient(0, 0, w, 0,
                ContextCompat.getColor(getContext(), R.color.new_green),
                ContextCompat.getColor(getContext(), R.color.cornflowerblue),
                Shader.TileMode.CLAMP));
    }
}
