/*
 * One-shot pre-draw hook that builds the bottom bar's children: a thin separator followed by the
 * horizontal item container.
 */
package app.widget.bottombar;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.CommonUtils;
import com.kevin.lib.widget.bar.BottomBar;

public class BottomBarPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final BottomBar bottomBar;

    public BottomBarPreDrawListener(BottomBar bottomBar) {
        this.bottomBar = bottomBar;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first so the setup runs only once; a second run would add the same container
        // again and throw.
        bottomBar.getViewTreeObserver().removeOnPreDrawListener(this);
        bottomBar.separatorView = new TextView(bottomBar.getContext());
        bottomBar.separatorView.setBackgroundColor(bottomBar.separatorColor);
        // The separator spans the full width; its height is dpToPx of 0.8.
        LinearLayout.LayoutParams separatorLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                CommonUtils.dpToPx(bottomBar.getContext(), 0.8f));
        bottomBar.separatorView.setLayoutParams(separatorLp);
        bottomBar.addView(bottomBar.separatorView);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        bottomBar.container.setLayoutParams(layoutParams);
        bottomBar.container.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.addView(bottomBar.container);

        // False cancels this draw pass so the next frame draws with the new children.
        return false;
    }
}
