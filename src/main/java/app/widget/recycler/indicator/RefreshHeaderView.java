/*
 * Supplies the pull-to-refresh header view and turns its arrow. createHeaderView inflates the
 * header and keeps its arrow and text views, and it must run before rotateTo, which reads
 * arrowView. rotateTo animates the arrow from its current angle to the given one over 200 ms. It
 * first stops any earlier animation, so two animators never set the rotation at the same time.
 */
package app.widget.recycler.indicator;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.lib.widget.recycler.header.RefreshHeaderCreator;

import com.wenzhangba.R;

public class RefreshHeaderView extends RefreshHeaderCreator {
  
  public View mHeaderView;
  public ImageView arrowView;
  public TextView textView;
  public ValueAnimator animator;
  
  @Override
  public View createHeaderView(Context context, RecyclerView recyclerView) {
    // Each call inflates a new header and replaces the stored views, so rotateTo then acts on the
    // newest one.
    mHeaderView = LayoutInflater.from(context).inflate(R.layout.layout_ptr_ptl, recyclerView, false);
    arrowView = (ImageView) mHeaderView.findViewById(R.id.iv);
    textView = (TextView) mHeaderView.findViewById(R.id.tv);
    return mHeaderView;
  }
  
  public final void rotateTo(final float angle) {
    if(animator != null) {
      // The previous animation's listeners are dropped and it is stopped wherever it has reached.
      animator.removeAllUpdateListeners();
      animator.cancel();
    }
    // Starting from the arrow's current rotation keeps the turn smooth when an earlier animation
    // was cut off part way.
    animator = ObjectAnimator.ofFloat(arrowView.getRotation(), angle)
              .setDuration(200);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator valueAnimator) {
        arrowView.setRotation((Float) valueAnimator.getAnimatedValue());
        // 到达目标角度后停止动画
        if (((Float) valueAnimator.getAnimatedValue()).floatValue() == angle) {
          animator.removeAllUpdateListeners();
          animator.cancel();
        }
      }
    });
    animator.start();
  }
  
}
