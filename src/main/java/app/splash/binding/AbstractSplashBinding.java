/*
 * Base binding for the splash layout. Of the views its constructor receives, only rootLayout is
 * stored; the other view arguments are accepted but neither kept nor passed on.
 */
package app.splash.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.kevin.wenzhangba.widget.GradientTextView;

public abstract class AbstractSplashBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public AbstractSplashBinding(Object _bindingComponent, View _root, int _localFieldCount, View mboundView2, ImageView splashBottomImg, ConstraintLayout rootLayout, GradientTextView splashTxt
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout= rootLayout;
    }


}
