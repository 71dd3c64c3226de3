/*
 * An animator listener that sets its RefreshHeaderView's arrowView rotation to each animated
 * value, which it expects to be a Float.
 */
package app.widget.recycler.indicator;

import android.animation.ValueAnimator;

public class HeaderRotateListener implements ValueAnimator.AnimatorUpdateListener {
    public final RefreshHeaderView owner;

    public HeaderRotateListener(RefreshHeaderView refreshHeaderView) {
        this.owner = refreshHeaderView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.owner.arrowView.setRotation(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
