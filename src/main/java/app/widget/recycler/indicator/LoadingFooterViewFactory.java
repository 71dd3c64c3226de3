/*
 * A FooterViewFactory that builds each footer once and returns the same view on later calls: a
 * loading footer with a spinning icon, and an end footer that shows only text. The spinner is a
 * ValueAnimator from 0 to 360 whose updates FooterRotateListener copies onto icon. An attach-state
 * listener starts it when the view enters a window and cancels it when the view leaves. Both
 * footers come from the same layout, so the end footer hides its icon.
 */
package app.widget.recycler.indicator;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.widget.recycler.footer.FooterViewFactory;

import com.wenzhangba.R;

public class LoadingFooterViewFactory extends FooterViewFactory {
    public View view;
    public ImageView icon;
    public ValueAnimator spinner;
    public View endView;

    @Override
    public View createLoadingView(Context context, RecyclerView parent) {
        // Later calls return the cached view, so the context and parent of the first call decide
        // how it is inflated. Because attachToRoot is false, parent only supplies layout params.
        if (this.view == null) {
            this.view = LayoutInflater.from(context).inflate(R.layout.layout_auto_load_footer, parent, false);
            this.icon = (ImageView) this.view.findViewById(R.id.iv);
            if (this.spinner != null) {
                this.spinner.cancel();
            }
            // ofFloat with only float values resolves to ValueAnimator.ofFloat, so this is a plain
            // value animator with no target; one full turn takes 1000 ms.
            this.spinner = ObjectAnimator.ofFloat(new float[]{0.0f, 360.0f}).setDuration(1000);
            this.spinner.addUpdateListener(new FooterRotateListener(this));
            // Repeat mode 1 is ValueAnimator.RESTART and a count of -1 is ValueAnimator.INFINITE,
            // so each turn starts again from 0 with no end.
            this.spinner.setRepeatMode(1);
            this.spinner.setRepeatCount(-1);
            // Linear timing keeps the speed even, so there is no visible slowdown at the jump from
            // 360 back to 0.
            this.spinner.setInterpolator(new LinearInterpolator());
            // The spinner runs only while the footer is attached to a window.
            this.view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    LoadingFooterViewFactory.this.spinner.start();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    LoadingFooterViewFactory.this.spinner.cancel();
                }
            });
        }
        return this.view;
    }

    @Override
    public View createEndView(Context context, RecyclerView parent) {
        // Cached like the loading view, but it gets no animator because its icon is hidden.
        if (this.endView == null) {
            this.endView = LayoutInflater.from(context).inflate(R.layout.layout_auto_load_footer, parent, false);
            // Only the text shows in the end footer.
            this.endView.findViewById(R.id.iv).setVisibility(View.GONE);
            ((TextView) this.endView.findViewById(R.id.tv)).setText("人家是有底线的");
        }
        return this.endView;
    }
}
