/*
 * Scrolls the detail page back to the top with a smooth animation, reaching the activity through
 * the TitleObserver that posts it.
 */
package app.detail.page;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.wenzhangba.R;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollToTopRunnable implements Runnable {
    public final TitleObserver owner;

    public ScrollToTopRunnable(TitleObserver titleObserver) {
        this.owner = titleObserver;
    }

    @Override
    public final void run() {
        View scrollView = this.owner.activity.findViewById(R.id.bizDetailScrollView);
        // Throws if the activity has no view with this id. The cast also requires that view to be
        // a NestedScrollView.
        Intrinsics.checkExpressionValueIsNotNull(scrollView, "findViewById(R.id.bizDetailScrollView)");
        ((NestedScrollView) scrollView).smoothScrollTo(0, 0);
    }
}
