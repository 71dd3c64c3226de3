/*
 * Drives a MotionLayout's progress from the scroll offset of a parent AppBarLayout. Once attached
 * to a window it registers itself as that bar's offset listener, and each offset callback turns
 * the offset into a progress value.
 */
package com.kevin.wenzhangba.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Feeds setProgress from the AppBarLayout offset passed to onOffsetChanged(), so the motion scene
 * follows the app bar's scrolling.
 */
public final class CollapsibleToolbar extends MotionLayout implements AppBarLayout.OnOffsetChangedListener {
    public CollapsibleToolbar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Register this toolbar as an offset listener of the parent AppBarLayout
        ViewParent parent = getParent();
        if (!(parent instanceof AppBarLayout)) {
            parent = null;
        }
        // When the parent is not an AppBarLayout nothing is registered, so progress stays wherever
        // the motion scene leaves it.
        AppBarLayout appBarLayout = (AppBarLayout) parent;
        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(this);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // AppBarLayout reports offsets from 0 when expanded down to minus the total scroll range
        // when collapsed, and negating gives a positive distance; e.g. offset -150 with a range of
        // 300 yields progress 150 / 300 = 0.5.
        float f = -i;
        Float f2 = (float) appBarLayout.getTotalScrollRange();
        if (f2 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        setProgress(f / f2.floatValue());
    }
}
