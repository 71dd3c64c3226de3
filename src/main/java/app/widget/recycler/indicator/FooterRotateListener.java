/*
 * An animator listener that copies each animated float onto the rotation of its
 * LoadingFooterViewFactory's icon, so the icon turns as the spinner runs.
 */
package app.widget.recycler.indicator;

import android.animation.ValueAnimator;

public class FooterRotateListener implements ValueAnimator.AnimatorUpdateListener {
    public final LoadingFooterViewFactory owner;

    public FooterRotateListener(LoadingFooterViewFactory loadingFooterViewFactory) {
        this.owner = loadingFooterViewFactory;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.owner.icon.setRotation(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
