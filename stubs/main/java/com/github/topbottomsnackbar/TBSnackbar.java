/*
 * Stand-in for the TBSnackbar library (a snackbar that drops in from the top; served by no registry
 * this build uses). It hands on to Material's Snackbar, shown at the top of the given view, with a
 * background colour by style.
 */
package com.github.topbottomsnackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.Snackbar;

import java.util.HashSet;
import java.util.Set;

public class TBSnackbar {

    /** style 2: warning */
    public static final int STYLE_WARNING = 2;
    /** style 3: information */
    public static final int STYLE_INFO = 3;

    private static final Set<Snackbar> WAITING = new HashSet<>();

    private final Snackbar snackbar;

    private TBSnackbar(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    /**
     * @param duration Snackbar's: -1 short, 0 long, -2 until dismissed
     * @param style    STYLE_WARNING or STYLE_INFO
     */
    public static TBSnackbar make(View view, CharSequence text, int duration, int style) {
        Snackbar snackbar = Snackbar.make(view, text, duration);
        View bar = snackbar.getView();
        bar.setBackgroundColor(style == STYLE_WARNING ? Color.parseColor("#D84315")
                : style == STYLE_INFO ? Color.parseColor("#2E7D32") : Color.DKGRAY);
        ViewGroup.LayoutParams params = bar.getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = Gravity.TOP;
            bar.setLayoutParams(params);
        }
        return new TBSnackbar(snackbar);
    }

    public void show() {
        // Material's manager holds a snackbar waiting behind another only weakly: it is kept here
        // until dismissed, so it is not lost before its turn
        WAITING.add(snackbar);
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar shown, int event) {
                WAITING.remove(shown);
            }
        });
        snackbar.show();
    }
}
