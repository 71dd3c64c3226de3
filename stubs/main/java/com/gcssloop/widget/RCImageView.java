/*
 * Stand-in for the gcssloop rclayout library's RCImageView (an ImageView with rounded corners;
 * served by no registry this build uses). This one clips its content to a circle.
 */
package com.gcssloop.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

public class RCImageView extends AppCompatImageView {

    public RCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Always an oval; the library reads corner radii and circle mode from attrs.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(true);
    }
}
